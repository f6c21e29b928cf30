/*
 * Shows the detail page of one live broadcast, whose id arrives as the "id" intent extra. initDate
 * sizes the banner, sets up the horizontal recommendation list, shows a loading dialog and calls
 * liveVideoDetail. That response fills the views, stores the fields and dateMap entries the click
 * handler reads, and starts the countdown. For viewers it also calls findIsOnLine, which sets
 * lookstatus and decides what the main button does. Onclick either opens the publisher's start
 * screen or, for viewers, reserves (orderLiveVideo, then writeCalendar), plays, or opens the
 * finished page. The share dialog renders a poster with a QR code into a bitmap that is saved or
 * shared.
 */
package com.alrovan.swplus.learn;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LivetuijianAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.AddfriendAty;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.CalendarEvent;
import com.alrovan.swplus.util.CalendarProviderManager;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ExpandableTextView;
import com.alrovan.swplus.widget.MyImageSpan;
import com.alrovan.swplus.widget.QRCodeUtil;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LookLiveDetail extends BaseActivity {
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_minu)
    TextView tv_minu;
    @BindView(R.id.tv_jieshao)
    ExpandableTextView tv_jieshao;
    @BindView(R.id.tv_yuyue)
    TextView tv_yuyue;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_send)
    ImageView tv_send;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.recycler_view_tuijian)
    RecyclerView recycler_view_tuijian;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Live broadcast id from the launching intent; sent with both requests keyed by id, logged
     * with analytics and put into the share QR code.
     */
    String id;
    /**
     * Kept so onDestroy can cancel it; created only after a successful detail response.
     */
    CountDownTimer countDownTimer;
    LivetuijianAdapter adapter3;
    /**
     * Backing list for adapter3; the item click handler indexes it by adapter position, so it must
     * hold the same order the adapter shows.
     */
    List<Map<String, String>> tuijinList = new ArrayList<>();
    /**
     * Publisher's user id from the detail response; null until it arrives. It decides the
     * publisher branch in Onclick and is passed to the add-friend and homepage screens.
     */
    String userId;
    String pushUrl;
    String rongChatroomId;
    String title1;
    String headImgUrl;
    String publishNickName;
    String time;
    /**
     * Set only by findIsOnLine; until that response arrives it stays 0, so a viewer's tap is
     * handled as a reservation.
     */
    int lookstatus = 0;// 0:预约直播   1：直播中  2：已结束
    /**
     * Read from the top level of the detail response; orderLiveVideo sets it to 1 so a later tap
     * goes to the waiting screen.
     */
    int isOrder;
    /**
     * Audience count from findIsOnLine, forwarded to the play screen.
     */
    int count = 0;
    String sharePost;
    /**
     * Holds rongChatroomId, headImgUrl, publishCnname, pullUrl and publishUserId from the detail
     * response; findIsOnLine needs rongChatroomId to be present before it runs.
     */
    Map<String, String> dateMap=new HashMap<>();
    /**
     * Start time in milliseconds, since writeCalendar subtracts 10 * 60 * 1000 from it to place a
     * reminder ten minutes earlier.
     */
    long startTimeStamp = 0;
    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_bg.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = UIHelper.getDeviceWidth();// 控件的宽设为屏幕宽度
        // Height follows the width divided by 1.78; a 1080 px wide screen gives (int) 606.74 = 606
        // px.
        linearParams.height = (int) (UIHelper.getDeviceWidth() / 1.78);
        rl_bg.setLayoutParams(linearParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter3 = new LivetuijianAdapter();
        recycler_view_tuijian.setLayoutManager(linearLayoutManager);
        // Spacing is 12 dp converted to pixels, passed as the first of the four values with the
        // rest 0.
        recycler_view_tuijian.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 12), 0, 0, 0));
        recycler_view_tuijian.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each recommendation is a map of strings; missing keys simply put null extras.
                startActivity(new Intent(LookLiveDetail.this, LivehfDetail.class)
                        .putExtra("url", tuijinList.get(position).get("videoUrl"))
                        .putExtra("id", tuijinList.get(position).get("id"))
                        .putExtra("headimg", tuijinList.get(position).get("headImgUrl"))
                        .putExtra("name", tuijinList.get(position).get("nickname"))
                        .putExtra("userId", tuijinList.get(position).get("publishUserId"))
                        .putExtra("remark", tuijinList.get(position).get("titleRemark"))
                        .putExtra("liveId", tuijinList.get(position).get("liveId"))
                        .putExtra("shareUrl", tuijinList.get(position).get("posterShareUrl")));
                UIHelper.collectEventLog(LookLiveDetail.this, AnalyticsEvent.Live_PlayBack, AnalyticsEvent.Live_PlayBackRemark, tuijinList.get(position).get("id"));

            }
        });
        // Closed in both callbacks of liveVideoDetail, half a second after the reply arrives.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        liveVideoDetail();
    }

    @Override
    public void setView() {
        setContentView(R.layout.looklive_detail);
    }

    /**
     * One handler for the back, send, share, play, reserve, title-bar share and avatar views,
     * switched on the view id.
     */
    @OnClick({R.id.back, R.id.tv_send, R.id.tv_fx, R.id.iv_play, R.id.tv_yuyue, R.id.right_text, R.id.iv_head})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.iv_play://播放
            case R.id.tv_yuyue:
                // Compares the signed-in user with the publisher; before the detail arrives userId
                // is null, equals returns false and the viewer branch runs.
                if (SharedPreferencesUtils.getString("userId", "").equals(userId)) {
                    Intent intent = new Intent(this,LiveBeginAty.class);
                    intent.putExtra("url", pushUrl);
                    intent.putExtra("id", id);
                    intent.putExtra("headImgUrl",headImgUrl);
                    intent.putExtra("publishCnname",publishNickName);
                    intent.putExtra("rongChatroomId",rongChatroomId);
                    startActivity(intent);
                    // Each branch that starts another screen finishes this one, so back does not
                    // return here.
                    finish();

                } else {
                    if (lookstatus == 0) {
                        // Already reserved (isOrder 1) opens the waiting screen; otherwise the
                        // reservation request is sent with a loading dialog that orderLiveVideo
                        // closes.
                        if (1 == isOrder) {
                            startActivity(new Intent(LookLiveDetail.this, LiveWatingAty.class));
                            finish();
                        } else {
                            LoadingDialog.getInstance(this).showLoadDialog("");
                            orderLiveVideo();
                        }
                    } else if (lookstatus == 1) {
                        // Play extras come from dateMap and count, both filled by the detail and
                        // status responses.
                        Intent intent = new Intent(this, LivePlayAty.class);
                        intent.putExtra("url", dateMap.get("pullUrl"));
                        intent.putExtra("userId", dateMap.get("publishUserId"));
                        intent.putExtra("headImgUrl",dateMap.get("headImgUrl"));
                        intent.putExtra("publishCnname",dateMap.get("publishCnname"));
                        intent.putExtra("rongChatroomId",dateMap.get("rongChatroomId"));
                        intent.putExtra("count",count);
                        intent.putExtra("id", id);
                        intent.putExtra("sharePost", sharePost);
                        startActivity(intent);
                        finish();
                    } else if (lookstatus == 2) {
                        // time is the liveVideoTime value stored by findIsOnLine when it found the
                        // broadcast ended.
                        Intent intent = new Intent(this, LivefinishATY.class);
                        intent.putExtra("headImgUrl",dateMap.get("headImgUrl"));
                        intent.putExtra("publishCnname",dateMap.get("publishCnname"));
                        intent.putExtra("time",time);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.right_text://分享
            case R.id.tv_fx:
                UIHelper.collectEventLog(LookLiveDetail.this, AnalyticsEvent.live_shareclick, AnalyticsEvent.live_shareclickRemark, id);
                // Builds the share dialog; every share button renders the same ll_share_item view,
                // so the saved or shared image matches what the dialog shows.
                DialogFactory.showAllDialog1(LookLiveDetail.this, R.layout.dialog_live_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(final View view, final Dialog dialog) {
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        ImageView iv_cover = view.findViewById(R.id.iv_cover);
                        final LinearLayout ll_share_item = view.findViewById(R.id.ll_share_item);
                        // The QR code encodes a page address carrying this live id and the current
                        // user id, drawn at size 400.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://live.example/hls/www/hdStatic/livevideo/index.html?livevideoId=" + id + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""), 400));
                        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();//取控件当前的布局参数
                        // Cover is screen width minus 80 dp wide and 1.7 times that tall; at 1080
                        // px width with 80 dp = 240 px this gives 840 by 1428 px.
                        l.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                        l.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 1.7);
                        iv_cover.setLayoutParams(l);
                        GlideUtils.into1(sharePost, iv_cover);
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.collectEventLog(LookLiveDetail.this, AnalyticsEvent.live_sharebc, AnalyticsEvent.live_sharebcRemark, id);
                                Bitmap map = loadBitmapFromView(ll_share_item);
                                Calendar cal1 = Calendar.getInstance();
                                // The current time in milliseconds becomes the file name, so
                                // repeated saves get different names.
                                saveBmp2Gallery(LookLiveDetail.this, map, "" + cal1.getTimeInMillis());
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.collectEventLog(LookLiveDetail.this, AnalyticsEvent.live_shareWx, AnalyticsEvent.live_shareWxRemark, id);
                                Bitmap map =loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(LookLiveDetail.this, map);
                                // The same image is used as its own thumbnail.
                                image.setThumb(image);
                                // The callbacks are empty, and the dialog is dismissed right after
                                // share() is called, so the share outcome is not reported to the
                                // user.
                                new ShareAction(LookLiveDetail.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image)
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
                                        }).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.collectEventLog(LookLiveDetail.this, AnalyticsEvent.live_sharePyq, AnalyticsEvent.live_sharePyqRemark, id);
                                Bitmap map =loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(LookLiveDetail.this, map);
                                image.setThumb(image);
                                // Same steps as the button above, with the WEIXIN_CIRCLE target
                                // instead of WEIXIN.
                                new ShareAction(LookLiveDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image)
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
                                        }).share();
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_send://添加好友
                Intent intent1 = new Intent(this, AddfriendAty.class);
                intent1.putExtra("from", "直播详情");
                intent1.putExtra("ortheruserId", userId);
                // Started with request code 1001 and the publisher id as the other user.
                startActivityForResult(intent1, 1001);
                break;
            case R.id.iv_head://主播
                startActivity(new Intent(this, PersonHomepageAty.class)
                .putExtra("id", userId));
                break;
        }
    }

    /**
     * Loads the live detail for id with the stored token and user id, then fills the page; on
     * success and failure it closes the loading dialog opened in initDate.
     */
    private void liveVideoDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("id", id);
        L.e("Map", "id=" + id);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoDetail(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog closes 500 ms after the reply, whatever the outcome, including the
                // null-body return below.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                L.e(response.code() + "zzzz");
                // A null body, as with a non-success HTTP status, shows a retry toast and leaves
                // the page unfilled.
                if (response.body() == null) {
                    UIHelper.showToast(LookLiveDetail.this, "加载失败，请重试");
                    return;
                }
                String errorMessage = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject object = JSON.parseObject(string);
                    if (object.getInteger("code") == 200) {
                        // All page fields come from the liveVideo object; if it is absent only the
                        // friend button and the recommendation list are updated.
                        JSONObject object1 = object.getJSONObject("liveVideo");
                        if (object1 != null) {
                            GlideUtils.into169Course(object1.getString("bannerUrl"), iv_banner);
                            userId = object1.getString("publishUserId");
                            sharePost = object1.getString("posterShareUrl");
                            pushUrl = object1.getString("pushUrl");
                            rongChatroomId = object1.getString("rongChatroomId");
                            dateMap.put("rongChatroomId",object1.getString("rongChatroomId"));
                            title1 = object1.getString("title");
                            if (StringUtils.isNotEmpty(object1.getString("title"))) {
                                // Two leading spaces: the span below replaces the first with the
                                // icon and the second stays as a gap before the title.
                                SpannableString ss = new SpannableString("  " + object1.getString("title"));//设置文字前面的图片
                                Drawable d = getResources().getDrawable(R.mipmap.icon_livedetail_dkb);
                                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                                MyImageSpan span = new MyImageSpan(d);
                                ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_title.setText(ss);
                                title.setText(object1.getString("title"));
                            }
                            tv_time.setText(object1.getString("beginTimeLabel"));
                            tv_num.setText(object1.getString("orderCount") + "人");
                            tv_content.setText(object1.getString("remark"));
                            GlideUtils.intoHead(object1.getString("headImgUrl"), iv_head);
                            headImgUrl = object1.getString("headImgUrl");
                            tv_name.setText(object1.getString("publishNickName"));
                            publishNickName = object1.getString("publishNickName");
                            tv_remark.setText(object1.getString("titleRemark"));
                            dateMap.put("headImgUrl",object1.getString("headImgUrl"));
                            dateMap.put("publishCnname",object1.getString("publishNickName"));
                            dateMap.put("pullUrl",object1.getString("pullUrl"));
                            dateMap.put("publishUserId",object1.getString("publishUserId"));
                            if (StringUtils.isNotEmpty(object1.getString("introduction"))) {
                                // The expandable text is given the screen width minus 60 dp to
                                // measure against before its text is set.
                                tv_jieshao.initWidth(UIHelper.getDeviceWidth() - UIHelper.dpToPx(60));
                                tv_jieshao.setOriginalText(object1.getString("introduction"));
                            } else {
                                tv_jieshao.setText("TA很神秘，什么都没有留下~");
                            }
                            // The publisher gets the start-broadcast label and no status lookup;
                            // Onclick sends them to the start screen regardless of lookstatus.
                            if (object1.getString("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                                tv_yuyue.setText("去开播");
                            } else {
                                // isOrder must be set before findIsOnLine, whose reply uses it to
                                // label the button as reserved or not.
                                isOrder = object.getIntValue("isOrder");
                                findIsOnLine(dateMap);
                            }
                            startTimeStamp = object1.getLongValue("beginTimeStamp");
                            // Counts down countdownStamp milliseconds in one-second ticks; each
                            // tick passes whole seconds to formatTime, so 90500 ms shows as 90 s.
                            countDownTimer = new CountDownTimer(object1.getLongValue("countdownStamp"), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    formatTime((int) (millisUntilFinished / 1000));
                                }

                                @Override
                                public void onFinish() {

                                }
                            }.start();
                        }
                        // isFriend 1 hides the add-friend button; any other value, including a
                        // missing one, shows it.
                        if (1 == object.getIntValue("isFriend")) {
                            tv_send.setVisibility(View.GONE);
                        } else {
                            tv_send.setVisibility(View.VISIBLE);
                        }
                        List<Map<String, String>> list = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // The list is replaced only when the reply has entries; an empty or
                        // missing list keeps whatever was shown before.
                        if (list != null && list.size() > 0) {
                            tuijinList.clear();
                            tuijinList.addAll(list);
                            adapter3.setNewData(tuijinList);
                        }
                    } else {
                        errorMessage = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = "服务器返回数据失败!";
                }
                // errorMessage stays empty on success, so a toast appears only for a server
                // message or a read failure.
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(LookLiveDetail.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                UIHelper.showToast(LookLiveDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends the reservation for id; the caller has opened the LoadingDialog, closed first thing in
     * both callbacks.
     */
    private void orderLiveVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("id", id);
        L.e("Map", "id=" + id);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).orderLiveVideo(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "zzzz");
                if (response.body() == null) {
                    UIHelper.showToast(LookLiveDetail.this, "加载失败，请重试");
                    return;
                }
                String errorMessage = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject object = JSON.parseObject(string);
                    if (object.getInteger("code") == 200) {
                        UIHelper.showToast("预约成功");
                        tv_yuyue.setText("已预约");
                        tv_yuyue.setBackgroundResource(R.drawable.ll_halfblue_bg);
                        // Marks the reservation locally, so the next tap on the button opens the
                        // waiting screen without a new request.
                        isOrder = 1;
                        // After a successful reservation the user may add a calendar reminder;
                        // confirming calls writeCalendar.
                        new AlertDialog.Builder(LookLiveDetail.this).setMessage("是否将直播预约提醒添加到系统日历中？")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        writeCalendar();
                                        dialogInterface.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();

                    } else {
                        errorMessage = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(LookLiveDetail.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LookLiveDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds; for 93784 s: seconds 4,
     * minutes 1563, so hours 26 and minutes 3, then day 1 and hour 2, shown as 1, 2, 03, 04.
     */
    private void formatTime(int time) {
        // Zero or negative input returns early and leaves the last shown values.
        if (time <= 0) {
            return;
        }
        int second = time % 60;
        int minute = time / 60;
        int hour = 0;
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        int day = 0;
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        // Each view is checked for null before being written.
        if (tv_day != null) {
            tv_day.setText(day + "");
        }
        if (tv_hour != null) {
            tv_hour.setText(hour + "");
        }
        if (tv_second != null) {
            // Minutes and seconds are padded to two digits; days and hours are not.
            if (second < 10) {
                tv_second.setText("0" + second);
            } else {
                tv_second.setText(second + "");
            }
        }
        if (tv_minu != null) {
            if (minute < 10) {
                tv_minu.setText("0" + minute);
            } else {
                tv_minu.setText(minute + "");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to the views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; returns null for a null
     * view. The view must already be laid out, since Bitmap.createBitmap rejects a zero width or
     * height.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);//创建一个和View相同大小的图片
        Canvas c = new Canvas(screenshot);//将该图片作为画布
        c.translate(-v.getScrollX(), -v.getScrollY());//画布的滚动位置和View的滚动位置保持一致，然后才能完整的截图
        v.draw(c);//将View画在画布上面
        return screenshot;
    }

    /**
     * Static, so it is shared by all instances; holds the last file written by saveImageToGallery.
     */
    private static File mPhotoFile;

    //保存图片到应用目录，并记录保存的文件
    public static void saveImageToGallery( Bitmap bmp, String photoName) {
        //保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates only one directory level, directly under external storage.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = photoName + ".jpg"; //图片名字
        File file = new File(appDir, fileName); //创建文件对象
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Full-quality JPEG (100); this copy is separate from the gallery copy written by
            // saveBmp2Gallery.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);//写入压缩后的图片
            fos.flush(); //刷新
            fos.close(); //关闭
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded even when writing failed and an exception was only printed.
        setPhotoFile(file);
    }
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }
    /**
     * Saves one bitmap three ways: a quality-100 copy in the app directory, a quality-90 copy
     * under DCIM/Camera named picName.jpg, and an entry inserted through MediaStore; then asks the
     * media scanner to index the camera copy and shows a success toast.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);
        String fileName = null;
        //系统相册目录
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        // Any exception while opening or writing is caught here, and the stream is closed in
        // finally if it was opened.
        try {
            // 相册目录下的目标文件
            file = new File(galleryPath, picName+ ".jpg");
            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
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
        // The full path of the camera copy is passed as the title of the MediaStore entry.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);
        // The scan broadcast lets gallery apps list the file written to the camera directory.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context,"图片保存成功");
    }
    /**
     * Tied to request code RC_CAMERA1, so EasyPermissions can run this method again once that
     * request is granted.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void writeCalendar() {
        // Both calendar permissions are needed; the event runs from ten minutes before
        // startTimeStamp to startTimeStamp, so a start of T ms gives T − 600000 to T.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR)) {
            // 返回0说明添加成功，返回-1说明添加失败，返回-2说明缺少权限
            int calNum = CalendarProviderManager.addCalendarEvent(this, new CalendarEvent("直播预告",
                    title1, "十万个创始人App", startTimeStamp - 10 * 60 * 1000, startTimeStamp, 0, null));
            // Return codes other than 0, -1 and -2 show no toast.
            if (calNum == 0) {
                UIHelper.showToast("已添加到系统日历");
            } else if (calNum == -1) {
                UIHelper.showToast("添加系统日历失败");
            } else if (calNum == -2) {
                UIHelper.showToast("缺少权限");
            }
        } else {
            // Without permission the request is made with a reason text, and nothing is written
            // this time.
            EasyPermissions.requestPermissions(this, "需要读写入系统日历权限",
                    RC_CAMERA1, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        }
    }
    /**
     * Shared by the permission request and the AfterPermissionGranted annotation, which must use
     * the same code.
     */
    private static final int RC_CAMERA1 = 124;
    //获取状态
    public void findIsOnLine(Map<String, String> dateMap) {
        // Asks whether the broadcast is online, sets lookstatus, and relabels the main button;
        // called only for viewers after the detail response.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        // Sends the chatroom id from dateMap as id, not the live id used by the other requests.
        params.put("id", dateMap.get("rongChatroomId"));
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        L.e("id=" + dateMap.get("rongChatroomId"));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findIsOnLine(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(LookLiveDetail.this, "加载失败,请重新加载~");
                    return;
                }
                String errorMessage = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject object = JSON.parseObject(string);
                    if (object.getIntValue("code") == 200) {
                        // Offline with a non-empty liveVideoTime means the broadcast has ended;
                        // offline without it means it has not started, so the reserve state
                        // applies.
                        if ("0".equals(object.getString("online"))) { //0已下播 1在线
                                if (StringUtils.isNotEmpty(object.getString("liveVideoTime"))) {
                                    lookstatus = 2;
                                    tv_yuyue.setText("已结束");
                                    time = object.getString("liveVideoTime");
                                } else {
                                    lookstatus = 0;
                                    // Uses isOrder stored by liveVideoDetail just before this
                                    // request.
                                    if (1 == isOrder) {
                                        tv_yuyue.setText("已预约");
                                        tv_yuyue.setBackgroundResource(R.drawable.ll_halfblue_bg);
                                    } else {
                                        tv_yuyue.setText("预约直播");
                                    }
                                }
                        } else {
                            // Any online value other than "0", including a missing one, is treated
                            // as live.
                            lookstatus = 1;
                            tv_yuyue.setText("看直播");
                            count = object.getIntValue("count");
                            iv_play.setVisibility(View.VISIBLE);
                            // Rebuilds the title from the text liveVideoDetail put in the title
                            // view, swapping the icon for the live one in front.
                            SpannableString ss = new SpannableString("  "+title.getText().toString());//设置文字前面的图片
                            Drawable d = getResources().getDrawable(R.mipmap.icon_livedetail_zdz);
                            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            MyImageSpan span = new MyImageSpan(d);
                            ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_title.setText(ss);
                        }
                    }else {
                        errorMessage = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(LookLiveDetail.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LookLiveDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
