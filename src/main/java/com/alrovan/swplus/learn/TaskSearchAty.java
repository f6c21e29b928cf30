/*
 * Runs a keyword search over posts for the camp and time passed in the launching intent, and lets
 * the user share, delete or report each result. A search-key press in et_search resets pageNum to
 * 1, stores the keyword in content and calls getList; each load-more increments pageNum and calls
 * getList again with that stored keyword. getList fills list2 with rows and rebuilds list3, and
 * DongtailvAdapter draws both. The adapter's callbacks carry a row position back into list2: to
 * open a detail screen, to open share sheets that send a web link or a poster image, or to open a
 * popup whose delete calls del.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.DongtailvAdapter;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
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

/**
 * Search screen built on BaseActivity; the views below are bound from the task_search layout set
 * in setView.
 */
public class TaskSearchAty extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    /**
     * Rows from the server, one string map per post; every adapter callback reads its data from
     * here by position.
     */
    List<Map<String, String>> list2 = new ArrayList<>();
    /**
     * One false flag per row of list2, handed to the adapter; getList rebuilds it and del removes
     * from it at the same index, so it stays as long as list2.
     */
    List<Boolean> list3 = new ArrayList<>();
    DongtailvAdapter adapter2;
    /**
     * Keyword of the last search; load-more reuses it rather than the live text of et_search, so
     * editing the box alone does not change what later pages match.
     */
    String content = "";
    /**
     * 1-based page requested by getList; on a failed load-more it is stepped back so the next
     * attempt asks for the same page again.
     */
    int pageNum = 1;

    /**
     * Wires the list, paging and row actions; nothing is fetched until the user presses the search
     * key.
     */
    @Override
    protected void initDate() {
        // Pull-down refresh is off, so new data comes only from a search or from load-more.
        refreshLayout.setEnableRefresh(false);
        adapter2 = new DongtailvAdapter(TaskSearchAty.this,list2);
        listview.setAdapter(adapter2);
        adapter2.setOnItemclickListener(new DongtailvAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Opens the detail screen for the tapped row, passing its "id" field.
                startActivity(new Intent(TaskSearchAty.this, DynamicdetailAty.class).putExtra("id", list2.get(position).get("id")));
            }
        });
        // Load-more asks for the next page of the stored keyword; for example, with pageNum 1 a
        // swipe requests page 2, and getList appends those rows.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                getList(content);
            }
        });
        // The forward action on a row opens a share sheet with three choices: save a poster image,
        // share a link to WEIXIN, or share a link to WEIXIN_CIRCLE.
        adapter2.setOnItemzhuanfaListener(new DongtailvAdapter.OnItemZhuanfa() {
            @Override
            public void onItemZhuanfa(View view, int position) {
                DialogFactory.showAllDialog1(TaskSearchAty.this, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {

                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);

                        // A tap anywhere on the sheet's root view closes it without acting.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The save choice does not save directly; it opens a second dialog holding
                        // a poster of the post, whose own buttons save or share an image of it.
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFactory.showAllDialog1(TaskSearchAty.this, R.layout.fabu_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, Dialog shareDialog) {

                                        // ll_content5 is the area later drawn to a bitmap, so
                                        // everything filled in below becomes part of the saved or
                                        // shared image.
                                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                        LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                        LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                        TextView tv_topic = view.findViewById(R.id.tv_topic);

                                        RoundedImageView head = view.findViewById(R.id.head);
                                        TextView tv_name = view.findViewById(R.id.tv_name);
                                        TextView tv_time = view.findViewById(R.id.tv_time);
                                        TextView tv_content = view.findViewById(R.id.tv_content);

                                        // Puts a 400-pixel QR code on the poster that encodes a
                                        // download link carrying the stored userId, or an empty id
                                        // if none is stored.
                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/staticvue/dist/index.html#/downloadapp?fromUserId=" + SharedPreferencesUtils.getString("userId", ""), 400));

                                        // The topic strip appears only when the row has a
                                        // non-empty topicTitle.
                                        if (StringUtils.isNotEmpty(list2.get(position).get("topicTitle"))) {
                                            ll_topic.setVisibility(View.VISIBLE);
                                            tv_topic.setText(list2.get(position).get("topicTitle"));
                                        } else {
                                            ll_topic.setVisibility(View.GONE);
                                        }

                                        GlideUtils.into(list2.get(position).get("headImgUrl"), head);

                                        if (StringUtils.isNotEmpty(list2.get(position).get("nickname"))) {
                                            tv_name.setText(list2.get(position).get("nickname"));
                                        } else {
                                            tv_name.setText("");
                                        }


                                        // Time text prefers createTimeStamp, parsed as a long and
                                        // formatted with Contains.dateFormat; it falls back to the
                                        // server's createTimeLabel, then to empty text.
                                        if (StringUtils.isNotEmpty(list2.get(position).get("createTimeStamp"))) {
                                            tv_time.setText(UIHelper.formatTime(Contains.dateFormat, Long.valueOf(Long.parseLong(list2.get(position).get("createTimeStamp")))));
                                        } else if (StringUtils.isNotEmpty(list2.get(position).get("createTimeLabel"))) {
                                            tv_time.setText(list2.get(position).get("createTimeLabel"));
                                        } else {
                                            tv_time.setText("");
                                        }

                                        // conType chooses the body layout: "2" is a three-question
                                        // template, "3" is a sentence with its note, and anything
                                        // else, or no conType, shows infoContent.
                                        if (StringUtils.isNotEmpty(list2.get(position).get("conType"))) {

                                            if ("2".equals(list2.get(position).get("conType"))) {

                                                // 三个问题标题加黑加粗
                                                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + list2.get(position).get("question") + "\n" + "\n" + "你是怎么应对的？" + "\n" + list2.get(position).get("answer") + "\n" + "\n" + "你为什么这么做？底层的逻辑是什么？" + "\n" + list2.get(position).get("logic"));
                                                // Span offsets count from the fixed headings: the
                                                // first is 13 characters, the second 8 and the third
                                                // 17, with one newline after each heading and two
                                                // after each answer. With a question of length 3,
                                                // the second heading starts at 13 + 1 + 3 + 2 = 19
                                                // and ends at 19 + 8 = 27, matching question length
                                                // + 16 and + 24.
                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), list2.get(position).get("question").length() + 16, list2.get(position).get("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), list2.get(position).get("question").length() + 16, list2.get(position).get("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                // Third heading: with question length 3 and answer
                                                // length 2, it starts at 27 + 1 + 2 + 2 = 32, which
                                                // is 3 + 44 - 17 + 2, and ends 17 characters later
                                                // at 49, which is 3 + 44 + 2.
                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), list2.get(position).get("question").length() + 44 - 17 + list2.get(position).get("answer").length(), list2.get(position).get("question").length() + 44 + list2.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), list2.get(position).get("question").length() + 44 - 17 + list2.get(position).get("answer").length(), list2.get(position).get("question").length() + 44 + list2.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_content.setText(spannableString);

                                            } else if ("3".equals(list2.get(position).get("conType"))) {

                                                // For conType "3" the sentence is shown in bold
                                                // black on the first line, and deliberate follows on
                                                // the next line in the default style.
                                                SpannableString spannableString = new SpannableString(list2.get(position).get("sentence") + "\n" + list2.get(position).get("deliberate"));
                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, list2.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, list2.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_content.setText(spannableString);

                                            } else {
                                                tv_content.setText(list2.get(position).get("infoContent"));
                                            }

                                        } else {
                                            tv_content.setText(list2.get(position).get("infoContent"));
                                        }


                                        // These ids are looked up again inside the poster layout,
                                        // so they bind this dialog's buttons, not the first
                                        // sheet's.
                                        TextView tv_wx2 = view.findViewById(R.id.tv_wx);
                                        TextView tv_bc2 = view.findViewById(R.id.tv_bc);
                                        TextView tv_pyq2 = view.findViewById(R.id.tv_pyq);

                                        tv_bc2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Draws the poster area as it is now on screen and
                                                // saves it under the current time in milliseconds,
                                                // so each save gets its own file name.
                                                Bitmap b = loadBitmapFromView(ll_content5);
                                                saveBmp2Gallery(TaskSearchAty.this, b, "" + Calendar.getInstance().getTimeInMillis());

                                                shareDialog.dismiss();
                                            }
                                        });

                                        tv_wx2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // The image is written to one fixed file in the app
                                                // folder, so each share replaces the previous image
                                                // before it is handed to the share library.
                                                Bitmap b = loadBitmapFromView(ll_content5);
                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!file.exists()) {
                                                    // mkdir creates only this one folder, directly under
                                                    // the external storage root.
                                                    file.mkdir();
                                                }
                                                File file2 = new File(file, "dongtaishare.jpg");
                                                try {
                                                    FileOutputStream fos = new FileOutputStream(file2);
                                                    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                // Builds the share media from the file written just
                                                // above; if the write failed, whatever that file
                                                // held before is what gets shared.
                                                UMImage image2 = new UMImage(TaskSearchAty.this, file2);

                                                // The callbacks are empty, so the result of the
                                                // share is not acted on and the dialog closes right
                                                // after the share starts.
                                                new ShareAction(TaskSearchAty.this)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .withMedia(image2)//分享内容
                                                        .setCallback(new UMShareListener() {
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
                                                        })//回调监听器
                                                        .share();

                                                shareDialog.dismiss();
                                            }
                                        });

                                        // Same as the button above, but sends the image to
                                        // WEIXIN_CIRCLE.
                                        tv_pyq2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Bitmap b = loadBitmapFromView(ll_content5);
                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!file.exists()) {
                                                    file.mkdir();
                                                }
                                                File file2 = new File(file, "dongtaishare.jpg");
                                                try {
                                                    FileOutputStream fos = new FileOutputStream(file2);
                                                    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                UMImage image2 = new UMImage(TaskSearchAty.this, file2);

                                                new ShareAction(TaskSearchAty.this)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .withMedia(image2)//分享内容
                                                        .setCallback(new UMShareListener() {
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
                                                        })//回调监听器
                                                        .share();

                                                shareDialog.dismiss();
                                            }
                                        });


                                        // Cancel closes only the poster dialog; the first sheet
                                        // was already closed when this dialog opened.
                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                shareDialog.dismiss();
                                            }
                                        });


                                        // This list inside the poster shows the post's images,
                                        // parsed from the JSON array in imgArr.
                                        MyListView listview = view.findViewById(R.id.listview);

                                        if (StringUtils.isNotEmpty(list2.get(position).get("infoType"))) {

                                            // infoType "2" shows only the second entry of imgArr,
                                            // and only when there are at least two entries; with
                                            // fewer, the list is shown without an adapter.
                                            if ("2".equals(list2.get(position).get("infoType"))) {

                                                listview.setVisibility(View.VISIBLE);

                                                List<String> datas2 = new ArrayList<>();
                                                List<String> datas = JSON.parseObject(list2.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (null != datas && datas.size() > 1) {
                                                    datas2.add(datas.get(1));
                                                    L.e(datas2 + "234");
                                                    listview.setAdapter(new ImageAdapter(TaskSearchAty.this, datas2));
                                                }

                                            } else if ("1".equals(list2.get(position).get("infoType"))) {

                                                listview.setVisibility(View.VISIBLE);

                                                List<String> datas = JSON.parseObject(list2.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (null != datas && datas.size() > 0) {
                                                    listview.setAdapter(new ImageAdapter(TaskSearchAty.this, datas));
                                                }

                                            } else {
                                                listview.setVisibility(View.GONE);
                                            }
                                        } else {
                                            listview.setVisibility(View.GONE);
                                        }
                                    }
                                });

                                // The first sheet closes as soon as the poster dialog has been
                                // opened.
                                dialog.dismiss();
                            }
                        });

                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Shares a web page built from the row's nickname and id, titled
                                // with infoContent and described with the nickname plus a fixed
                                // suffix.
                                UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/staticvue/dist/index.html#/squareshare?name=" + list2.get(position).get("nickname") + "&infold=" + list2.get(position).get("id"));
                                web.setTitle(list2.get(position).get("infoContent"));
                                web.setDescription(list2.get(position).get("nickname") + "的广播");

                                // Thumbnail choice: infoType "2" uses the second image if there
                                // are at least two; any other non-empty infoType uses the first.
                                // An empty infoType or empty imgArr sends the link without a
                                // thumbnail.
                                if (StringUtils.isNotEmpty(list2.get(position).get("imgArr"))) {
                                    List<String> datas = JSON.parseObject(list2.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (null != datas && datas.size() > 0) {
                                        if (StringUtils.isNotEmpty(list2.get(position).get("infoType"))) {
                                            if ("2".equals(list2.get(position).get("infoType"))) {
                                                if (datas.size() > 1) {
                                                    web.setThumb(new UMImage(TaskSearchAty.this, datas.get(1)));
                                                }
                                            } else {
                                                web.setThumb(new UMImage(TaskSearchAty.this, datas.get(0)));
                                            }
                                        }
                                    }

                                }

                                // Share callbacks are empty, so success, error and cancel are all
                                // ignored here.
                                new ShareAction(TaskSearchAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)//分享内容
                                        .setCallback(new UMShareListener() {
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
                                        })//回调监听器
                                        .share();


                                dialog.dismiss();
                            }
                        });

                        // Same link and thumbnail rules as the WEIXIN button above, sent to
                        // WEIXIN_CIRCLE.
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/staticvue/dist/index.html#/squareshare?name=" + list2.get(position).get("nickname") + "&infold=" + list2.get(position).get("id"));
                                web.setTitle(list2.get(position).get("infoContent"));
                                web.setDescription(list2.get(position).get("nickname") + "的广播");

                                if (StringUtils.isNotEmpty(list2.get(position).get("imgArr"))) {
                                    List<String> datas = JSON.parseObject(list2.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (null != datas && datas.size() > 0) {
                                        if (StringUtils.isNotEmpty(list2.get(position).get("infoType"))) {
                                            if ("2".equals(list2.get(position).get("infoType"))) {
                                                if (datas.size() > 1) {
                                                    web.setThumb(new UMImage(TaskSearchAty.this, datas.get(1)));
                                                }
                                            } else {
                                                web.setThumb(new UMImage(TaskSearchAty.this, datas.get(0)));
                                            }
                                        }
                                    }

                                }

                                new ShareAction(TaskSearchAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)//分享内容
                                        .setCallback(new UMShareListener() {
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
                                        })//回调监听器
                                        .share();

                                dialog.dismiss();
                            }
                        });

                    }
                });

            }
        });
        // The row's menu button opens a popup from delete_menu with two items, only one of them
        // left visible.
        adapter2.setOnItemDingclickListener(new DongtailvAdapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View view, int position) {


                PopupMenu popup = new PopupMenu(TaskSearchAty.this, view);
                //绑定要加载的菜单，也可以在布局中设置menu属性
                popup.getMenuInflater().inflate(R.menu.delete_menu, popup.getMenu());
                // When the row's userId matches the stored userId the post is the user's own, so
                // only delete stays visible; for anyone else only complain is visible.
                if (list2.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    //隐藏不可用的按钮，或者在onPrepareOptionsMenu()方法中设置处理
                    popup.getMenu().findItem(R.id.complain).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.delete).setVisible(false);
                }
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        //判断并点击了哪个
                        switch (item.getItemId()) {
                            case R.id.delete:
                                // Delete asks for confirmation first; only the positive button
                                // sends the request.
                                new AlertDialog.Builder(TaskSearchAty.this)
                                        .setMessage("删除后将不可恢复，是否继续？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                // The position captured at click time is the index
                                                // del later removes from list2 and list3 once the
                                                // server confirms.
                                                del(list2.get(position).get("id"), position);
                                                arg0.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                            }
                                        }).show();
                                break;
                            case R.id.complain:
                                // Complain sends no request; it only shows a confirmation toast.
                                UIHelper.showToast(TaskSearchAty.this, "已反馈成功");
                                break;
                        }
                        return true;
                    }
                });

            }
        });

        // Only the keyboard's search action starts a search; other editor actions return false so
        // the default handling applies.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(TaskSearchAty.this, et_search);
                    //搜索
                    LoadingDialog.getInstance(TaskSearchAty.this).showLoadDialog("");
                    // A new search always restarts at page 1 so getList replaces the current rows.
                    pageNum = 1;
                    getList(et_search.getText().toString());
                    // The keyword is stored for later load-more calls; it is the same text passed
                    // to getList just above.
                    content = et_search.getText().toString();
                    return true;
                }
                return false;
            }

        });
        // Shows the clear icon only while the box holds text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isNotEmpty(charSequence.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Supplies the layout whose views the bindings above refer to.
     */
    @Override
    public void setView() {
        setContentView(R.layout.task_search);
    }

    /**
     * Back closes the screen; the clear icon empties the box, which hides the icon through the
     * text watcher but keeps the current results.
     */
    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                et_search.setText("");
                break;
        }
    }


    /**
     * Returns null for a null view. Otherwise it draws the view into a new ARGB_4444 bitmap of the
     * view's current size, so the view must already be laid out; a zero width or height makes
     * Bitmap.createBitmap throw.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting the canvas by the scroll offsets draws the part of the view now scrolled into
        // sight, not its top-left corner.
        c.translate(-v.getScrollX(), -v.getScrollY());//我们在用滑动View获得它的Bitmap时候，获得的是整个View的区域（包括隐藏的），如果想得到当前区域影像，需要plt.translate（-v.getScrollX（），-v.getScrollY（））；
        v.draw(c);
        return screenshot;
    }


    /**
     * Saves the bitmap twice: once in the app folder at quality 100 through saveImageToGallery,
     * then as DCIM/Camera/<picName>.jpg at quality 90. It then inserts it into MediaStore, asks
     * the media scanner to index the Camera file and shows a success toast.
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
            file = new File(galleryPath, picName + ".jpg");

            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            // Any failure while writing is caught here, and the method still goes on to the
            // MediaStore insert, the scan broadcast and the toast.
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

        // Inserts the bitmap itself, not the file, into the system image store, with the Camera
        // file path as its title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // The scan broadcast targets the file written to DCIM/Camera so gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Writes the bitmap at quality 100 into the app folder under the external storage root as
     * <picName>.jpg and records that file with setPhotoFile.
     */
    public static void saveImageToGallery(Bitmap bmp, String picName) {
        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = picName + ".jpg";
        File file2 = new File(file, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file2);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Records the file even when the write above failed.
        setPhotoFile(file2);
    }

    /**
     * The file last written by saveImageToGallery; shared by all instances because it is static.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File mPhotoFile) {
        TaskSearchAty.mPhotoFile = mPhotoFile;
    }

    /**
     * Deletes the post with this id on the server. On code 200 it removes index position from both
     * list2 and list3 so the adapter's two lists stay aligned; a position of -1 skips that
     * removal.
     */
    private void del(String id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", id);
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(params.toString());
        RetrofitService retrofitService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.delete(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(TaskSearchAty.this, "加载失败,请重新加载~");
                } else {
                    String str = "";
                    try {
                        str = response.body().string();
                        L.e(str);
                        JSONObject jsonObject = JSON.parseObject(str);
                        // Any code other than 200 makes the server's message the toast text; the
                        // success branch clears str so nothing more is shown.
                        if (jsonObject.getInteger("code") != 200) {
                            str = jsonObject.getString("message");
                        } else {
                            UIHelper.showToast(TaskSearchAty.this, "删除成功");
                            if (position != -1) {
                                list2.remove(position);
                                list3.remove(position);
                                adapter2.notifyDataSetChanged();
                            }
                            str = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(TaskSearchAty.this, str);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TaskSearchAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Requests one page of results for content at pageNum and appends it to the shown rows; page 1
     * replaces them.
     */
    private void getList(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Page size is 20, the same number used below to decide whether more pages may exist.
        params.put("length", "20");
        params.put("page", pageNum + "");
        params.put("keyword", content);
        // Camp and time filters come from the "time" and "id" extras of the launching intent, so
        // every page of a search uses the same scope.
        params.put("schoolTime", getIntent().getStringExtra("time"));
        params.put("campId", getIntent().getStringExtra("id"));
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e("Map", params.toString());
        RetrofitService retrofitService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.searchClockInList(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Stops the load-more footer on every response, successful or not.
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // Rolling back the page keeps a failed load-more retryable: page 2 becomes 3
                    // on the swipe, the failure returns it to 2, and the next swipe asks for 3
                    // again.
                    if (pageNum > 1) pageNum--;
                    UIHelper.showToast(TaskSearchAty.this, "请求失败,请重试!");
                } else {
                    String str = "";
                    try {
                        str = response.body().string();
                        L.e(str);
                        JSONObject jsonObject = JSON.parseObject(str);
                        if (jsonObject.getInteger("code") != 200) {
                            if (pageNum > 1) pageNum--;
                            str = jsonObject.getString("message");
                        } else {
                            // Rows come from the "list" field of the reply, each parsed as a map
                            // of strings.
                            List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (data != null && !data.isEmpty()) {
                                listview.setVisibility(View.VISIBLE);
                                empty_layout.setVisibility(View.GONE);
                                // A non-empty first page replaces list2; later pages are appended
                                // to the rows from earlier pages.
                                if (pageNum == 1) {
                                    list2.clear();
                                }
                                list2.addAll(data);

                                // list3 is rebuilt with one false per row of list2; after two full
                                // pages that is 40 flags.
                                list3.clear();
                                for (int i = 0; i < list2.size(); i++) {
                                    list3.add(false);
                                }

                                adapter2.setList(list3);
                                adapter2.notifyDataSetChanged();

                                // A page shorter than 20 is taken as the last one: 20 rows keep
                                // load-more on, while 7 rows turn it off.
                                if (data.size() < 20) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }

                            } else if (pageNum > 1) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // An empty first page clears both lists and shows the empty layout
                                // in place of the list.
                                list2.clear();
                                list3.clear();
                                adapter2.setList(list3);
                                adapter2.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                                listview.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                            }

                            str = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (pageNum > 1) pageNum--;
                        str = "服务器返回数据失败!";
                    }
                    // str holds text only when the server returned an error message or the body
                    // could not be read.
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(TaskSearchAty.this, str);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (pageNum > 1) pageNum--;
                UIHelper.showToast(TaskSearchAty.this, "无法连接服务器,请检查网络连接!");

                refreshLayout.finishLoadMore();
            }
        });
    }

}
