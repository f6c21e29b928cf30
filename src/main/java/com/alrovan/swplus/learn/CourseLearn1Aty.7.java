package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.mine.SetActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Course learning screen. mCurrentPosition indexes smallCourseList, whose entries are read by
 * their "courseId" key for share links, analytics and bonus requests.
 */
public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {
    TextView tv_coursename;

    /**
     * Must stay within smallCourseList's bounds whenever a share button or courseShareBonus runs,
     * or get(mCurrentPosition) throws.
     */
    private int mCurrentPosition = 0;
    /**
     * Both share dialogs read get(0) for the QR link, so this list must hold at least one entry
     * before either dialog is shown.
     */
    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    String courseName;
    String id;
    String isShare;
    /**
     * Success message from the bonus endpoint. It is shown by the next share onResult and then
     * cleared, so it appears at most once.
     */
    String message1;
    String recommendUrl;

    /**
     * Shows the share-for-reward card. jindu 1..3 picks the progress image. Any other value keeps
     * whatever image the layout defines. The isShare parameter shadows the field.
     */
    private void displayShareTingkeDialog(final int jindu, final String isShare) {
        DialogFactory.showAllDialog1(this, R.layout.dialog_tingke_fx2, R.style.CustomDialog, R.style.dialog_animation,
                Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        // Logged each time the dialog is built, under the parent course id.
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_giftclick, AnalyticsEvent.course_giftclickRemark, id);

                        ImageView iv_jindu = (ImageView) view.findViewById(R.id.iv_jindu);
                        RoundedImageView iv_course = (RoundedImageView) view.findViewById(R.id.iv_course);
                        TextView tv_coursename = (TextView) view.findViewById(R.id.tv_coursename);
                        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                        ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                        final RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
                        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);

                        final LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                        // A 3:4 portrait card. Multiplying before dividing keeps the integer
                        // precision. For example, a 1080 px wide screen where dpToPx(80) is 240
                        // gives 840 x 1120.
                        layoutParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 4 / 3;
                        rl_bg.setLayoutParams(layoutParams);

                        if (jindu == 1) {
                            iv_jindu.setImageResource(R.mipmap.icon_tkjd1);
                        } else if (jindu == 2) {
                            iv_jindu.setImageResource(R.mipmap.icon_tkjd2);
                        } else if (jindu == 3) {
                            iv_jindu.setImageResource(R.mipmap.icon_tkjd3);
                        }

                        // "1" means an earlier share already earned the bonus, so the tip switches
                        // to the invite-a-friend reward.
                        if ("1".equals(isShare)) {
                            tv_tip.setText("送好友免费VIP，TA领取后你可再得 5 慧豆");
                        } else {
                            tv_tip.setText("分享立即得 3 慧豆");
                        }


                        // The link uses the first small course, not the current one. sourceFrom is
                        // 40 here and 41 in showCourseIndexShare, so the two dialogs produce
                        // different links.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=40", 400));

                        GlideUtils.into169Course(recommendUrl, iv_course);

                        tv_coursename.setText(courseName);
                        tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));

                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);

                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The saved or shared image is a snapshot of ll_share_item as
                                // currently rendered, so it contains only what the card has
                                // already drawn.
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(CourseLearn1Aty.this, bitmap, Calendar.getInstance() + "");
                                // shareType "3" marks this dialog. forwordType is "3" for saving
                                // to the gallery, "1" for WeChat and "2" for Moments, in this
                                // dialog and in showCourseIndexShare.
                                courseShareBonus("3", "3");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // message1 is filled only by a bonus response that has
                                        // already arrived, so the toast appears only if that
                                        // response came back before this callback.
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                // The bonus request is sent as soon as the share is launched,
                                // without waiting for onResult, onError or onCancel.
                                courseShareBonus("3", "1");
                                dialog.dismiss();

                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                courseShareBonus("3", "2");
                                dialog.dismiss();
                            }
                        });

                        // Taps on the background outside the card close the dialog. The buttons
                        // have their own listeners, so taps on them do not reach this one.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * Reports a share to the server for a reward. shareType identifies the dialog ("3" for the
     * gift card, "4" for the section card). forwordType identifies the target (1 WeChat, 2
     * Moments, 3 gallery).
     */
    private void courseShareBonus(String shareType, String forwordType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("shareType", shareType);
        map.put("courseId", id);
        // childCourseId is the currently selected small course, unlike the QR link, which always
        // uses entry 0.
        map.put("childCourseId", smallCourseList.get(mCurrentPosition).get("courseId"));
        map.put("forwordType", forwordType);
        L.e(map.toString());

        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .courseShareBonus(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        // Retrofit leaves body() null for non-2xx responses, so those return here
                        // without a toast.
                        if (response.body() == null) {
                            return;
                        }

                        String msg = "";
                        try {
                            // An OkHttp body can be read only once, so the text is kept in a local
                            // variable for both logging and parsing.
                            String string = response.body().string();
                            L.e(string);
                            JSONObject object = JSON.parseObject(string);
                            // Any code other than 200 turns the server message into an error
                            // toast. A 200 code stores the message for the share callback and
                            // marks the user as having shared.
                            if (object.getInteger("code") != 200) {
                                msg = object.getString("message");
                            } else {
                                isShare = "1";
                                message1 = object.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed, so a generic error toast is shown instead
                            // of the server message.
                            msg = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * 判断是否开启悬浮窗权限，没有则提示
     */
    private void showPlaysetTip() {
        // canDrawOverlays exists only from API 23. Below that, the overlay permission is granted
        // at install, so no tip is needed.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                // The tip is shown only while the "playsettip" flag is still unset.
                if (!SharedPreferencesUtils.getBoolean("playsettip", false)) {
                    DialogFactory.showAllDialog(this, R.layout.dialog_playset, R.style.CustomDialog, 0, Gravity.TOP,
                            0.7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    TextView tv_btn1 = (TextView) view.findViewById(R.id.tv_btn1);
                                    TextView tv_btn2 = (TextView) view.findViewById(R.id.tv_btn2);
                                    // The flag is committed as soon as the dialog is built, so the
                                    // tip appears at most once even if it is closed without
                                    // choosing a button.
                                    SharedPreferencesUtils.commitBoolean("playsettip", true);
                                    tv_btn1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_btn2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens the settings screen so the user can turn on
                                            // the permission.
                                            startActivity(new Intent(CourseLearn1Aty.this, SetActivity.class));
                                            dialog.dismiss();
                                        }
                                    });
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                }
            }
        }
    }

    /**
     * Shows the section completion card. data is a JSON object string. Missing numeric fields
     * display as 0, because fastjson's getIntValue and getLongValue return 0 for absent keys.
     */
    public void showCourseIndexShare(final String data) {
        DialogFactory.showAllDialog1(this, R.layout.dialog_courseindex_fx2, R.style.CustomDialog, R.style.dialog_animation,
                Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        JSONObject object = JSON.parseObject(data);
                        ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                        final RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
                        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);

                        final LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                        layoutParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 4 / 3;
                        rl_bg.setLayoutParams(layoutParams);

                        ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                        // The poster is loaded at 3:4, matching the card's proportions.
                        GlideUtils.into34Img(object.getString("clockPoster"), iv_cover);

                        TextView tv_date1 = (TextView) view.findViewById(R.id.tv_date1);
                        TextView tv_date2 = (TextView) view.findViewById(R.id.tv_date2);
                        // The same finish timestamp fills two labels, each formatted with a
                        // different pattern.
                        tv_date1.setText(UIHelper.formatTime(Contains.dateFormat1, object.getLongValue("finishTimeStamp")));
                        tv_date2.setText(UIHelper.formatTime(Contains.dateFormat9, object.getLongValue("finishTimeStamp")));

                        ((TextView) view.findViewById(R.id.tv_lz)).setText("来自《" + courseName + "》");
                        ((TextView) view.findViewById(R.id.tv_lz1)).setText(object.getString("courseName"));

                        TextView tv_wei1 = (TextView) view.findViewById(R.id.tv_wei1);
                        TextView tv_wei2 = (TextView) view.findViewById(R.id.tv_wei2);
                        TextView tv_wei3 = (TextView) view.findViewById(R.id.tv_wei3);
                        // Numbers are appended to "" because setText(int) would treat them as
                        // resource ids.
                        tv_wei1.setText(object.getIntValue("clockRank") + "");
                        tv_wei2.setText(object.getIntValue("clockCount") + "");
                        tv_wei3.setText(object.getIntValue("parentClockCount") + "");

                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=41", 400));

                        tv_coursename.setText(courseName);
                        tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));

                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);

                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Analytics and the bonus request here both use the currently
                                // selected small course.
                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionShareBc, AnalyticsEvent.course_sectionShareBcRemark, smallCourseList.get(mCurrentPosition).get("courseId"));

                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(CourseLearn1Aty.this, bitmap, Calendar.getInstance() + "");
                                // shareType "4" marks the section card. The forwordType values are
                                // the same as in the gift dialog.
                                courseShareBonus("4", "3");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionShareWx, AnalyticsEvent.course_sectionShareWxRemark, smallCourseList.get(mCurrentPosition).get("courseId"));

                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                courseShareBonus("4", "1");
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionSharePyq, AnalyticsEvent.course_sectionSharePyqRemark, smallCourseList.get(mCurrentPosition).get("courseId"));

                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                courseShareBonus("4", "2");
                                dialog.dismiss();
                            }
                        });

                        // Taps on the background outside the card close the dialog, as in the gift
                        // dialog.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }


}
