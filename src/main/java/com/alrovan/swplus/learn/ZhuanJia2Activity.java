/*
 * Shows one expert's profile screen. On creation it makes the status bar transparent, binds the
 * layout, reads the expert id from the launching Intent and requests the profile. The profile
 * response fills the views and the friend, like, collect and count fields. Later clicks read those
 * fields: like and collect send the opposite of the stored state, and on success adjust the
 * counter text by one. The friend button either opens a RongIM private chat or sends a friend
 * request. The comment button loads the comment list into a list shared with the adapter and shows
 * it in a bottom dialog, where a new comment can be posted and added at the top. Each request
 * parses a JSON body whose numeric code of 200 means success; other codes show the server's
 * message, and read or network failures show a fixed toast.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ZhunDianping1Adapter;
import com.alrovan.swplus.bean.ZhuanpingBean;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.EditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.varunest.sparkbutton.SparkButton;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The expert's id and profile state live in fields, so click handlers act on whatever the last
 * profile response stored. The id starts as the Intent extra and is replaced by the server's id
 * once the profile loads; every request and link built in this class reads it.
 */
public class ZhuanJia2Activity extends AppCompatActivity {
    /**
     * Set to this in setView and used as the Context for dialogs, toasts, Glide and the adapter;
     * it is null until setView runs, so initDate must come after it.
     */
    Activity activity;
    /**
     * Status bar height from SystemBarTintManager, used as the title bar's top margin; it stays 0
     * below API 19, where no margin is added.
     */
    public int barHeight = 0;

    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.iv_liao)
    ImageView iv_liao;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.tv_haoyou)
    TextView tv_haoyou;
    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;

    /**
     * Created in initDate over the list field itself, so changing list and then calling
     * notifyDataSetChanged updates whichever comment dialog holds this adapter.
     */
    ZhunDianping1Adapter adapter;

    /**
     * Filled from askPeopleCount only when the profile carries it, and passed to TiwenActivity as
     * an extra.
     */
    int askCount=0;

    /**
     * Overlay shown only briefly after a confirmed like: likeSet makes it visible, clicks it and
     * hides it 800 ms later; collect_button plays the same role for collecting.
     */
    @BindView(R.id.zan_button)
    SparkButton zan_button;
    @BindView(R.id.collect_button)
    SparkButton collect_button;
    /**
     * likeState and storeState hold "1" or "0" once the detail has loaded and are null before
     * that. appUserJson holds the raw appUser JSON.
     */
    String id,name,appUserJson="",likeState,storeState;
    /**
     * A value of 1 means the viewer is already a friend, so the friend button opens a chat instead
     * of the request dialog; a profile without isMyFriend leaves the current value.
     */
    int isMyFriend=0;
    /**
     * Chat user id from the profile, used only to start the RongIM private chat.
     */
    String rongUserId="";
    /**
     * Comment rows shared with adapter; getList replaces its contents and insertSelective inserts
     * at the front.
     */
    private List<ZhuanpingBean> list= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must run before initDate, because initDate uses rl_title and activity, which
        // setView binds and assigns.
        super.onCreate(savedInstanceState);

        //透明状态栏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Below API 19 none of the status bar work runs, so barHeight stays 0 and the title bar
        // keeps its layout position.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24 and up, reflection sets the DecorView's private semi-transparent
                    // status bar color to transparent; if the class or field cannot be reached,
                    // the exception is swallowed and the translucent flag below still applies.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {

                }
            }
            // The translucent flag lets the layout extend under the status bar; the tint manager
            // then supplies the bar height and its tint is set to alpha 0.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            barHeight=tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0);// 设置透明度  0.0f为完全透明  1.0f为完全不透明
        }
        ActivityCollector.addActivity(this,this.getClass());
        setView();
        initDate();
    }

    private void initDate() {
        // Moves the title bar down by the status bar height so it sits below the translucent bar
        // rather than under it.
        UIHelper.setMargins(rl_title,0,barHeight,0,0);
        // The caller's expert id; it is used for the first profile request and then replaced by
        // the id the server returns.
        id=getIntent().getStringExtra("id");
        adapter=new ZhunDianping1Adapter(activity,list);
        expertDetail(id);
    }

    private void setView() {
        setContentView(R.layout.zhuanjia3_detail);
        // ButterKnife binds the @BindView fields and the @OnClick handler to this layout, so no
        // bound view is usable before this call.
        ButterKnife.bind(this);
        activity = this;
    }
    /**
     * One handler for eight clickable areas, dispatched by view id; most branches read fields the
     * profile response filled.
     */
    @OnClick({R.id.back,R.id.ll_detail,R.id.ll_jiahaoyou,R.id.ll_pinglun,R.id.ll_share,R.id.ll_shoucang,R.id.ll_tiwen,R.id.ll_zan})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_detail:
                // Opens ZhuanjiaActivity with the same expert id.
                startActivity(new Intent(activity,ZhuanjiaActivity.class).putExtra("id",id));
                break;
            case R.id.ll_jiahaoyou://加好友
                // Before the profile arrives isMyFriend is 0, so the request dialog is shown.
                if(1==isMyFriend){
                    RongIM.getInstance().startPrivateChat(activity, rongUserId, name);
                }else{
                    EditDialog editDialog=new EditDialog(activity);
                    // Prefills the request text with the current user's stored nickname; the user
                    // may edit it before sending.
                    editDialog.setEditText("我是"+SharedPreferencesUtils.getString("nickname","")+",请求加您为好友(^ - ^)");
                    editDialog.show();
                    editDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String content = editDialog.getText();
                            L.e(content);
                            editDialog.dismiss();
                            // The loading dialog opened here is closed by addApply's callbacks on
                            // both response and failure.
                            LoadingDialog.getInstance(activity).showLoadDialog("");
                            addApply(content,id);
                        }
                    });
                    editDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            editDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_pinglun:
                // Each tap fetches the comments again and opens a new dialog when they arrive.
                getList();
                break;
            case R.id.ll_share:
                // The share link carries the expert's name and id as query parameters; name is the
                // nickname from the profile response.
                UMWeb web = new UMWeb("https://share.example/hls/www/hdStatic/page/expertShare.html?name="+name+"&userId="+id);
                web.setTitle(name);
                web.setDescription("专家信息");
                // Only WeChat and WeChat Moments are offered, and only a successful share gives
                // feedback.
                new ShareAction(activity)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // The toast is posted through runOnUiThread, so it shows on the UI
                                // thread whatever thread delivers onResult.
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
                        })
                        .open();
                break;
            case R.id.ll_shoucang:
                // Sends the opposite of the stored state: with storeState "1" it asks to
                // uncollect, and with "0" or null (profile not yet loaded) it asks to collect.
                if("1".equals(storeState)){
                    storeSet(id,"0");
                }else{
                    storeSet(id,"1");
                }
                break;
            case R.id.ll_tiwen:
                // Request code 1001 tags the result of the question screen.
                startActivityForResult(new Intent(activity,TiwenActivity.class).putExtra("res",appUserJson).putExtra("askCount",askCount),1001);
                break;
            case R.id.ll_zan:
                // Same toggle rule as collecting: "1" sends "0", while "0" or a not-yet-loaded
                // null sends "1".
                if("1".equals(likeState)){
                    likeSet(id,"0");
                }else{
                    likeSet(id,"1");
                }
                break;
        }
    }

    /**
     * 专家的详情
     */
    private void expertDetail(String expertId) {
        // The profile query is sent as a parameter map holding the stored token, the viewer's
        // userId and the expert id.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("expertId",expertId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .expertDetail(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog is closed first on every response, before the body is
                        // checked.
                        LoadingDialog.closeLoadDialog();
                        // Retrofit returns a null body for a non-2xx HTTP status, which ends here
                        // with a retry toast.
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity,"请求失败,请重试!");
                            return;
                        }
                        // error gathers one message from whichever branch fails so that a single
                        // toast is shown at the end; it stays empty on success.
                        String error="";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            // The JSON code, not the HTTP status, decides the outcome: 200 fills
                            // the screen, 401 goes to UIHelper.clearApp, and any other code shows
                            // the server's message.
                            int code = jsonObject.getInteger("code");// 状态信息
                            if (200 == code) {
                                //请求成功
                                JSONObject appUser=jsonObject.getJSONObject("appUser");
                                name = appUser.getString("nickname");
                                // The whole appUser object is kept as raw JSON text and handed to
                                // TiwenActivity. Until this response arrives, appUserJson is "" and
                                // askCount is 0.
                                appUserJson=jsonObject.getString("appUser");
                                // With a poster URL, Glide loads it into the background image;
                                // without one, the name is drawn over the default background at a
                                // position scaled from the design.
                                if(StringUtils.isNotEmpty(appUser.getString("userPoster"))){
                                    Glide.with(activity)
                                            .load(appUser.getString("userPoster"))
                                            .apply(Contains.options4)
                                            .into(bg);
                                }else{
                                    WindowManager manager= (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                    // Width and height of the default display, used only to scale
                                    // the name's position.
                                    int width=manager.getDefaultDisplay().getWidth();
                                    int height=manager.getDefaultDisplay().getHeight();
                                    L.e(width+"----"+height);
                                    int h=1920;
                                    int w=1080;
                                    // 按 1080x1920 设计稿比例计算名字的位置
                                    int a=height*1330/h;
                                    int b=width*189/w;
                                    L.e(a+"----"+b);
                                    // A name longer than four characters is cut: a five-character
                                    // name shows its first three characters plus "...", while a
                                    // four-character name is shown whole.
                                    if(name.length()>4){
                                        tv_name1.setText(name.substring(0,3)+"...");
                                    }else{
                                        tv_name1.setText(name);
                                    }
                                    // b becomes the left margin and a the top margin of the name.
                                    UIHelper.setMargins(tv_name1,b,a,0,0);

                                }
                                // Replaces the Intent id with the server's id, which every later
                                // request and the share link use.
                                id = appUser.getString("id");
                                // Integer fields are overwritten only when present, so a missing
                                // isMyFriend keeps the earlier value.
                                if(null!=appUser.getInteger("isMyFriend")){
                                    isMyFriend=appUser.getInteger("isMyFriend");
                                }
                                // Friend state sets both the label and the icon of the friend
                                // button; the same value decides chat or request in Onclick.
                                if(1==isMyFriend){
                                    tv_haoyou.setText("聊一聊");
                                    iv_liao.setImageResource(R.mipmap.icon_pinglun_copy);
                                }else{
                                    tv_haoyou.setText("加好友");
                                    iv_liao.setImageResource(R.mipmap.icon_jiahaoyou2);
                                }
                                rongUserId = appUser.getString("rongUserId");
                                // Counts are written as plain integer text, with "0" when absent,
                                // because likeSet and storeSet later parse this text to add or
                                // subtract one.
                                if(null!=appUser.getInteger("likecount")){
                                    tv_zan.setText(""+appUser.getInteger("likecount"));
                                }else{
                                    tv_zan.setText("0");
                                }
                                if(null!=appUser.getInteger("cellectcount")){
                                    tv_shoucang.setText(""+appUser.getInteger("cellectcount"));
                                }else{
                                    tv_shoucang.setText("0");
                                }
                                // A missing, empty or non-"1" likeState counts as not liked, so
                                // after a successful load likeState is always "1" or "0" and
                                // matches the icon.
                                if(StringUtils.isNotEmpty(appUser.getString("likeState"))){
                                    if("1".equals(appUser.getString("likeState"))){
                                        iv_zan.setImageResource(R.mipmap.icon_dianzan_weicopy);
                                        likeState="1";
                                    }else{
                                        iv_zan.setImageResource(R.mipmap.icon_dianzan_weidianji);
                                        likeState="0";
                                    }
                                }else{
                                    iv_zan.setImageResource(R.mipmap.icon_dianzan_weidianji);
                                    likeState="0";
                                }
                                // Collect state follows the same rule: only "1" shows the
                                // collected icon, and anything else stores "0".
                                if(StringUtils.isNotEmpty(appUser.getString("storeState"))){
                                    if("1".equals(appUser.getString("storeState"))){
                                        iv_shoucang.setImageResource(R.mipmap.icon_shoucang_weicopy);
                                        storeState="1";
                                    }else{
                                        iv_shoucang.setImageResource(R.mipmap.icon_shoucang2);
                                        storeState="0";
                                    }
                                }else{
                                    iv_shoucang.setImageResource(R.mipmap.icon_shoucang2);
                                    storeState="0";
                                }
                                // Server comment count; insertSelective later replaces it with the
                                // local list size.
                                if(null!=appUser.getInteger("commentcount")){
                                    tv_pinglun.setText(""+appUser.getInteger("commentcount"));
                                }else{
                                    tv_pinglun.setText("0");
                                }
                                if(null!=appUser.getInteger("askPeopleCount")){
                                    askCount=appUser.getInteger("askPeopleCount");
                                }

                            } else if(401==code){
                                // On code 401 error stays empty, so clearApp runs with no toast
                                // after it.
                                UIHelper.clearApp(activity);
                            } else {
                                error = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error ="服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(error)){
                            UIHelper.showToast(activity,error);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Failures with no usable response close the loader and show a fixed
                        // connection message.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");

                    }
                });
    }
    /**
     * 点赞设定
     */
    private void likeSet(String objectId,String status) {
        // Sent as a JSON body with the token as a separate argument; status is "1" to like or "0"
        // to unlike, chosen in Onclick from likeState.
        JSONObject param=new JSONObject();
        param.put("expertId",objectId);
        param.put("status",status);
        param.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .likeSet(body,SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity,"请求失败,请重试!");
                            return;
                        }
                        String error="";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");// 状态信息
                            // The screen changes only after the server confirms, so a rejected or
                            // failed request leaves the icon, count and likeState as they were.
                            if (200 == code) {
                                //请求成功
                                if("1".equals(status)){
                                    iv_zan.setImageResource(R.mipmap.icon_dianzan_weicopy);
                                    // Adjusts the shown count locally instead of reloading the
                                    // profile: "12" becomes "13" on a like, and "13" becomes "12"
                                    // on an unlike.
                                    tv_zan.setText(""+(Integer.parseInt(tv_zan.getText().toString())+1));
                                    likeState="1";
                                    // The overlay is made visible and clicked so it plays its
                                    // effect, then the posted Runnable hides it 800 ms later.
                                    zan_button.setVisibility(View.VISIBLE);
                                    zan_button.performClick();
                                    // new Handler() binds to the Looper of the current thread, so
                                    // the hide runs on the thread that ran this callback.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            zan_button.setVisibility(View.GONE);
                                        }
                                    }, 800);
                                }else{
                                    iv_zan.setImageResource(R.mipmap.icon_dianzan_weidianji);
                                    tv_zan.setText(""+(Integer.parseInt(tv_zan.getText().toString())-1));
                                    likeState="0";
                                }
                            } else {
                                error = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error ="服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(error)){
                            UIHelper.showToast(activity,error);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");

                    }
                });
    }
    /**
     * 收藏
     */
    private void storeSet(String objectId, String status) {
        // Collecting sends objectId rather than expertId, together with storetype "1"; status
        // comes from storeState in Onclick.
        JSONObject param=new JSONObject();
        param.put("objectId",objectId);
        param.put("status",status);
        param.put("storetype","1");
        param.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .storeSet(body,SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity,"请求失败,请重试!");
                            return;
                        }
                        String error="";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");// 状态信息
                            if (200 == code) {
                                //请求成功
                                if("1".equals(status)){
                                    iv_shoucang.setImageResource(R.mipmap.icon_shoucang_weicopy);
                                    // Same local counter arithmetic as likeSet, applied to the
                                    // collect count: "4" becomes "5" on collect and goes back to
                                    // "4" on uncollect.
                                    tv_shoucang.setText(""+(Integer.parseInt(tv_shoucang.getText().toString())+1));
                                    storeState="1";
                                    // The collect overlay is shown, clicked and hidden after 800
                                    // ms, the same way as the like overlay.
                                    collect_button.setVisibility(View.VISIBLE);
                                    collect_button.performClick();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            collect_button.setVisibility(View.GONE);
                                        }
                                    }, 800);
                                }else{
                                    iv_shoucang.setImageResource(R.mipmap.icon_shoucang2);
                                    tv_shoucang.setText(""+(Integer.parseInt(tv_shoucang.getText().toString())-1));
                                    storeState="0";
                                }
                            } else {
                                error = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error ="服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(error)){
                            UIHelper.showToast(activity,error);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");

                    }
                });
    }
    /**
     * 加好友
     */
    private void addApply(String content, String applyUserId) {
        // The current user is the asker and the expert id is the one asked; remark is the text
        // edited in the request dialog.
        JSONObject param=new JSONObject();
        param.put("askUserId",SharedPreferencesUtils.getString("userId",""));
        param.put("replyUserId",applyUserId);
        param.put("remark",content);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addApply(body,SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity,"请求失败,请重试!");
                            return;
                        }
                        String error="";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");// 状态信息
                            // Success only shows a confirmation; isMyFriend and the friend button
                            // stay as they were until the profile loads again.
                            if (200 == code) {
                                //请求成功
                                UIHelper.showToast(activity,"请求已发送！");
                            } else {
                                error = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error ="服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(error)){
                            UIHelper.showToast(activity,error);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");

                    }
                });
    }
    /**
     * Fetches this expert's comments and, on success, opens a bottom dialog that lists them and
     * offers an input for a new comment.
     */
    public void getList(){
        Map<String, String> map = new HashMap<>();
        // Only page 1 is requested, with length 99000.
        map.put("length","99000");
        map.put("page","1");
        map.put("expertId",id+"");
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findExpertComment(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Unlike the other requests, a null body returns silently with no toast,
                        // and this method opens no loading dialog.
                        if (null == response.body()) {
                            return;
                        }
                        String error="";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");// 状态信息
                            if (200 == code) {
                                List<ZhuanpingBean> lists=JSON.parseArray(jsonObject.getString("data"),ZhuanpingBean.class);
                                // The shared list is cleared in both branches, so an empty or
                                // missing data array gives an empty dialog with a count of 0.
                                if(null!=lists&&!lists.isEmpty()){
                                    list.clear();
                                    list.addAll(lists);
                                }else{
                                    list.clear();
                                }
                                // DialogFactory shows the pinglun_item layout with CustomDialog at
                                // the bottom of the screen and hands the inflated view and the
                                // dialog to this listener to wire up.
                                DialogFactory.showAllDialog(activity,R.layout.pinglun_item, R.style.CustomDialog,0,Gravity.BOTTOM,0.7f,0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, Dialog dialog) {
                                        ImageView iv_close=view.findViewById(R.id.iv_close);
                                        ListView listView=view.findViewById(R.id.listview);
                                        TextView tv_num=view.findViewById(R.id.tv_num);
                                        EditText et_content=view.findViewById(R.id.et_content);
                                        TextView tv_send=view.findViewById(R.id.tv_send);
                                        // The same adapter instance is attached to each new
                                        // dialog's ListView; it reads the shared list, so the
                                        // refilled rows appear.
                                        listView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        tv_num.setText(list.size()+"条评论");
                                        tv_send.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Text that StringUtils.isNotEmpty rejects is
                                                // refused with a toast before any request is made.
                                                if(!StringUtils.isNotEmpty(et_content.getText().toString())){
                                                    UIHelper.showToast(activity,"请输入评论内容");
                                                    return;
                                                }
                                                // The EditText and count label are passed along so
                                                // the success callback can read and clear the input
                                                // and update the count.
                                                insertSelective(et_content.getText().toString(),et_content,tv_num);
                                            }
                                        });
                                        // Tapping view1 or the close icon dismisses the same
                                        // dialog.
                                        view.findViewById(R.id.view1) .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        iv_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            } else {
                                error = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error ="服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(error)){
                            UIHelper.showToast(activity,error);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");

                    }
                });
    }
    /**
     * Posts a new comment on this expert and, on success, adds it to the top of the shared list
     * without reloading from the server.
     */
    private void insertSelective(String content,EditText et_content,TextView tv_num) {
        JSONObject param=new JSONObject();
        param.put("content",content);
        param.put("expertId",id);
        param.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addExpertComment(body,SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity,"请求失败,请重试!");
                            return;
                        }
                        String error="";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");// 状态信息
                            if (200 == code) {
                                // The new row is built locally: its id is commentId from the
                                // response, the author name and avatar come from stored
                                // preferences, the time label is fixed and likes start at zero.
                                ZhuanpingBean bean=new ZhuanpingBean();
                                bean.setId(jsonObject.getInteger("commentId"));
                                bean.setNickname(SharedPreferencesUtils.getString("nickname",""));
                                bean.setCreateDateLabel("刚刚");
                                bean.setHeadImgUrl(SharedPreferencesUtils.getString("headImgUrl",""));
                                // Content is read from the EditText when the response arrives, so
                                // the field must not be cleared before this line; it is cleared at
                                // the end of this branch.
                                bean.setContent(et_content.getText().toString());
                                bean.setLikecount(0); bean.setLikeState(0);
                                // Index 0 puts the newest comment first.
                                list.add(0,bean);
                                adapter.notifyDataSetChanged();
                                // Both the dialog header and the screen's comment counter become
                                // the local list size: 5 loaded comments plus this one show 6,
                                // replacing the server's commentcount on the main screen.
                                tv_num.setText(list.size()+"条评论");
                                tv_pinglun.setText(""+list.size());
                                UIHelper.displaykeyboard(activity,et_content);
                                UIHelper.showToast(activity,"评论成功");
                                et_content.setText("");

                            } else {
                                error = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error ="服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(error)){
                            UIHelper.showToast(activity,error);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");

                    }
                });
    }


}
