/*
 * Shows a paged, pull-to-refresh feed of check-in posts for one camp and date, and lets the user
 * share, save, delete or report each post. initDate reads the date and camp id from the launching
 * intent, wires the adapter callbacks, then calls findByCampId, whose successful response stores
 * the topic id and title and starts the first page load through getList. getList either replaces
 * (tag 1) or appends (tag 2) rows in the shared list, and keeps the parallel Boolean list list1 at
 * the same length. Share actions render a card view to a bitmap with loadBitmapFromView, then
 * either save it through saveBmp2Gallery or write it to a JPEG that the Umeng share library sends.
 * onActivityResult refreshes the feed after a new post and offers a similar share card.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.DongtailvAdapter;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.NoScrollWebView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
import retrofit2.Callback;
import retrofit2.Response;

public class CampdakaAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_learn)
    TextView tv_learn;
    /**
     * Date string passed in the "time" extra; it is sent as schoolTime in every list request and
     * compared with today's date to decide whether the post button shows.
     */
    String schoolTime;
    Activity activity;
    /**
     * Camp id from the "id" extra, used to look up the topic in findByCampId and passed on to the
     * search screen.
     */
    String campId = "";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView myListView;
    DongtailvAdapter adapter = null;
    /**
     * Rows of the feed, one string map per post as parsed from the server JSON; the adapter was
     * built on this same list object, so it is changed in place rather than replaced.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * One false entry per row in list; every path here that adds or removes rows in list does the
     * same to this list and hands it to the adapter with setList, so index i in both lists refers
     * to the same post.
     */
    private List<Boolean> list1 = new ArrayList<>();
    /**
     * 1-based page number sent with each list request; refresh resets it to 1, load-more
     * increments it before the request, and a failed load-more steps it back so the same page is
     * asked for next time.
     */
    int pageNum = 1;
    /**
     * Topic id and title stay empty strings until findByCampId succeeds; getList sends topId as
     * topicId, and the post and search screens receive these values.
     */
    String topId = "";
    String topicTitle = "";

    @Override
    public void setView() {
        setContentView(R.layout.task1_fg);

    }

    /**
     * Uses the bound views, so it must run after they are bound; it fills in static text, wires
     * the adapter, refresh, share and menu callbacks, and finally requests the camp's topic, which
     * in turn loads the first page.
     */
    @Override
    protected void initDate() {
        activity = this;
        title.setText("全部作业打卡");
        schoolTime = getIntent().getStringExtra("time");
        campId = getIntent().getStringExtra("id");
        // Today's date is formatted with the same pattern used for post times on the share card,
        // so the post button appears only when the passed date string matches today's string
        // exactly; any other date hides it.
        String res2 = UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis());
        if (schoolTime.equals(res2)) {
            tv_learn.setVisibility(View.VISIBLE);
        } else {
            tv_learn.setVisibility(View.GONE);
        }
        // The adapter is given list itself; the handlers below change that same object and then
        // call notifyDataSetChanged.
        adapter = new DongtailvAdapter(activity, list);
        myListView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and asks getList to replace the rows (tag 1).
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page before the request; getList with tag 2 appends the
                // results and undoes this increment on any error.
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemclickListener(new DongtailvAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Opens the detail screen for the tapped post, passing its "id" field.
                activity.startActivity(new Intent(activity, DynamicdetailAty.class).
                        putExtra("id", list.get(position).get("id")));
            }
        });
        // The forward button opens a three-option sheet: tv_bc builds an image card of the post,
        // while tv_wx and tv_pyq share a web link to it directly.
        adapter.setOnItemzhuanfaListener(new DongtailvAdapter.OnItemZhuanfa() {
            @Override
            public void onItemZhuanfa(View view, final int position) {
                // The sheet's views are looked up and wired inside OnInitViewListener, which
                // receives the inflated view and the dialog to dismiss.
                DialogFactory.showAllDialog1(activity, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                        // Tapping the sheet's root view closes it without any other action.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the card dialog and then closes the option sheet; position
                                // is final, so every nested listener reads the same row from list.
                                DialogFactory.showAllDialog1(activity, R.layout.fabu_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog1) {
                                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                        final LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                        LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                        TextView tv_topic = view.findViewById(R.id.tv_topic);
                                        RoundedImageView head = view.findViewById(R.id.head);
                                        TextView tv_name = view.findViewById(R.id.tv_name);
                                        TextView tv_time = view.findViewById(R.id.tv_time);
                                        TextView tv_content = view.findViewById(R.id.tv_content);
                                        // The QR code encodes a fixed page link with the current
                                        // user's stored userId appended as a query value.
                                        Bitmap bitmap2 = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd="
                                                + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=34", 400);
                                        iv_qrcode.setImageBitmap(bitmap2);
                                        // The topic row is shown only when the post carries a
                                        // non-empty topicTitle.
                                        if (StringUtils.isNotEmpty(list.get(position).get("topicTitle"))) {
                                            ll_topic.setVisibility(View.VISIBLE);
                                            tv_topic.setText(list.get(position).get("topicTitle"));
                                        } else {
                                            ll_topic.setVisibility(View.GONE);
                                        }
                                        // The poster's avatar is loaded from the row's headImgUrl
                                        // field into the rounded image.
                                        GlideUtils.into(list.get(position).get("headImgUrl"), head);
                                        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                                            tv_name.setText(list.get(position).get("nickname"));
                                        } else {
                                            tv_name.setText("");
                                        }
                                        // createTimeStamp is parsed as epoch milliseconds and
                                        // formatted; when it is empty the server's ready-made
                                        // createTimeLabel is used, and when both are empty the
                                        // time is blank.
                                        if (StringUtils.isNotEmpty(list.get(position).get("createTimeStamp"))) {
                                            tv_time.setText(UIHelper.formatTime(Contains.dateFormat, Long.parseLong(list.get(position).get("createTimeStamp"))));
                                        } else {
                                            if (StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))) {
                                                tv_time.setText(list.get(position).get("createTimeLabel"));
                                            } else {
                                                tv_time.setText("");
                                            }
                                        }
                                        // conType selects the body layout: "2" builds three headed
                                        // answers, "3" shows sentence above deliberate, and
                                        // anything else, or no conType, shows plain infoContent.
                                        if (StringUtils.isNotEmpty(list.get(position).get("conType"))) {
                                            if ("2".equals(list.get(position).get("conType"))) {
                                                // The text is a 13-character heading, newline,
                                                // question, blank line, an 8-character heading,
                                                // newline, answer, blank line, a 17-character
                                                // heading, newline, logic; the span offsets below
                                                // are derived from this layout.
                                                SpannableString ss = new SpannableString("今天工作中发生了什么问题？\n"
                                                        + list.get(position).get("question") + "\n\n你是怎么应对的？\n" + list.get(position).get("answer")
                                                        + "\n\n你为什么这么做？底层的逻辑是什么？\n" + list.get(position).get("logic"));
                                                // The first heading occupies characters 0 to 13, end
                                                // exclusive, and is made black and bold.
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13,
                                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                // The second heading starts after heading one (13),
                                                // its newline (1), the question (q) and the blank
                                                // line (2), so at q+16, and is 8 long, ending at
                                                // q+24; with a 5-character question it spans 21 to
                                                // 29.
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), list.get(position).get("question").length() + 16, list.get(position).get("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), list.get(position).get("question").length() + 16, list.get(position).get("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                // The third heading starts after the second heading
                                                // ends (q+24), its newline, the answer (a) and two
                                                // newlines, so at q+a+27, and is 17 long, ending at
                                                // q+a+44; with q=5 and a=3 it spans 35 to 52.
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), list.get(position).get("question").length() + 27 + list.get(position).get("answer").length(), list.get(position).get("question").length() + 44 + list.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), list.get(position).get("question").length() + 27 + list.get(position).get("answer").length(), list.get(position).get("question").length() + 44 + list.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_content.setText(ss);
                                            } else {
                                                if ("3".equals(list.get(position).get("conType"))) {
                                                    SpannableString ss = new SpannableString(list.get(position).get("sentence") +
                                                            "\n" + list.get(position).get("deliberate"));
                                                    // Only the sentence part, from 0 to its length, is
                                                    // black and bold; the newline and the deliberate
                                                    // text keep the view's default style.
                                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, list.get(position).get("sentence").length(),
                                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, list.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    tv_content.setText(ss);
                                                } else {
                                                    // Any conType other than "2" or "3" falls back to
                                                    // the plain infoContent text.
                                                    tv_content.setText(list.get(position).get("infoContent"));
                                                }
                                            }
                                        } else {
                                            tv_content.setText(list.get(position).get("infoContent"));
                                        }
                                        // These lookups run on the card dialog's own view, so they
                                        // find its save and share buttons, not the option sheet's
                                        // buttons of the same ids.
                                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The file name is the current time in milliseconds, so each save gets a new name.
                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                // saveBmp2Gallery writes the rendered card to the
                                                // fixed folder under external storage, to
                                                // DCIM/Camera and to the media store, then the card
                                                // dialog closes.
                                                saveBmp2Gallery(activity, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                dialog1.dismiss();
                                            }
                                        });
                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Renders the card as it is currently laid out, so
                                                // it has to run while the dialog is on screen.
                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                // The image goes into a fixed folder under the
                                                // external storage root, created if missing; mkdir
                                                // creates only that last directory level.
                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!file.exists())
                                                    file.mkdir();
                                                // The name is fixed, so each share overwrites the
                                                // previous card image; the share below reads this
                                                // file after the stream is closed.
                                                File f = new File(file, "dongtaishare.jpg");
                                                try {
                                                    FileOutputStream fos = new FileOutputStream(f);
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                // The share library is given the file, not the
                                                // bitmap, so the JPEG has to be fully written and
                                                // closed before this point.
                                                UMImage image11 = new UMImage(activity, f);
                                                // Sends the image to the SHARE_MEDIA.WEIXIN target;
                                                // the listener methods are empty, so success,
                                                // failure and cancel all leave this screen
                                                // unchanged.
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image11).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                }).share();
                                                // The dialog closes right after share() is called,
                                                // without waiting for the share listener.
                                                dialog1.dismiss();
                                            }
                                        });
                                        // Same steps as the WEIXIN button but targeting
                                        // SHARE_MEDIA.WEIXIN_CIRCLE; both write the same file
                                        // name, so only the latest card stays on disk.
                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!file.exists())
                                                    file.mkdir();
                                                File f = new File(file, "dongtaishare.jpg");
                                                try {
                                                    FileOutputStream fos = new FileOutputStream(f);
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                UMImage image11 = new UMImage(activity, f);
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .withMedia(image11).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                }).share();
                                                dialog1.dismiss();
                                            }
                                        });
                                        // Cancel only closes the card dialog; nothing is written.
                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                            }
                                        });
                                        // Image list under the card: infoType "2" shows just the
                                        // second URL of imgArr, "1" shows every URL, and any other
                                        // or empty value hides the list.
                                        MyListView listview = view.findViewById(R.id.listview);
                                        if (StringUtils.isNotEmpty(list.get(position).get("infoType"))) {
                                            if ("2".equals(list.get(position).get("infoType"))) {
                                                listview.setVisibility(View.VISIBLE);
                                                // imgArr is a JSON array string of image URLs; for
                                                // example, a value with three URLs yields a one-item
                                                // list holding the URL at index 1.
                                                List<String> list2 = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                // With a single URL or none, no adapter is set, so
                                                // the list is visible but empty.
                                                if (list2 != null && list2.size() > 1) {
                                                    List<String> list3 = new ArrayList<>();
                                                    list3.add(list2.get(1));
                                                    L.e(list3 + "234");
                                                    listview.setAdapter(new ImageAdapter(activity, list3));
                                                }
                                            } else {
                                                if ("1".equals(list.get(position).get("infoType"))) {
                                                    listview.setVisibility(View.VISIBLE);
                                                    // This local list1 hides the Boolean list field of
                                                    // the same name inside this block.
                                                    List<String> list1 = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                    });
                                                    if (list1 != null && list1.size() > 0) {
                                                        listview.setAdapter(new ImageAdapter(activity, list1));
                                                    }
                                                } else {
                                                    listview.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            listview.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                // Dismisses the option sheet; the card dialog opened above stays
                                // on screen.
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link carries the poster's nickname and the post id appended
                                // directly as query values; the title and description come from
                                // the same row.
                                UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name="
                                        + list.get(position).get("nickname") + "&infold=" + list.get(position).get("id"));
                                web.setTitle(list.get(position).get("infoContent"));
                                web.setDescription(list.get(position).get("nickname") + "的广播");
                                // A thumbnail is attached only when imgArr is non-empty, parses to
                                // at least one URL and infoType is set; infoType "2" then uses the
                                // second URL if there is one, and any other type uses the first.
                                // For example, infoType "1" with two URLs uses index 0, while
                                // infoType "2" with one URL gets no thumbnail.
                                if (StringUtils.isNotEmpty(list.get(position).get("imgArr"))) {
                                    List<String> list1 = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (list1 != null && list1.size() > 0) {
                                        if (StringUtils.isNotEmpty(list.get(position).get("infoType"))) {
                                            if ("2".equals(list.get(position).get("infoType"))) {
                                                //设置缩略图
                                                if (list1.size() > 1) {
                                                    UMImage image = new UMImage(activity, list1.get(1));
                                                    web.setThumb(image);
                                                }
                                            } else {
                                                UMImage image = new UMImage(activity, list1.get(0));
                                                web.setThumb(image);
                                            }
                                        }
                                    }
                                }
                                // Shares the web link to SHARE_MEDIA.WEIXIN; the empty listener
                                // means the outcome is not reported to the user.
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                // The sheet closes as soon as the share is started.
                                dialog.dismiss();
                            }
                        });
                        // Same link and thumbnail rules as the WEIXIN option, sent to
                        // SHARE_MEDIA.WEIXIN_CIRCLE instead.
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name="
                                        + list.get(position).get("nickname") + "&infold=" + list.get(position).get("id"));
                                web.setTitle(list.get(position).get("infoContent"));
                                web.setDescription(list.get(position).get("nickname") + "的广播");
                                if (StringUtils.isNotEmpty(list.get(position).get("imgArr"))) {
                                    List<String> list1 = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (list1 != null && list1.size() > 0) {
                                        if (StringUtils.isNotEmpty(list.get(position).get("infoType"))) {
                                            if ("2".equals(list.get(position).get("infoType"))) {
                                                //设置缩略图
                                                if (list1.size() > 1) {
                                                    UMImage image = new UMImage(activity, list1.get(1));
                                                    web.setThumb(image);
                                                }
                                            } else {
                                                UMImage image = new UMImage(activity, list1.get(0));
                                                web.setThumb(image);
                                            }
                                        }
                                    }
                                }
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
        // The row's menu button opens a popup offering delete for the user's own posts and
        // complain for everyone else's.
        adapter.setOnItemDingclickListener(new DongtailvAdapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View view, final int position) {
                PopupMenu popup = new PopupMenu(activity, view);
                popup.getMenuInflater().inflate(R.menu.delete_menu, popup.getMenu());


                // Ownership is decided by comparing the row's userId with the userId stored in
                // SharedPreferences; exactly one of the two items is hidden.
                if (list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    popup.getMenu().findItem(R.id.complain).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.delete).setVisible(false);
                }
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                // Complain only shows a confirmation toast; no request is sent
                                // here.
                                UIHelper.showToast(activity, "已反馈成功");
                                break;

                            case R.id.delete:
                                // Deletion asks for confirmation first; only the positive button
                                // calls del, with the row's id and index.
                                new AlertDialog.Builder(activity)
                                        .setMessage("删除后将不可恢复，是否继续？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                del(list.get(position).get("id"), position);
                                                dialogInterface.dismiss();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                                break;
                        }
                        // Returning true marks every click as handled, including ids not listed in
                        // the switch.
                        return true;
                    }
                });
            }
        });
        // The first page is not loaded here directly: findByCampId starts it only after the topic
        // id is known, so the first list request already carries topicId.
        findByCampId();
    }

    /**
     * tag 1 replaces the rows with page 1 and tag 2 appends the next page; pageNum must already be
     * set by the caller. Both the refresh and load-more indicators are stopped on every outcome.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();

        // Page size is 20; the same 20 is the threshold below for deciding whether another page
        // can exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("topicId", topId);
        map.put("schoolTime", schoolTime);
        L.e(map.toString());
        // The request runs asynchronously; list, list1 and pageNum are changed only inside its
        // callbacks.
        HttpUtil.getInstance().createReq(RetrofitService.class).allClockInList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty body clears all rows in both modes and, for load-more, steps pageNum
                // back.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    list.clear();
                    list1.clear();
                    adapter.setList(list1);
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // Only code 200 changes the list; any other code shows the server's message
                    // field and, for load-more, undoes the page increment.
                    if (jsonObject.getInteger("code") == 200) {
                        if (tag == 1) {
                            List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("list"),
                                    new TypeReference<List<Map<String, String>>>() {
                                    });
                            // A non-empty page replaces both lists; fewer than 20 rows means this
                            // is the last page, so load-more is turned off. For example, 13 rows
                            // disables it, while exactly 20 keeps it on.
                            if (list2 != null && !list2.isEmpty()) {
                                list.clear();
                                list.addAll(list2);
                                list1.clear();
                                for (int i = 0; i < list.size(); i++) {
                                    list1.add(false);
                                }
                                adapter.setList(list1);
                                adapter.notifyDataSetChanged();
                                if (list.size() < 20) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty first page clears the feed and disables load-more.
                                list.clear();
                                list1.clear();
                                adapter.setList(list1);
                                adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else if (tag == 2) {
                            List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("list"),
                                    new TypeReference<List<Map<String, String>>>() {
                                    });
                            // Appended rows get matching false entries, so list1 keeps the same
                            // length as list; for example, 20 rows plus a page of 7 gives 27 in
                            // each.
                            if (list2 != null && !list2.isEmpty()) {
                                list.addAll(list2);
                                for (int i = 0; i < list2.size(); i++) {
                                    list1.add(false);
                                }
                                adapter.setList(list1);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page turns load-more off.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        if (tag == 2) pageNum--;
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed; load-more steps the page back and a generic error
                    // toast is shown.
                    if (tag == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                }
                // msg is set only on error paths, so successful loads show no toast.
                if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(activity, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Network failure: both indicators stop, load-more rolls back its page, and the
                // rows already shown stay as they were.
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Looks up the camp's topic by campId, stores topicId and topicTitle when they are present,
     * and then reloads page 1 on any 200 reply, even when data is missing.
     */
    public void findByCampId() {
        Map<String, String> map = new HashMap<>();
        map.put("campId", campId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findByCampId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1 != null) {
                            // Empty values leave the previous topId or topicTitle in place instead
                            // of overwriting them.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("topicId"))) {
                                topId = jsonObject1.getString("topicId");
                            }
                            if (StringUtils.isNotEmpty(jsonObject1.getString("topicTitle"))) {
                                topicTitle = jsonObject1.getString("topicTitle");
                            }
                        }
                        pageNum = 1;
                        getList(1);
                    } else {
                        // The error text for this request is read from the msg field of the reply.
                        msg = jsonObject.getString("msg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(activity, msg);
            }

            // A failed lookup only shows a toast; no page is requested from here in that case.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Handles the back arrow, the right-hand title text and the post button.
     */
    @OnClick({R.id.back, R.id.right_text, R.id.tv_learn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Opens the search screen, passing the topic id, camp id and date under topId,
                // campId and time.
                startActivity(new Intent(activity, CmapdakaSearchAty.class).putExtra("topId", topId).putExtra("campId", campId).
                        putExtra("time", schoolTime));
                break;
            case R.id.tv_learn:
                // Starts the posting screen with request code 1100, which onActivityResult checks
                // to refresh the feed and show the share card; topId and topicTitle are empty if
                // findByCampId has not yet succeeded.
                startActivityForResult(new Intent(activity, SendpostAty.class).putExtra("id", topId).putExtra("name", topicTitle), 1100);
                break;
        }
    }

    /**
     * Draws v into a new bitmap the size of its current layout, and returns null for a null view.
     * The view must already be laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888, at reduced colour depth; for
        // example, a 1080 by 1920 card needs about 4.1 MB.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting the canvas by the negative scroll offset makes the currently scrolled-to
        // content land at the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Saves bmp three times: as picName.jpg in the fixed folder through saveImageToGallery, as
     * picName.jpg under DCIM/Camera, and as a media store entry titled with that path. It then
     * asks the media scanner to index the DCIM file and shows a success toast.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;

        // 声明输出流
        FileOutputStream outStream = null;
        try {
            // The DCIM/Camera folder is not created here; if it is missing, the stream cannot open
            // and the exception is caught, but the media store insert and the scan still run.
            file = new File(galleryPath, picName + ".jpg");

            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            // Quality is 90 here while saveImageToGallery uses 100, so the two copies can differ
            // in size.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        // insertImage stores its own copy of the bitmap in the media store, using fileName as the
        // title, rather than reusing the file written above.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);
        // The scan broadcast points at the DCIM file so the gallery can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        // The toast is shown once all three save steps have run.
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Writes bmp as picName.jpg at full quality into the fixed folder under external storage and
     * records the file in mPhotoFile; write errors are only printed.
     */
    public static void saveImageToGallery(Bitmap bmp, String picName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = picName + ".jpg";
        File file = new File(appDir, fileName);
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
        // The file is recorded in the static field even when the write failed.
        setPhotoFile(file);
    }

    public static void setPhotoFile(File file) {
        mPhotoFile = file;
    }

    /**
     * Static, so it is shared by all instances of this activity and holds the most recently saved
     * file.
     */
    private static File mPhotoFile;

    /**
     * Deletes the post with the given id on the server and, on success, removes row position from
     * both list and list1 so they stay aligned; -1 skips the local removal.
     */
    private void del(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every outcome of this request.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // The row is removed only after the server confirms with code 200; otherwise
                    // the server's message is shown.
                    if (jsonObject.getInteger("code") == 200) {
                        UIHelper.showToast(activity, "删除成功");
                        if (position != -1) {
                            list.remove(position);
                            list1.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(activity, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Every result is first forwarded to UMShareAPI, which the share library needs for its own
     * flows, before this screen checks its own request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1100 is the request code used when opening the posting screen; a successful post
            // reloads page 1.
            if (requestCode == 1100) {
                pageNum = 1;
                getList(1);
                // The share card is offered only when the posting screen returned a non-empty
                // "url" extra.
                if (data != null && StringUtils.isNotEmpty(data.getStringExtra("url"))) {
                    L.e(data.getStringExtra("url"));
                    DialogFactory.showAllDialog1(CampdakaAty.this, R.layout.dialog_camp_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, final Dialog dialog) {
                            final LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                            TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                            NoScrollWebView webView = view.findViewById(R.id.webview);
                            ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                            // Same QR link as the post card, but with a different sourceFrom value
                            // at the end.
                            Bitmap bitmap2 = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd="
                                    + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=32", 400);
                            iv_qrcode.setImageBitmap(bitmap2);
                            // The returned url is loaded into the card's web view with the
                            // settings from webSet.
                            webSet(webView, data.getStringExtra("url"));
                            tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                            TextView tv_bc = view.findViewById(R.id.tv_bc);
                            TextView tv_wx = view.findViewById(R.id.tv_wx);
                            TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                    // Saves a snapshot of the card under a time-based name, like
                                    // the post card's save button.
                                    saveBmp2Gallery(CampdakaAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                    dialog.dismiss();
                                }
                            });
                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                    File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                    if (!file.exists())
                                        file.mkdir();
                                    // This file name differs from the post card's, so the two
                                    // flows do not overwrite each other's image, but each share
                                    // overwrites its own previous one.
                                    File f = new File(file, "busishare.jpg");
                                    try {
                                        FileOutputStream fos = new FileOutputStream(f);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage image22 = new UMImage(CampdakaAty.this, f);
                                    // No listener is set, so the share result is not observed.
                                    new ShareAction(CampdakaAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image22).share();
                                    dialog.dismiss();
                                }
                            });
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                    File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                    if (!file.exists())
                                        file.mkdir();
                                    File f = new File(file, "busishare.jpg");
                                    try {
                                        FileOutputStream fos = new FileOutputStream(f);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage image22 = new UMImage(CampdakaAty.this, f);
                                    // Same file and steps as the WEIXIN button, sent to
                                    // SHARE_MEDIA.WEIXIN_CIRCLE.
                                    new ShareAction(CampdakaAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image22).share();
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
     * Configures the card's web view and loads url; the settings are applied before loadUrl so the
     * first load uses them.
     */
    private void webSet(NoScrollWebView x5webview, String url) {
        WebSettings webSettings = x5webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE together with the disabled app cache makes every load fetch from the
        // network instead of reusing stored content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows(); // 多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists only from API level 21, hence the version check;
        // compatibility mode lets an HTTPS page load some HTTP content such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets media in the page start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        x5webview.loadUrl(url);
    }
}
