/*
 * Shows a course's poster images as pages in a ViewPager and lets the user save the current poster
 * or share it to WeChat or WeChat Moments. initDate reads the poster list, counters and ids from
 * the launching Intent and builds the adapter with a course share link. One second later it opens
 * a share dialog on its own; the tv_share button opens the same dialog on demand. Each dialog
 * action turns the adapter's current page into a bitmap and then saves or shares it. It then calls
 * courseShareBonus, whose success message is kept in message1 and shown when a later share reports
 * a result.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Courseshare1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.PagerTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 *@Description:课程分享
 */
public class CourseShareAty extends Base4Activity {

    /**
     * Pager that holds one page per entry of shareCoverList; loadBitmapFromView captures the page
     * the adapter reports as primary.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Built once in initDate; the dialog handlers toggle its edit controls around every capture
     * and read its current page through getPrimaryItem.
     */
    Courseshare1Adapter courseshareAdapter;

    /**
     * Static, so it holds the file written by the most recent saveImageToGallery call across all
     * instances; it is only assigned here, through setPhotoFile.
     */
    private static File mPhotoFile;
    /**
     * Filled once from the "list1" extra; when it is empty, the automatic dialog is skipped and
     * tv_share shows a toast instead.
     */
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    String title;
    /**
     * Count from the "num" extra, default 0, which decides the labels and highlights of the
     * five-step row in the share dialog.
     */
    int num;
    /**
     * mainId and mainId1 are sent as courseId and childCourseId in courseShareBonus; mainId is
     * also the remark id in analytics events, and all three go to the adapter.
     */
    String mainId, mainId1, cishu;
    /**
     * Set only by a courseShareBonus response with code 200, and shown as a toast when a WeChat or
     * Moments share reports a result.
     */
    String message1;

    /**
     * Reads the Intent extras, fills the poster list, configures and fills the pager, then
     * schedules the automatic share dialog; the dialog's handlers depend on courseshareAdapter, so
     * the adapter must exist before the delayed task runs.
     */
    @Override
    protected void initDate() {
        // Pushes the title bar down by barHeight so it sits below the status bar.
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        num = getIntent().getIntExtra("num", 0);
        mainId = getIntent().getStringExtra("mainId");
        mainId1 = getIntent().getStringExtra("mainId1");
        cishu = getIntent().getStringExtra("cishu");
        // Parses the "list1" extra, a JSON array of string maps, into poster entries; a missing or
        // empty result leaves shareCoverList empty, and later code checks for that case.
        List<Map<String, String>> addList = JSON.parseObject(getIntent().getStringExtra("list1"),
                new TypeReference<List<Map<String, String>>>() {
                });
        // Replaces the list contents only when the parsed list has entries, so a null parse never
        // reaches addAll.
        if (addList != null && addList.size() > 0) {
            shareCoverList.clear();
            shareCoverList.addAll(addList);
        }
        title = getIntent().getStringExtra("title");
        // The offscreen limit equals the poster count, so every poster page stays built while the
        // user swipes (with 4 posters, up to 4 pages on each side of the current one are kept).
        mViewPager.setPageMargin(50);
        mViewPager.setOffscreenPageLimit(shareCoverList.size());
        mViewPager.setPageTransformer(true, new PagerTransformer());

        // The share link joins the "id" extra, the stored userId and sourceFrom=33; the tv_lianjie
        // handlers build the same string again, so a format change must be made in all three
        // places.
        courseshareAdapter = new Courseshare1Adapter(this, shareCoverList,
                "https://share.example/static/index.html#/CourseAudition?courseId="+getIntent().getStringExtra("id")+"&shareUserId="
                        +SharedPreferencesUtils.getString("userId","")+"&sourceFrom=33",
                title, getIntent().getStringExtra("list2"), mainId, mainId1, cishu);
        // The adapter has to be attached before the delayed dialog runs, because its handlers
        // capture courseshareAdapter.getPrimaryItem().
        mViewPager.setAdapter(courseshareAdapter);

        // Waits 1000 ms before opening the share dialog on its own; this path returns silently
        // when there are no posters, while the tv_share path shows a toast instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shareCoverList.isEmpty())
                    return;
                // Opens the dialog_course_share5 layout at the top of the screen;
                // OnInitViewListener receives the inflated view and the dialog, and every button
                // below dismisses that same dialog.
                DialogFactory.showAllDialog1(CourseShareAty.this, R.layout.dialog_course_share5, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(final View view, final Dialog dialog) {
                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                        TextView tv_lianjie = (TextView) view.findViewById(R.id.tv_lianjie);
                        ImageView iv_1 = (ImageView) view.findViewById(R.id.iv_1);
                        ImageView iv_2 = (ImageView) view.findViewById(R.id.iv_2);
                        ImageView iv_3 = (ImageView) view.findViewById(R.id.iv_3);
                        ImageView iv_4 = (ImageView) view.findViewById(R.id.iv_4);
                        ImageView iv_5 = (ImageView) view.findViewById(R.id.iv_5);
                        View view1 = view.findViewById(R.id.view1);
                        View view2 = view.findViewById(R.id.view2);
                        View view3 = view.findViewById(R.id.view3);
                        View view4 = view.findViewById(R.id.view4);
                        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
                        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
                        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
                        TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
                        TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
                        // Fills a five-slot progress row. From num 5 up, the slots slide so the
                        // last one reads num+1: num=7 gives labels 4 to 8, with the first four
                        // icons and three connectors highlighted. Below 5, the labels stay 1 to 5,
                        // and num picks how many icons fill: num=3 fills iv_1 to iv_3 and colours
                        // view1 and view2. A num of 0 or less matches no case and nothing is
                        // highlighted. iv_5 and view4 are never changed.
                        if (num >= 5) {
                            tv_5.setText("第" + (num + 1) + "位");
                            tv_4.setText("第" + num + "位");
                            tv_3.setText("第" + (num - 1) + "位");
                            tv_2.setText("第" + (num - 2) + "位");
                            tv_1.setText("第" + (num - 3) + "位");
                            iv_1.setImageResource(R.mipmap.icon_cs_hd1);
                            iv_2.setImageResource(R.mipmap.icon_cs_hd1);
                            iv_3.setImageResource(R.mipmap.icon_cs_hd1);
                            iv_4.setImageResource(R.mipmap.icon_cs_hd1);
                            view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                            view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                            view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                        } else {
                            tv_1.setText("第1位");
                            tv_2.setText("第2位");
                            tv_3.setText("第3位");
                            tv_4.setText("第4位");
                            tv_5.setText("第5位");
                            switch (num) {
                                case 4:
                                    iv_1.setImageResource(R.mipmap.icon_cs_hd1);
                                    iv_2.setImageResource(R.mipmap.icon_cs_hd1);
                                    iv_3.setImageResource(R.mipmap.icon_cs_hd1);
                                    iv_4.setImageResource(R.mipmap.icon_cs_hd1);
                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    break;
                                case 3:
                                    iv_1.setImageResource(R.mipmap.icon_cs_hd1);
                                    iv_2.setImageResource(R.mipmap.icon_cs_hd1);
                                    iv_3.setImageResource(R.mipmap.icon_cs_hd1);
                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    break;
                                case 2:
                                    iv_1.setImageResource(R.mipmap.icon_cs_hd1);
                                    iv_2.setImageResource(R.mipmap.icon_cs_hd1);
                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    break;
                                case 1:
                                    iv_1.setImageResource(R.mipmap.icon_cs_hd1);
                                    break;
                            }
                        }
                        // Tapping anywhere on the dialog's root view closes it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // A one-element array lets the anonymous click listeners store the
                        // captured bitmap, since a captured local must stay effectively final.
                        final Bitmap[] bitmap = new Bitmap[1];
                        // Save button: logs the analytics event, captures the current poster,
                        // writes it to storage and the media store, then reports bonus type "3".
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(CourseShareAty.this, AnalyticsEvent.Curriculum_SavePoster,
                                        AnalyticsEvent.Curriculum_SavePosterRemark, mainId);
                                // Edit controls are hidden before the capture and shown again
                                // right after, so they do not appear in the saved image; the
                                // restore has to run after loadBitmapFromView.
                                courseshareAdapter.setEditVisibity(false);
                                bitmap[0] = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                                // The current time in milliseconds becomes the file name, so each
                                // save produces a new name, e.g. 1700000000000.jpg.
                                saveBmp2Gallery(CourseShareAty.this, bitmap[0], Calendar.getInstance().getTimeInMillis() + "");
                                courseshareAdapter.setEditVisibity(true);
                                courseShareBonus("3");
                                dialog.dismiss();
                            }
                        });
                        // WeChat chat share: captures the poster, sends it as an image, then
                        // reports bonus type "1" without waiting for the share to finish.
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(CourseShareAty.this, AnalyticsEvent.Curriculum_ShareVX,
                                        AnalyticsEvent.Curriculum_ShareVXRemark, mainId);
                                courseshareAdapter.setEditVisibity(false);
                                bitmap[0] = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                                courseshareAdapter.setEditVisibity(true);
                                UMImage image = new UMImage(CourseShareAty.this, bitmap[0]);
                                // The image is used as its own thumbnail.
                                image.setThumb(image);
                                new ShareAction(CourseShareAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                // message1 comes from an asynchronous bonus
                                                // response, so this toast shows whatever message an
                                                // earlier successful request stored, or nothing if
                                                // none has succeeded yet.
                                                if (StringUtils.isNotEmpty(message1))
                                                    UIHelper.showToast(message1);
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                            }
                                        })
                                        .share();
                                // Called straight after share(), so the bonus request goes out
                                // whether the share later succeeds, fails or is cancelled.
                                courseShareBonus("1");
                                dialog.dismiss();
                            }
                        });
                        // Moments share: the same steps as the WeChat button, but it targets
                        // WEIXIN_CIRCLE and reports bonus type "2".
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(CourseShareAty.this, AnalyticsEvent.Curriculum_ShareFriendRound,
                                        AnalyticsEvent.Curriculum_ShareFriendRoundRemark, mainId);
                                courseshareAdapter.setEditVisibity(false);
                                bitmap[0] = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                                courseshareAdapter.setEditVisibity(true);
                                UMImage image = new UMImage(CourseShareAty.this, bitmap[0]);
                                image.setThumb(image);
                                new ShareAction(CourseShareAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                if (StringUtils.isNotEmpty(message1))
                                                    UIHelper.showToast(message1);
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                            }
                                        })
                                        .share();
                                courseShareBonus("2");
                                dialog.dismiss();
                            }
                        });
                        // Link share sends only the course URL as text to WeChat chat; unlike the
                        // other buttons, it logs no analytics event and sends no bonus request.
                        tv_lianjie.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(CourseShareAty.this)
                                        .withText("https://share.example/static/index.html#/CourseAudition?courseId=" + getIntent().getStringExtra("id")+"&shareUserId="+
                                                SharedPreferencesUtils.getString("userId","")+"&sourceFrom=33")
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .share();
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        }, 1000);
    }

    /**
     * Supplies the layout that Base4Activity inflates, which the bound views mPViewPager and
     * rl_title come from.
     */
    @Override
    public void setView() {
        setContentView(R.layout.course_share_aty);
    }

    /**
     * Handles the back and tv_share buttons that ButterKnife binds. Back closes the screen with
     * the same slide transition used by onKeyDown.
     */
    @OnClick({R.id.back, R.id.tv_share})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                overridePendingTransition(R.anim.anim_layout_top_in, R.anim.anim_layout_bottom_out);
                break;
            // Opens the same dialog that initDate opens automatically; the only difference is that
            // highlighted steps use the daka1 icon instead of icon_cs_hd1.
            case R.id.tv_share:
                // Without posters there would be no primary page to capture, so the user gets a
                // toast and no dialog opens.
                if (shareCoverList.isEmpty()) {
                    UIHelper.showToast("该课程暂无海报可分享");
                    return;
                }
                DialogFactory.showAllDialog1(CourseShareAty.this, R.layout.dialog_course_share5, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                                TextView tv_lianjie = (TextView) view.findViewById(R.id.tv_lianjie);
                                ImageView iv_1 = (ImageView) view.findViewById(R.id.iv_1);
                                ImageView iv_2 = (ImageView) view.findViewById(R.id.iv_2);
                                ImageView iv_3 = (ImageView) view.findViewById(R.id.iv_3);
                                ImageView iv_4 = (ImageView) view.findViewById(R.id.iv_4);
                                ImageView iv_5 = (ImageView) view.findViewById(R.id.iv_5);
                                View view1 = view.findViewById(R.id.view1);
                                View view2 = view.findViewById(R.id.view2);
                                View view3 = view.findViewById(R.id.view3);
                                View view4 = view.findViewById(R.id.view4);
                                TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
                                TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
                                TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
                                TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
                                TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
                                // Same slot logic as the automatic dialog: at or above 5 the
                                // labels run from num-3 to num+1; below 5, a switch on num fills 1
                                // to 4 icons. The fifth icon and the fourth connector are never
                                // touched.
                                if (num >= 5) {
                                    tv_5.setText("第" + (num + 1) + "位");
                                    tv_4.setText("第" + num + "位");
                                    tv_3.setText("第" + (num - 1) + "位");
                                    tv_2.setText("第" + (num - 2) + "位");
                                    tv_1.setText("第" + (num - 3) + "位");
                                    iv_1.setImageResource(R.mipmap.daka1);
                                    iv_2.setImageResource(R.mipmap.daka1);
                                    iv_3.setImageResource(R.mipmap.daka1);
                                    iv_4.setImageResource(R.mipmap.daka1);
                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                } else {
                                    tv_1.setText("第1位");
                                    tv_2.setText("第2位");
                                    tv_3.setText("第3位");
                                    tv_4.setText("第4位");
                                    tv_5.setText("第5位");
                                    switch (num) {
                                        case 4:
                                            iv_1.setImageResource(R.mipmap.daka1);
                                            iv_2.setImageResource(R.mipmap.daka1);
                                            iv_3.setImageResource(R.mipmap.daka1);
                                            iv_4.setImageResource(R.mipmap.daka1);
                                            view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            break;
                                        case 3:
                                            iv_1.setImageResource(R.mipmap.daka1);
                                            iv_2.setImageResource(R.mipmap.daka1);
                                            iv_3.setImageResource(R.mipmap.daka1);
                                            view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            break;
                                        case 2:
                                            iv_1.setImageResource(R.mipmap.daka1);
                                            iv_2.setImageResource(R.mipmap.daka1);
                                            view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            break;
                                        case 1:
                                            iv_1.setImageResource(R.mipmap.daka1);
                                            break;
                                    }
                                }
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                // Holds the most recent capture, so each button overwrites it
                                // before using it.
                                final Bitmap[] bitmap = new Bitmap[1];
                                // Save: analytics event, capture with edit controls hidden, write
                                // the image, then bonus type "3".
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(CourseShareAty.this, AnalyticsEvent.Curriculum_SavePoster,
                                                AnalyticsEvent.Curriculum_SavePosterRemark, mainId);
                                        courseshareAdapter.setEditVisibity(false);
                                        bitmap[0] = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                                        saveBmp2Gallery(CourseShareAty.this, bitmap[0], Calendar.getInstance().getTimeInMillis() + "");
                                        courseshareAdapter.setEditVisibity(true);
                                        courseShareBonus("3");
                                        dialog.dismiss();
                                    }
                                });
                                // WeChat chat image share, followed at once by bonus type "1".
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(CourseShareAty.this, AnalyticsEvent.Curriculum_ShareVX,
                                                AnalyticsEvent.Curriculum_ShareVXRemark, mainId);
                                        courseshareAdapter.setEditVisibity(false);
                                        bitmap[0] = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                                        courseshareAdapter.setEditVisibity(true);
                                        UMImage image = new UMImage(CourseShareAty.this, bitmap[0]);
                                        image.setThumb(image);
                                        new ShareAction(CourseShareAty.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(image)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        // Shows the success message kept from an earlier
                                                        // bonus response, if there is one.
                                                        if (StringUtils.isNotEmpty(message1))
                                                            UIHelper.showToast(message1);
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                })
                                                .share();
                                        courseShareBonus("1");
                                        dialog.dismiss();
                                    }
                                });
                                // Moments image share, followed at once by bonus type "2".
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(CourseShareAty.this, AnalyticsEvent.Curriculum_ShareFriendRound,
                                                AnalyticsEvent.Curriculum_ShareFriendRoundRemark, mainId);
                                        courseshareAdapter.setEditVisibity(false);
                                        bitmap[0] = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                                        courseshareAdapter.setEditVisibity(true);
                                        UMImage image = new UMImage(CourseShareAty.this, bitmap[0]);
                                        image.setThumb(image);
                                        new ShareAction(CourseShareAty.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(image)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        if (StringUtils.isNotEmpty(message1))
                                                            UIHelper.showToast(message1);
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                })
                                                .share();
                                        courseShareBonus("2");
                                        dialog.dismiss();
                                    }
                                });
                                // Text-only link share to WeChat chat, with the same URL format as
                                // the adapter's link and no bonus call.
                                tv_lianjie.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new ShareAction(CourseShareAty.this)
                                                .withText("https://share.example/static/index.html#/CourseAudition?courseId=" + getIntent().getStringExtra("id")+"&shareUserId="+
                                                        SharedPreferencesUtils.getString("userId","")+"&sourceFrom=33")
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * The back key finishes the activity with the custom slide transition; other keys pass
     * straight to the superclass, and its result is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//是否为Back键
            this.finish();
            overridePendingTransition(R.anim.anim_layout_top_in, R.anim.anim_layout_bottom_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports a share or save to the server. type is the forwordType value: "1" WeChat, "2"
     * Moments, "3" save. It posts userId, token and course ids through Retrofit asynchronously and
     * handles the JSON reply on callback.
     */
    private void courseShareBonus(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // shareType is always "1" for every call from this screen.
        map.put("shareType", "1");
        map.put("courseId", mainId);
        map.put("childCourseId", mainId1);
        map.put("forwordType", type);
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseShareBonus(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Logs the HTTP status before the body is checked.
                        L.e(response.code());
                        // No body means no message to parse, so nothing is shown and message1
                        // keeps its old value.
                        if (response.body() == null) {
                            return;
                        }
                        String errorMessage = "";
                        try {
                            // The body can be read only once, so the string is kept and used for
                            // both logging and parsing.
                            String string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(string);
                            int code = jsonObject.getInteger("code");
                            // A non-200 code puts the server's message in a toast, while 200 only
                            // stores the message for the next share result, so a successful save
                            // shows no server message.
                            if (code != 200) {
                                errorMessage = jsonObject.getString("message");
                            }else {
                                message1 = jsonObject.getString("message");
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Failing to read the body gives a fixed error toast instead of the
                            // server's message.
                            errorMessage = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMessage))
                            UIHelper.showToast(errorMessage);
                    }

                    // Network failures are ignored: no toast, and message1 is left as it was.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * 截图
     **/
    public Bitmap loadBitmapFromView(View v) {
        // Returns null when the adapter has no primary page yet, and it does not check this
        // result.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel, so a 1080x1920 page needs about 4 MB. The view must
        // already be laid out with a non-zero size, because createBitmap rejects a width or height
        // of 0.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting the canvas by the negative scroll offset draws the part of the view currently
        // on screen at the bitmap origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }
    /**
     * Writes bmp as a JPEG at quality 100 to a "课程海报" folder at the root of external storage,
     * named c plus ".jpg", then records that file in mPhotoFile.
     */
    public static void saveImageToGallery(Bitmap bmp, String c) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "课程海报");
        // mkdir creates only this one folder level, directly under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String fileName = c + ".jpg";
        File file = new File(appDir, fileName);
        // Write errors are only printed, and the file reference is recorded whether or not the
        // write succeeded.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        setPhotoFile(file);
    }
    /**
     * The only writer of the static mPhotoFile.
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Saves the bitmap in three ways: a quality-100 copy through saveImageToGallery, a quality-90
     * copy in DCIM/Camera under the same name, and an entry added to MediaStore. It then asks the
     * media scanner to index the Camera file and shows a success toast.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String c) {
        saveImageToGallery(bmp,c);
        // Builds the DCIM/Camera path by hand under the external storage root, ending in a
        // separator, so the file name can be appended.
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        String fileName = null;

        try {
            file = new File(galleryPath, c + ".jpg");

            // fileName holds the full path, which is later passed to MediaStore as the image title
            // as well.
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

        } catch (Exception e) {
            // Any error here is caught and not printed, and execution continues to the MediaStore
            // insert and the toast.
            e.getStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when compress throws.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // insertImage stores its own copy of bmp through the content resolver, apart from the two
        // files written above.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // The scan broadcast points at the DCIM/Camera file so that gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        // The success toast is shown whatever the outcome of the writes above.
        UIHelper.showToast(context,"图片保存成功");
    }
}
