/*
 * Drives a user profile screen. onCreateView binds the views, sizes the banner, wires
 * pull-to-refresh, shows a two-step first-run guide once, then calls findUserDetailById, whose
 * response is both written into SharedPreferencesUtils and drawn onto the views. The stored values
 * act as shared state: token and userId go into every request, and the stored tempType picks the
 * header and banner layout as well as what a banner tap opens. A 401 on the profile request leads
 * to refresh_token, which either stores new tokens or clears the app and finishes the activity.
 * Clicks start other screens or run sign and refreshUserType, and a picked photo goes from
 * onActivityResult into modifyHead.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.util.higuide.GuideUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request is an asynchronous Retrofit call, and its callback updates the bound views
 * directly. The fragment therefore relies on its views still being bound when a response arrives.
 */
public class Mine2Fragment extends Fragment {
    /**
     * Set in onAttach by casting the attaching Context, and used as the Context for intents,
     * toasts, dialogs and Glide. It is null until onAttach has run.
     */
    Activity activity;

    @BindView(R.id.iv_headcover)
    ImageView iv_headcover;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.sign)
    ImageView sign;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.ll_xieyi)
    LinearLayout ll_xieyi;

    @BindView(R.id.ll_shangbang)
    LinearLayout ll_shangbang;
    @BindView(R.id.ll_txz)
    LinearLayout ll_txz;
    @BindView(R.id.ll_learn_content)
    LinearLayout linearLayout;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.red)
    View red;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.tv_huiyuan)
    TextView tv_huiyuan;
    @BindView(R.id.img_kt)
    ImageView img_kt;
    @BindView(R.id.view_jian)
    View view_jian;
    @BindView(R.id.tv_paiming1)
    TextView tv_paiming1;
    @BindView(R.id.tv_card_wenzi)
    TextView tv_card_wenzi;
    List<Map<String, String>> listz = new ArrayList<>();

    /**
     * Starts at 0 and is then set from the profile response's hasSign, or to 1 after a successful
     * sign(). A value of 1 makes the ll_sign tap open SignAty instead of sending another sign
     * request.
     */
    int hasSign = 0;
    int k = -1;
    /**
     * Holds the userPoster value from the latest successful profile response.
     */
    String userPoster;

    /**
     * Holds the latest headImgUrl, or an empty string when the server sent none, so it is never
     * null after a successful profile load.
     */
    String head;
    /**
     * The cast means the fragment can only be attached to an Activity. Any other Context would
     * throw ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity)context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine2_fragment, container, false);
        ButterKnife.bind(this, view);//绑定framgent
        // Pushes the content down by the host's bar height. topHeight casts the host to
        // MainActivity, so this fragment only works inside that activity.
        linearLayout.setPadding(0, topHeight(), 0, 0);
        final int screenWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = img_kt.getLayoutParams();
        // The banner is the screen width less 40dp wide and a fifth of that tall. For example, a
        // 1080px screen where dip2px(activity,40) returns 120 gives a width of 960 and a height of
        // 192.
        layoutParams.width =screenWidth- UIHelper.dip2px(activity,40);
        layoutParams.height=(screenWidth-UIHelper.dip2px(activity,40))/5;
        img_kt.setLayoutParams(layoutParams);
        // Only pull-down refresh is used. The list never pages, so load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        // A pull refresh starts two requests at once. Only the findUserDetailById callback calls
        // finishRefresh, so the spinner stops when the profile answers, whatever refreshUserType1
        // does.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                findUserDetailById();
                refreshUserType1();
            }
        });
        // The guide runs only while the stored xin4 value is empty. The flag is written before the
        // guide is shown, so even leaving the app mid-guide will not show it again unless
        // preferences are cleared.
        if(!StringUtils.isNotEmpty(SharedPreferencesUtils.getString("xin4", ""))){
            SharedPreferencesUtils.commitString("xin4", "1");
            HighlightOptions options = new HighlightOptions.Builder()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .build();
            // page1 puts a circular highlight on iv_head and page2 a rounded rectangle on
            // ll_invite. Both are final so the nested listener can attach page2 when the first
            // guide closes.
            final GuidePage page1 = GuidePage.newInstance()
                    .addHighLightWithOptions(iv_head, HighLight.Shape.CIRCLE, 0,10,options);
            final GuidePage page2 = GuidePage.newInstance()
                    .addHighLightWithOptions(ll_invite, HighLight.Shape.ROUND_RECTANGLE , options);
            // alwaysShow(true) keeps the guide library from suppressing this label on its own.
            // Showing it only once is left to the xin4 flag above.
            NewbieGuide.with(activity)
                    .setLabel("guide1")
                    .alwaysShow(true)
                    .addGuidePage(page1.setLayoutRes(R.layout.view_guide_simple)
                            .setEverywhereCancelable(false)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, final Controller controller) {
                                    TextView tv_yindao = view.findViewById(R.id.tv_yindao1);
                                    ImageView iv_yindao2 = view.findViewById(R.id.iv_yindao2);
                                    tv_yindao.setText("点击头像修改信息\n让更多朋友了解你！");
                                    iv_yindao2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The first guide's controller is removed before the
                                            // second guide is built, so the two overlays never
                                            // stack. The null check covers a listener called
                                            // without a controller.
                                            if(controller!=null){
                                                controller.remove();
                                            }
                                            NewbieGuide.with(activity)
                                                    .setLabel("guide3")
                                                    .alwaysShow(true)
                                                    .addGuidePage(page2.setLayoutRes(R.layout.view_guide_simple2)
                                                            .setEverywhereCancelable(false)
                                                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                                                @Override
                                                                public void onLayoutInflated(View view, final Controller controller) {
                                                                    TextView tv_yindao = view.findViewById(R.id.tv_yindao1);
                                                                    ImageView iv_yindao2 = view.findViewById(R.id.iv_yindao2);
                                                                    tv_yindao.setText("邀请好友共同成长\n还可得丰厚慧豆奖励！");
                                                                    iv_yindao2.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            if(controller!=null){
                                                                                controller.remove();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            }))
                                                    .show();
                                        }
                                    });
                                }
                            }))
                    .show();
        }
        // Initial load. After this, the profile is reloaded by pull-to-refresh, by un-hiding the
        // fragment and by a RESULT_OK on request code 1003.
        findUserDetailById();
        return view;

    }


    /**
     * Fetches the profile for the stored userId with the stored token and paints every header
     * element from it. It also persists userId, nickname, cnname, points, hasRegDays, rongUserId,
     * headImgUrl, tempType and sometimes communityTimeLabel for other code to read. It is the only
     * caller of refresh_token.
     */
    private void findUserDetailById() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", SharedPreferencesUtils.getString("userId", ""));
        // only the parameter names are logged, never the token
        L.e("Map", map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailById(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes any shared loading dialog and ends the refresh animation first, so both
                // stop on every outcome, including the early returns below.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                // An expired token is handled by requesting new tokens and stopping. The profile
                // request is not retried here, so the views keep their old values until the next
                // reload.
                if (response.code() == 401) {
                    refresh_token();
                    return;
                }
                // Retrofit leaves body() null for non-2xx responses other than the 401 handled
                // above. Those end in this toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }

                String toast = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject resultJson = JSON.parseObject(result);
                    int code = resultJson.getInteger("code");

                    // A non-200 code in the JSON body only yields the server's message as a toast.
                    // The views and stored values stay as they were.
                    if (code != 200) {
                        //请求失败
                        toast = resultJson.getString("message");
                    } else {
                        //请求成功
                        JSONObject data = resultJson.getJSONObject("data");

                        // These stored values are read elsewhere. userId and token go into later
                        // requests, and nickname and headImgUrl are used by the share dialog in
                        // acceptGift and by the avatar update in modifyHead.
                        SharedPreferencesUtils.commitString("userId", data.getString("id"));
                        SharedPreferencesUtils.commitString("nickname", data.getString("nickname"));
                        SharedPreferencesUtils.commitString("cnname", data.getString("cnname"));
                        tv_name.setText(data.getString("nickname"));
                        SharedPreferencesUtils.commitString("points", data.getString("points"));
                        tv_jifen.setText(data.getString("points"));
                        GlideUtils.into(data.getString("headImgUrl"), iv_head);
                        // getIntValue yields 0 when hasRegDays is missing, so a missing value is
                        // stored as 0 and not as null.
                        SharedPreferencesUtils.commitInt("hasRegDays", data.getIntValue("hasRegDays"));
                        if(StringUtils.isNotEmpty(data.getString("headImgUrl"))){
                            head = data.getString("headImgUrl");
                        }else{
                            head = "";
                        }
                        SharedPreferencesUtils.commitString("rongUserId", data.getString("rongUserId"));
                        // Only the exact string "1" shows iv_headcover. A missing, empty or other
                        // isRedImg value hides it.
                        if(StringUtils.isNotEmpty(data.getString("isRedImg"))){
                            if ("1".equals(data.getString("isRedImg"))) {
                                iv_headcover.setVisibility(View.VISIBLE);
                            } else {
                                iv_headcover.setVisibility(View.GONE);
                            }
                        }else{
                            iv_headcover.setVisibility(View.GONE);
                        }

                        // When communityTimeLabel is empty, ll_txz is hidden but the previously
                        // stored label is not overwritten.
                        if (StringUtils.isNotEmpty(data.getString("communityTimeLabel"))) {
                            ll_txz.setVisibility(View.VISIBLE);
                            SharedPreferencesUtils.commitString("communityTimeLabel", data.getString("communityTimeLabel"));
                        }else {
                            ll_txz.setVisibility(View.GONE);
                        }
                        // INVISIBLE, not GONE, keeps tv_code's space in the layout, so the header
                        // does not shift when the user has no code.
                        if (StringUtils.isNotEmpty(data.getString("userCode"))){
                            tv_code.setText(data.getString("userCode"));
                            tv_code.setVisibility(View.VISIBLE);
                        }else {
                            tv_code.setVisibility(View.INVISIBLE);
                        }
                        userPoster = data.getString("userPoster");
                        SharedPreferencesUtils.commitString("headImgUrl", data.getString("headImgUrl"));
                        // Stores the sign-in state that Onclick1 checks for the ll_sign tap, and
                        // picks the matching label and icon.
                        hasSign = data.getInteger("hasSign");
                        if (1 == hasSign) {
                            tv_sign.setText("签到完成");
                            sign.setImageResource(R.mipmap.qdyl_icon5);
                        } else {
                            tv_sign.setText("签到有礼");
                            sign.setImageResource(R.mipmap.qdyl_icon4);
                        }

                        // tempType is written first and then read back, so the branches below use
                        // the stored copy. getIntValue turns a missing tempType into 0, which
                        // takes the first branch. Values other than 0, -1, -2 and 1 change none of
                        // these views.
                        SharedPreferencesUtils.commitInt("tempType", data.getIntValue("tempType"));
                        // tempType 0: hides tv_paiming1, shows ll_xieyi and iv_cover, and shows
                        // icon_join_svip on img_kt. The cover image depends on userType being
                        // exactly "1" (touxiang2) or anything else (touxiang4), and an empty
                        // endDateLabel clears tv_huiyuan.
                        if(SharedPreferencesUtils.getInt("tempType", -1)==0){
                            tv_paiming1.setVisibility(View.INVISIBLE);
                            tv_card_wenzi.setText("终身会员专属5张月卡");
                            if (StringUtils.isNotEmpty(data.getString("endDateLabel"))) {
                                tv_huiyuan.setText("会员有效期至:" + data.getString("endDateLabel"));
                            } else {
                                tv_huiyuan.setText("");
                            }
                            iv_cover.setVisibility(View.VISIBLE);
                            if("1".equals(data.getString("userType"))){
                                iv_cover.setImageResource(R.mipmap.touxiang2);
                            }else{
                                iv_cover.setImageResource(R.mipmap.touxiang4);
                            }
                            ll_xieyi.setVisibility(View.VISIBLE);
                            img_kt.setVisibility(View.VISIBLE);
                            img_kt.setImageResource(R.mipmap.icon_join_svip);
                        }else  if(SharedPreferencesUtils.getInt("tempType", -1)==-1){
                            tv_paiming1.setVisibility(View.VISIBLE);
                            tv_huiyuan.setText("您还未加入会员");
                            tv_card_wenzi.setText("双方均可得免费会期");
                            if (StringUtils.isNotEmpty(data.getString("endDateLabel"))) {
                                iv_cover.setVisibility(View.GONE);
                                iv_cover.setImageResource(R.mipmap.touxiang3);
                            } else {
                                iv_cover.setVisibility(View.GONE);
                            }
                            ll_xieyi.setVisibility(View.GONE);
                            img_kt.setImageResource(R.mipmap.icon_join_vip1);
                            img_kt.setVisibility(View.VISIBLE);
                        }else if(SharedPreferencesUtils.getInt("tempType", -1)==-2){
                            tv_paiming1.setVisibility(View.VISIBLE);
                            tv_card_wenzi.setText("双方均可得免费会期");
                            if (StringUtils.isNotEmpty(data.getString("endDateLabel"))) {
                                tv_huiyuan.setText("有效期至:" + data.getString("endDateLabel"));
                            } else {
                                tv_huiyuan.setText("");
                            }
                            iv_cover.setVisibility(View.GONE);
                            ll_xieyi.setVisibility(View.GONE);
                            img_kt.setImageResource(R.mipmap.icon_join_vip1);
                            img_kt.setVisibility(View.VISIBLE);
                        }else if(SharedPreferencesUtils.getInt("tempType", -1)==1){
                            tv_paiming1.setVisibility(View.VISIBLE);
                            tv_card_wenzi.setText("双方均可得免费会期");
                            if (StringUtils.isNotEmpty(data.getString("endDateLabel"))) {
                                tv_huiyuan.setText("有效期至:" + data.getString("endDateLabel"));
                            } else {
                                tv_huiyuan.setText("");
                            }
                            iv_cover.setVisibility(View.VISIBLE);
                            iv_cover.setImageResource(R.mipmap.touxiang1);
                            ll_xieyi.setVisibility(View.GONE);
                            img_kt.setImageResource(R.mipmap.icon_join_vip2);
                            img_kt.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toast = "服务器返回数据失败!";
                }
                // An empty toast means the call succeeded, so nothing is shown.
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(activity, toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Reads the barHeight field from the host. getActivity() is null before attach and the cast
     * fails outside MainActivity, so this is only valid once attached to that activity.
     */
    protected int topHeight() {
        return ((MainActivity) getActivity()).barHeight;
    }

    /**
     * Claims present 1 for the stored user. On success it shows a toast, turns view_jian white,
     * shows the red dot that the ll_liwu tap hides again, and opens a share dialog whose card
     * shows the stored avatar and nickname.
     */
    private void acceptGift() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("presentId", 1 + "");
        // only the parameter names are logged, never the token
        L.e("Map", map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).acceptGift(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // The refresh spinner is stopped here as well, which only matters if a pull
                // refresh is running when this answers.
                refreshLayout.finishRefresh();

                // Any non-2xx response, 401 included, lands here, because this callback has no
                // token refresh path.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }

                String toast = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject resultJson = JSON.parseObject(result);
                    int code = resultJson.getInteger("code");

                    if (code != 200) {
                        //请求失败
                        toast = resultJson.getString("message");
                    } else {
                        //请求成功
                        UIHelper.showToast(activity, "领取成功!");
                        view_jian.setBackgroundColor(Color.parseColor("#ffffff"));
                        red.setVisibility(View.VISIBLE);
                        // The listener fills the inflated fx1_item view. The dialog is passed in
                        // so each button can close it.
                        DialogFactory.showAllDialog(activity, R.layout.fx1_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                RoundedImageView iv_touxiang = view.findViewById(R.id.iv_touxiang);
                                RoundedImageView img = view.findViewById(R.id.img);
                                LinearLayout ll_pic = view.findViewById(R.id.ll_pic);
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                // The card image is the screen width less 100dp wide, with a 2.48
                                // width-to-height ratio. If dip2px(activity,100) returns 300 on a
                                // 1080px screen, the width is 780 and the height is
                                // (int)(780/2.48) = 314.
                                final int screenWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                layoutParams.width =screenWidth- UIHelper.dip2px(activity,100);
                                layoutParams.height=(int) ((screenWidth-UIHelper.dip2px(activity,100))/2.48);
                                img.setLayoutParams(layoutParams);
                                // These come from preferences, so the card shows whatever the last
                                // profile load or avatar upload stored. It is empty strings if
                                // neither has run.
                                GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl", ""), iv_touxiang);
                                tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                ImageView iv_wx = view.findViewById(R.id.iv_wx);
                                ImageView iv_wxcircle = view.findViewById(R.id.iv_wxcircle);
                                // Renders ll_pic into a bitmap and shares it to the WEIXIN_CIRCLE
                                // target. The dialog is dismissed right after the share starts,
                                // and also when no bitmap was made.
                                iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap=loadBitmapFromView(ll_pic);
                                        if(bitmap != null){
                                            UMImage image = new UMImage(activity, bitmap);
                                            new ShareAction(activity).withMedia(image)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(final SHARE_MEDIA share_media) {
                                                            // The share result is posted to the UI thread, so
                                                            // the toast works whichever thread the share
                                                            // callback runs on.
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    UIHelper.showToast(activity, "分享成功");
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                        }
                                                    }).share();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Same as the WEIXIN_CIRCLE button above, but it shares the
                                // rendered card to the WEIXIN target. Only success produces
                                // feedback; errors and cancels are silent.
                                iv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap=loadBitmapFromView(ll_pic);
                                        if(bitmap != null){
                                            UMImage image = new UMImage(activity, bitmap);
                                            new ShareAction(activity)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(image)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(final SHARE_MEDIA share_media) {
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    UIHelper.showToast(activity, "分享成功");
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                        }
                                                    }).share();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toast = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(activity, toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Repaints points from the stored value, "0" when nothing is stored, so a value changed by
     * another screen shows without a network call.
     */
    @Override
    public void onResume() {
        super.onResume();
        tv_jifen.setText(SharedPreferencesUtils.getString("points", "0"));

    }

    /**
     * ButterKnife routes taps on these ids here. Most cases open a screen and record an analytics
     * event, and the order of the two differs between cases without effect on the result.
     */
    @OnClick({R.id.guanzhu, R.id.tiwen, R.id.paiming, R.id.shoucang,  R.id.iv_erweima,  R.id.ll_jifen, R.id.ll_xiugai,
            R.id.img_kt, R.id.ll_card, R.id.ll_about, R.id.ll_invite, R.id.ll_sign, R.id.ll_liwu, R.id.fabu})
    public void Onclick1(View view) {
        switch (view.getId()) {
            case R.id.guanzhu:
                startActivity(new Intent(activity, GuanZhuActivity.class));;
                UIHelper.collectEventLog(activity, AnalyticsEvent.MineAttention,AnalyticsEvent.MineAttentionRemark,"");
                break;
            case R.id.tiwen:
                startActivity(new Intent(activity, TiWenActivity.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.MineAsk,AnalyticsEvent.MineAskRemark,"");
                break;
            case R.id.paiming:
                startActivity(new Intent(activity,PaimingAty.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_MyRank,AnalyticsEvent.Mine_MyRankRemark,"");
                break;
            case R.id.fabu:
                startActivity(new Intent(activity, FaBuActivity.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.MinePublish,AnalyticsEvent.MinePublishRemark,"");
                break;
            case R.id.shoucang:
                startActivity(new Intent(activity, ShouCangActivity.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Collection,AnalyticsEvent.Mine_CollectionRemark,"");
                break;

            case R.id.iv_erweima:
                startActivity(new Intent(activity, QrcodeAty.class));
                break;
            case R.id.ll_jifen:
                // Request code 1003 makes onActivityResult reload the profile when MinehdAty
                // finishes with RESULT_OK.
                startActivityForResult(new Intent(activity, MinehdAty.class), 1003);
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_MyHd,AnalyticsEvent.Mine_MyHdRemark,"");
                break;
            case R.id.ll_xiugai:
                startActivity(new Intent(activity, JiaoyiAty.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Mall,AnalyticsEvent.Mine_MallRemark,"");
                break;
            case R.id.img_kt:
                // -1 is also the default when tempType was never stored, so a fresh install opens
                // JionUs1Aty. 0 opens JoinWebAty with flag "1", and any other value does nothing.
                int tempType = SharedPreferencesUtils.getInt("tempType", -1);
                if (tempType == -1 || tempType == -2 || tempType == 1) {
                    startActivity(new Intent(activity, JionUs1Aty.class));
                } else {
                    if (tempType == 0) {
                        startActivity(new Intent(activity, JoinWebAty.class).putExtra("flag", "1"));
                    }
                }
                break;
            case R.id.ll_card:
                startActivity(new Intent(activity, SendCardAty.class));
                break;
            case R.id.ll_about:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_AboutUs,AnalyticsEvent.Mine_AboutUsRemark,"");
                startActivity(new Intent(activity, AboutusAty.class));
                break;
            case R.id.ll_invite:
                startActivity(new Intent(activity, InviteFriend1.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_InviteFriend,AnalyticsEvent.Mine_InviteFriendRemark,"");
                break;
            case R.id.ll_sign:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Sign,AnalyticsEvent.Mine_SignRemark,"");
                // An already-signed user goes straight to SignAty. Otherwise the loading dialog is
                // opened here and closed in sign()'s callbacks.
                if (1 == hasSign) {
                    startActivity(new Intent(activity, SignAty.class));
                } else {
                    LoadingDialog.getInstance(activity).showLoadDialog("");
                    sign();
                }
                break;
            case R.id.ll_liwu:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_TakeGift,AnalyticsEvent.Mine_TakeGiftRemark,"");
                startActivity(new Intent(activity, LiwuAty.class));
                // The red dot shown by acceptGift is cleared once the gift screen has been opened.
                red.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches a fresh tempType and endDate and stores them, then opens JionUs1Aty with request
     * code 1003, so coming back with RESULT_OK reloads the profile. A null body or a non-200 code
     * returns silently, and nothing is opened.
     */
    private void refreshUserType() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // only the parameter names are logged, never the token
        L.e("Map", map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).refreshUserType(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }

                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject resultJson = JSON.parseObject(result);
                    int code = resultJson.getInteger("code");

                    if (code != 200) {
                        //请求失败
                        resultJson.getString("message");
                    } else {
                        //请求成功
                        JSONObject data = resultJson.getJSONObject("data");
                        SharedPreferencesUtils.commitInt("tempType", data.getIntValue("tempType"));
                        SharedPreferencesUtils.commitString("endDate", data.getString("endDate"));
                        Intent intent = new Intent(activity, JionUs1Aty.class);
                        startActivityForResult(intent, 1003);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * Sends the same request as refreshUserType but only stores tempType and endDate, with no
     * navigation. Pull-to-refresh runs it alongside findUserDetailById, which also writes
     * tempType, so the stored value ends up with whichever response is handled last. The views are
     * only redrawn from it by findUserDetailById.
     */
    private void refreshUserType1() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // only the parameter names are logged, never the token
        L.e("Map", map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).refreshUserType(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }

                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject resultJson = JSON.parseObject(result);
                    int code = resultJson.getInteger("code");

                    if (code != 200) {
                        //请求失败
                        resultJson.getString("message");
                    } else {
                        //请求成功
                        JSONObject data = resultJson.getJSONObject("data");
                        SharedPreferencesUtils.commitInt("tempType", data.getIntValue("tempType"));
                        SharedPreferencesUtils.commitString("endDate", data.getString("endDate"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * Second ButterKnife dispatcher, for the header and the lower menu rows.
     */
    @OnClick({R.id.iv_head, R.id.ll_set, R.id.ll_fankui, R.id.ll_shangbang, R.id.ll_join, R.id.ll_xuke, R.id.ll_txz, R.id.ll_xieyi, R.id.ll_record, R.id.ll_record1})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_HeaderImgClick,AnalyticsEvent.Mine_HeaderImgClickRemark,"");
                // The current user's own homepage is opened by passing the stored userId as the id
                // extra.
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", SharedPreferencesUtils.getString("userId", "")));
                break;
            case R.id.ll_fankui:
                startActivity(new Intent(activity, FankuiActivity.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Suggestion,AnalyticsEvent.Mine_SuggestionRemark,"");
                break;
            case R.id.ll_shangbang:
                startActivity(new Intent(activity, HaibaoAty.class).putExtra("id", SharedPreferencesUtils.getString("userId", "")));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_PersonPoster,AnalyticsEvent.Mine_PersonPosterRemark,"");
                break;
            case R.id.ll_join:
                //加入会员
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_JoinUs,AnalyticsEvent.Mine_JoinUsRemark,"");
                // ll_join opens no screen directly. It goes through refreshUserType so the stored
                // tempType is fresh before JionUs1Aty opens.
                refreshUserType();
                break;
            case R.id.ll_xuke:
                startActivity(new Intent(activity, WebActivity.class).putExtra("url","https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/appCertificate"));
                break;
            case R.id.ll_record:
                startActivity(new Intent(activity, PlayrecordActivity.class));
                break;
            case R.id.ll_record1:
                startActivity(new Intent(activity, LivehfList.class));
                break;
            case R.id.ll_txz:
                startActivity(new Intent(activity, PasschackAty.class));
                break;
            case R.id.ll_xieyi:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_MyProtocol,AnalyticsEvent.Mine_MyProtocolRemark,"");
                // The protocol page is given the stored userId as a query parameter appended to
                // the URL.
                startActivity(new Intent(activity, WebActivity.class).putExtra("url", "https://app.example/hls/www/hdStatic/page/memberSevicerProtocolView.html?userId="+SharedPreferencesUtils.getString("userId", "")));
                break;
            case R.id.ll_set:
                startActivity(new Intent(activity, SetActivity.class));
                break;
        }
    }

    /**
     * Sends the daily sign request, with the stored phone as username and the stored userId. On
     * success it sets hasSign to 1, so the next tap opens SignAty without a request, and it opens
     * SignAty right away with flag "1".
     */
    private void sign() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("username", SharedPreferencesUtils.getString("phone", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // only the parameter names are logged, never the token
        L.e("Map", map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).sign(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the dialog that Onclick1 opened before calling sign().
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }

                String toast = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject resultJson = JSON.parseObject(result);
                    int code = resultJson.getInteger("code");

                    if (code != 200) {
                        //请求失败
                        toast = resultJson.getString("message");
                    } else {
                        //请求成功
                        hasSign = 1;
                        UIHelper.showToast(activity, "签到成功!");
                        tv_sign.setText("已签到");
                        Intent intent = new Intent(activity, SignAty.class);
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toast = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(activity, toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Exchanges the stored refresh_token for new tokens. The response is read as a flat object
     * with access_token and refresh_token, not through the code/data wrapper the other calls use.
     */
    private void refresh_token() {
        Map<String, String> map = new HashMap<>();
        map.put("refresh_token", SharedPreferencesUtils.getString("refresh_token", ""));
        // only the parameter names are logged, never the token
        L.e("Map", map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).refresh_token(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }

                String toast = "";
                try {
                    // the response carries the new tokens, so it is not logged
                    String result = response.body().string();
                    JSONObject resultJson = JSON.parseObject(result);
                    // A non-empty access_token replaces both stored tokens. Anything else, such as
                    // an error object, clears app data and finishes the host activity, which ends
                    // the session.
                    if (StringUtils.isNotEmpty(resultJson.getString("access_token"))) {
                        SharedPreferencesUtils.commitString("token", resultJson.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token", resultJson.getString("refresh_token"));
                    } else {
                        UIHelper.clearApp(activity);
                        activity.finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toast = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(activity, toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private static final int RC_CAMERA1 = 124;
    /**
     * Passed to the picker as the preselection, and replaced by the picker's result in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Only CAMERA is checked before opening the picker. The picker allows exactly one image,
     * offers the camera, crops at 1:1 with a draggable frame, and compresses images of 100 kb or
     * more. The choice returns through onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera1() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            PictureSelector.create(Mine2Fragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            EasyPermissions.requestPermissions(Mine2Fragment.this, "需要访问相机权限", RC_CAMERA1, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used. The compressed path wins, then a
                    // non-empty cut path, then the original path.
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).isCompressed()) {
                            // The file is uploaded and also shown on iv_head at once, so the new
                            // avatar appears before the upload answers and stays even if it fails.
                            modifyHead(new File(selectList.get(0).getCompressPath()));
                            Glide.with(activity).load(new File(selectList.get(0).getCompressPath())).into(iv_head);
                        } else {
                            if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                                modifyHead(new File(selectList.get(0).getCutPath()));
                                Glide.with(activity).load(new File(selectList.get(0).getCutPath())).into(iv_head);
                            } else {
                                modifyHead(new File(selectList.get(0).getPath()));
                                Glide.with(activity).load(new File(selectList.get(0).getPath())).into(iv_head);
                            }
                        }
                    }
                    break;
                // Shared code for screens opened with 1003 (MinehdAty and JionUs1Aty): a
                // successful return reloads the profile.
                case 1003:
                    findUserDetailById();
                    break;
            }
        }
    }
    /**
     * Uploads the image as multipart part "file" under its own file name, passing the stored token
     * and userId. On code 200 it stores the returned data.url as headImgUrl and, when a RongIM
     * instance exists, refreshes its cached UserInfo with the stored rongUserId, nickname and
     * avatar. An empty URL is passed as a null Uri.
     */
    private void modifyHead(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpUtil.getInstance().createReq(RetrofitService.class).appUpload(SharedPreferencesUtils.getString("token", ""), SharedPreferencesUtils.getString("userId", ""), part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Unlike the other callbacks, a null body here shows the connection-error toast.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    return;
                }

                String toast = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject resultJson = JSON.parseObject(result);
                    int code = resultJson.getInteger("code");

                    if (code != 200) {
                        //请求失败
                        toast = resultJson.getString("message");
                    } else {
                        //请求成功
                        UIHelper.showToast(activity, "修改成功");
                        JSONObject object = resultJson.getJSONObject("data");
                        SharedPreferencesUtils.commitString("headImgUrl", object.getString("url"));
                        if(RongIM.getInstance()!=null){
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(SharedPreferencesUtils.getString("rongUserId",""), SharedPreferencesUtils.getString("nickname",""), (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl",""))?Uri.parse( SharedPreferencesUtils.getString("headImgUrl","")):null)));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toast = "服务器返回数据失败!";
                }
                // The dialog is closed again on error paths. This has no further effect after the
                // close at the top of onResponse.
                if (StringUtils.isNotEmpty(toast)) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Called when a fragment transaction hides or shows this fragment. Showing it again reloads
     * the profile, so switching back to this tab brings fresh data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            L.e("12312213123");
        }else{
            L.e("666666666666666");
            findUserDetailById();
        }
    }
    /**
     * Returns the view's drawing-cache bitmap, which can be null, and leaves drawing cache enabled
     * on the view afterwards. It returns null for a null view.
     */
    public Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * Draws the view into a new bitmap of its current size. The view must already be laid out: a
     * zero width or height makes Bitmap.createBitmap throw IllegalArgumentException. ARGB_4444
     * uses two bytes per pixel, so a 780 by 400 card takes 624,000 bytes.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }

        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        Canvas c = new Canvas(bmp);

        // Shifting by the negative scroll offsets puts the scrolled-to content at the bitmap's
        // origin, not the unscrolled top-left.
        c.translate(-v.getScrollX(), -v.getScrollY());//注意，绘制的内容要根据scrollX、scrollY偏移一下
        v.draw(c);
        return bmp;
    }


    /**
     * Sets up a WebView with JavaScript, file access, zoom, wide viewport, DOM storage and no
     * caching. It ties page progress to the given ProgressBar and keeps link navigation inside the
     * same WebView.
     */
    private void webSet(WebView webView, final ProgressBar myProgressBar) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode only exists from API 21, hence the version check. Compatibility
            // mode lets some insecure subresources load on a secure page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100. Only a bar that is INVISIBLE is made visible again, so
                // one set to GONE on completion stays GONE during later loads while its progress
                // value keeps updating.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Answers every geolocation prompt with allow set to true and retain set to false,
                // so each origin is granted for this request without the answer being remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isNotEmpty(title)) {

                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return false;
            }
        });
    }

    /**
     * Converts dp to pixels through GuideUtils and truncates the result to int.
     */
    private int dp2px(float dpValue) {
        return (int) GuideUtils.dp2px(activity, dpValue);
    }

    /**
     * Posts one notification with fixed texts, a count of 2, auto-cancel and default sound,
     * vibration and lights. Tapping it opens PersonVideoAty. The builder gets a fixed channel id,
     * and notify id 1 means a later call replaces the earlier notification and does not add a
     * second one.
     */
    private void showNotification(){
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification =new NotificationCompat.Builder(activity,"课程通知");

        notification.setTicker("标题");
        notification.setContentTitle("显示setContentTitle");
        notification.setContentText("这里显示setContentText");
        notification.setSubText("这里显示setSubText！");
        notification.setContentInfo("这里显示ContentInfo");
        notification.setNumber(2);
        notification.setAutoCancel(true);
        notification.setWhen(System.currentTimeMillis());
        notification.setSmallIcon(R.mipmap.ic_launcher);
        //需要一个bitmap对象，所以利用解码的方式获得
        notification.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher));
        Intent intent = new Intent(activity,PersonVideoAty.class);
        // Request code 1 and flags 0 are used, so another call with an equal intent returns the
        // same PendingIntent.
        notification.setContentIntent(PendingIntent.getActivity(activity,1,intent,0));
        notification.setDefaults(Notification.DEFAULT_ALL);
        manager.notify(1,notification.build());
    }

}
