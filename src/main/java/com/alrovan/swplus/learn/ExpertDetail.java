/*
 * Shows one expert's profile page, with the expert id taken from the "id" intent extra, and lets
 * the user like, follow, book a live session or open a private chat. onCreate sets up the
 * translucent status bar, binds the views and wires the list adapters, then calls expertHomePage.
 * That call's callback fills the header, the like and follow state, the latest live block and two
 * short lists. The click handlers call likeSet, attention and subscribe, which read and update the
 * same likeState and isAttention fields and views. An app bar offset listener fades the toolbar,
 * status bar tint and cover image as the header collapses.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Dongtai3Adapter;
import com.alrovan.swplus.adapter.Question1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.FensiActivity;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ExpandTextView;
import com.alrovan.swplus.widget.MyListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 专家首页
 */
public class ExpertDetail extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_yuyue)
    TextView tv_yuyue;
    /**
     * Holds the introduction text; its expand or collapse state is kept in the state field and
     * passed back through setChanged on each click.
     */
    @BindView(R.id.tv_jieshao)
    ExpandTextView tv_jieshao;
    /**
     * Shows questionList entries from the home page response through adapter1, backed by list1.
     */
    @BindView(R.id.listview1)
    MyListView listview1;
    /**
     * Shows publishList entries through adapter2, backed by list2; tapping a row opens that
     * entry's detail screen.
     */
    @BindView(R.id.listview2)
    MyListView listview2;
    @BindView(R.id.ll_list1)
    LinearLayout ll_list1;
    @BindView(R.id.ll_list2)
    LinearLayout ll_list2;
    /**
     * Its measured height, taken after layout, is subtracted from the screen height to size view1.
     */
    @BindView(R.id.rl_card)
    RelativeLayout rl_card;
    @BindView(R.id.view1)
    View view1;
    /**
     * Shows one or two tags built from the field1 and field2 values of the response.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shown with animBottomIn once the app bar is at least half collapsed, and hidden with
     * animBottomOut below half.
     */
    @BindView(R.id.ll_xihuan)
    LinearLayout ll_xihuan;
    /**
     * Expert id from the "id" extra; sent with every request here and passed to every screen
     * opened from this page.
     */
    String id;
    /**
     * Built in onCreate over list1; expertHomePage refills list1 in place and then notifies this
     * adapter.
     */
    Question1Adapter adapter1;
    Dongtai3Adapter adapter2;
    private AppBarLayout appbar;
    String expertId = "";
    /**
     * Backing list for adapter1, so it must be cleared and refilled in place rather than replaced,
     * or the adapter keeps showing the old list.
     */
    List<Map<String, String>> list1 = new ArrayList<>();
    /**
     * One false entry per list1 item, rebuilt together with list1 and handed to adapter1.setList.
     */
    private List<Boolean> listBoolean = new ArrayList<>();
    List<Map<String, String>> list2 = new ArrayList<>();
    /**
     * One false entry per list2 item, rebuilt together with list2 and handed to adapter2.setList.
     */
    List<Boolean> list3 = new ArrayList<>();
    /**
     * Set from the response, defaulting to "0" when the field is missing, and rewritten by likeSet
     * after a successful request.
     */
    String likeState = "";//点赞状态：0未点赞，1已点赞
    /**
     * Stays "" until the home page response arrives; Onclick only treats "0" as not followed, so a
     * tap on ll_guanzhu before then shows the unfollow dialog.
     */
    String isAttention = "";//是否关注：0未关注，1已关注
    /**
     * Screen height in pixels, read in initView and used to size view1 once rl_card has been laid
     * out.
     */
    int heightPixels;

    /**
     * Only created on KitKat and above; the offset listener calls it on every app bar scroll.
     */
    SystemBarTintManager tintManager;
    /**
     * Status bar height used as the top margin of the toolbar and back button; it stays 0 below
     * KitKat, where no tint manager is created.
     */
    int barHeight;
    Animation animBottomIn;
    Animation animBottomOut;
    /**
     * Tracks whether ll_xihuan is showing, so each animation starts once per crossing of the
     * halfway point instead of on every offset event.
     */
    boolean flagDisplay = false;
    /**
     * Title of the chat screen; only set when the caller passes a non-empty "name" extra.
     */
    String name = "";
    /**
     * Chat target id from the intent; when it stays "", the tv_zixun click shows a toast instead
     * of opening a conversation.
     */
    String rongUserId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //更改系统状态栏字体颜色 深色
        UIHelper.setAndroidNativeLightStatusBar(this,true);

        //强制用户竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // On Android N and later the decor view's private semi-transparent status bar color is
            // set to transparent through reflection; any failure is swallowed, so the platform
            // default stays in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = null;
                    field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 创建状态栏的管理实例
            tintManager = new SystemBarTintManager(this);
            //获得状态栏的高度
            barHeight = tintManager.getConfig().getStatusBarHeight();
            // 激活状态栏设置
            tintManager .setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager .setNavigationBarTintEnabled(false);
            // 状态栏初始完全透明
            tintManager .setStatusBarAlpha(0f);
        }
        ActivityCollector.addActivity(this,this.getClass());
        // The layout must be set before ButterKnife.bind, because bind looks up each @BindView id
        // in the current content view.
        setContentView(R.layout.expert_detail);
        ButterKnife.bind(this);
        // The "id" extra is the expert id used by every request and every screen opened from here.
        // initView reads the same extra again into expertId.
        id = getIntent().getStringExtra("id");
        // Starts empty; expertHomePage writes the nickname or cnname into it once the response
        // arrives.
        title.setText("");
        //私聊进入判断
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))){
            // With a "name" extra the page is in chat mode: tv_zixun replaces iv_vip, and name and
            // rongUserId feed the conversation URI built in Onclick.
            tv_zixun.setVisibility(View.VISIBLE);
            iv_vip.setVisibility(View.GONE);
            name = getIntent().getStringExtra("name");
            rongUserId = getIntent().getStringExtra("rongUserId");
        }else {
            tv_zixun.setVisibility(View.GONE);
            iv_vip.setVisibility(View.VISIBLE);
        }
        // appbarLayout 未展开、展开 toolbar 动画
        animBottomIn = AnimationUtils.loadAnimation(this, R.anim.anim_trans_from_bottom);
        // Paired with animBottomIn: one slides ll_xihuan in when the header passes half collapsed,
        // the other runs when it drops back below half.
        animBottomOut = AnimationUtils.loadAnimation(this, R.anim.anim_layout_bottom_out);
        // initView must run before initListener, because it assigns appbar and initListener calls
        // a method on it.
        initView();
        initListener();
        // Both adapters are created before expertHomePage is called, because its callback calls
        // setList and notifyDataSetChanged on them.
        adapter1 = new Question1Adapter(this,list1);
        listview1.setAdapter(adapter1);
        adapter2 = new Dongtai3Adapter(this,list2);
        listview2.setAdapter(adapter2);
        // Opens the dynamic detail screen with the "id" value of the tapped publishList entry.
        adapter2.setOnItemclickListener(new Dongtai3Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int pos) {
                startActivity(new Intent(ExpertDetail.this, DynamicdetailAty.class)
                        .putExtra("id",list2.get(pos).get("id")));
            }
        });
        // Called last, so the views, adapters and the app bar listener all exist by the time the
        // response is handled.
        expertHomePage(id);
    }
    /**
     * Expand flag of tv_jieshao; each expand or collapse click flips it and passes it back to the
     * view.
     */
    private boolean state = false;
    /**
     * Maps the app bar's collapse fraction onto the back icon, ll_xihuan visibility and the
     * toolbar, status bar and cover alphas.
     */
    private void initListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset是负数
                float percent = (Math.abs(verticalOffset)*1.0f) / ((appBarLayout.getTotalScrollRange()*1.0f));
                // percent is the fraction collapsed: with a scroll range of 400, an offset of -200
                // gives 0.5 and -400 gives 1.0, which switches the back icon. A range of 0 gives
                // NaN, which fails both comparisons below.
                if (percent==1.0f){
                    back.setImageResource(R.mipmap.back123);
                }else {
                    back.setImageResource(R.mipmap.tabbar_return_icon);
                }
                // flagDisplay stops the slide-in from restarting on every event while percent
                // stays at or above 0.5, and the slide-out from restarting while it stays below.
                if (percent>=0.5){
                    if (!flagDisplay){
                        ll_xihuan.setVisibility(View.VISIBLE);
                        ll_xihuan.startAnimation(animBottomIn);
                        flagDisplay = true;
                    }
                }else{
                    if (flagDisplay){
                        flagDisplay = false;
                        ll_xihuan.setVisibility(View.GONE);
                        ll_xihuan.startAnimation(animBottomOut);
                    }
                }
                // 动态改变状态栏颜色和标题栏颜色
                tintManager .setStatusBarAlpha(percent);
                tintManager .setStatusBarTintResource(R.color.white);
                // Toolbar and cover fade in opposite directions: at percent 0.25 the toolbar alpha
                // is 0.25 and the cover alpha is 0.75.
                toolbar.setAlpha(percent);
                toolbar.setBackgroundResource(R.color.white);
                iv_cover.setAlpha(1.0f-percent);
            }
        });
    }

    private void initView() {
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        expertId = getIntent().getStringExtra("id");
        // Moves the toolbar and back button below the translucent status bar by barHeight, so this
        // relies on onCreate having set barHeight first.
        UIHelper.setMargins(toolbar,0,barHeight,0,0);
        UIHelper.setMargins(back,0,barHeight,0,0);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
    }

    /**
     * Dispatches each bound click by view id; the follow, like and booking branches start requests
     * whose callbacks update this page's state.
     */
    @OnClick({R.id.back, R.id.tv_zixun, R.id.tv_yuyue, R.id.ll_guanzhu, R.id.iv_head,
            R.id.ll_more1, R.id.ll_like, R.id.ll_more2, R.id.ll_fensi})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_zixun:
                // expertId holds the same "id" extra as id and is only used as the analytics payload
                // here.
                UIHelper.collectEventLog(this, AnalyticsEvent.coach_zixun, AnalyticsEvent.coach__zixunRemark,expertId);
                //跳转至融云界面
                if (!TextUtils.isEmpty(rongUserId)) {
                    if(RongContext.getInstance() == null){
                        UIHelper.showToast("startPrivateChat. RongIM SDK not init, please do after init.");
                        return;
                    }
                    String pkgName = this.getApplicationInfo().packageName;
                    Uri uri = Uri.parse("rong://" + pkgName)
                            .buildUpon()
                            .appendPath("conversation")
                            .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                            .appendQueryParameter("targetId", rongUserId)
                            .appendQueryParameter("title", name)
                            .build();
                    Intent intent = new Intent("android.intent.action.VIEW", uri);

                    intent.setPackage(pkgName);
                    intent.putExtra("flag","1");
                    this.startActivity(intent);
                }else {
                    UIHelper.showToast("startPrivateChat. context or targetUserId can not be empty!!!");
                }
                break;
            case R.id.tv_yuyue:
                // yuyueId is only set when the home page response contains recentlyLive; otherwise
                // tv_yuyue is hidden. The button is made unclickable once the session is booked.
                subscribe(yuyueId,tv_yuyue);
                break;
            case R.id.ll_guanzhu:
                UIHelper.collectEventLog(this, AnalyticsEvent.Expert_Attention, AnalyticsEvent.Expert_AttentionRemark,id);
                // When not followed, the request goes straight out with a loading dialog.
                // Otherwise a confirmation dialog appears, where the cancel button sends the same
                // attention request, because its callback decides follow or unfollow from
                // isAttention. Tapping the dialog's root view only dismisses it.
                if (isAttention.equals("0")){
                    LoadingDialog.getInstance(ExpertDetail.this).showLoadDialog("");
                    attention(id);
                }else {
                    DialogFactory.showAllDialog1(this, R.layout.guanzhu_2, R.style.CustomDialog, 0,
                            Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, final Dialog dialog) {
                            Button cancel = (Button) view.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoadingDialog.getInstance(ExpertDetail.this).showLoadDialog("");
                                    attention(id);
                                    dialog.dismiss();
                                }
                            });
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.iv_head:
                startActivity(new Intent(this,PersonHomepageAty.class).putExtra("id",id));
                break;
            case R.id.ll_more1:
                startActivity(new Intent(this,QuestionList.class)
                        .putExtra("id",id));
                break;
            case R.id.ll_more2:
                startActivity(new Intent(this,DongtaiList.class)
                        .putExtra("id",id));
                break;
            case R.id.ll_like:
                // Toggles the like: "1" sends "0", and any other value, including "" before the
                // page loads, sends "1".
                if ("1".equals(likeState)){//取消点赞
                    likeSet(id,"0");
                }else
                    likeSet(id,"1");
                break;
            case R.id.ll_fensi:
                startActivity(new Intent(this,FensiActivity.class).putExtra("id",id));
                break;
        }
    }
    /**
     * Posts a JSON body with expertId, the requested status and the stored userId, passing the
     * token as a separate argument. On code 200 the icon, color and likeState are changed to match
     * the status sent, and only cancelling shows a toast. This id parameter hides the field of the
     * same name.
     */
    private void likeSet(String id,final String status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("expertId", id);
        jsonObject.put("status", status);//点赞状态0：未点赞，1：已点赞
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().
                createReq(RetrofitService.class).likeSet(body,SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String info = "";
                        // A null body means no JSON to read, so a retry toast is shown and the
                        // method returns.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ExpertDetail.this,"请求失败,请重试!");
                            return;
                        }
                        try {
                            String st = response.body().string();
                            L.e(st);
                            JSONObject jsonObject = JSON.parseObject(st);
                            int code = jsonObject.getInteger("code");
                            // The body is expected to be JSON with an integer code; 200 counts as
                            // success, and any other value shows the server's message.
                            if (code != 200) {
                                info = jsonObject.getString("message");
                            } else {
                                if ("1".equals(status)){//已点赞
                                    tv_like.setCompoundDrawablesWithIntrinsicBounds(
                                            R.mipmap.icon_expert_dislike, 0, 0, 0);
                                    tv_like.setTextColor(Color.parseColor("#FF6E0A"));
                                    likeState = "1";
                                }else {//未点赞
                                    UIHelper.showToast(ExpertDetail.this,"取消喜欢成功");
                                    tv_like.setCompoundDrawablesWithIntrinsicBounds(
                                            R.mipmap.icon_expert_like, 0, 0, 0);
                                    tv_like.setTextColor(Color.parseColor("#ff888888"));
                                    likeState = "0";
                                }
                                info = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            info = "服务器返回数据失败!";
                        }
                        // info stays empty on success, so a toast appears only for a server
                        // message or a read failure.
                        if (StringUtils.isNotEmpty(info)) {
                            UIHelper.showToast(ExpertDetail.this,info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ExpertDetail.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Fetches the expert's profile, latest live session and two lists in one request. It sends
     * page 1 and length 3 along with the expert id, the stored userId and the token.
     */
    private void expertHomePage(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("length","3");
        map.put("page","1");
        map.put("expertId",id);
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().
                createReq(RetrofitService.class).expertHomePage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String info = "";
                        if (response.body() == null) {
                            UIHelper.showToast(ExpertDetail.this,"请求失败,请重试!");
                            return;
                        }
                        try {
                            String st = response.body().string();
                            L.e(st);
                            JSONObject jsonObject = JSON.parseObject(st);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                info = jsonObject.getString("message");
                            } else {
                                // The whole header block is skipped when userInfo is absent,
                                // leaving the header views as they are.
                                JSONObject ucJson = jsonObject.getJSONObject("userInfo");
                                if (ucJson!=null) {
                                    GlideUtils.intoCommen(ucJson.getString("userPoster"), iv_cover);
                                    // Name fallback: a non-empty nickname wins, then a non-empty
                                    // cnname, else both name views are cleared.
                                    if(StringUtils.isNotEmpty(ucJson.getString("nickname"))){
                                        tv_name.setText(ucJson.getString("nickname"));
                                        title.setText(ucJson.getString("nickname"));
                                    }else if(StringUtils.isNotEmpty(ucJson.getString("cnname"))){
                                        tv_name.setText(ucJson.getString("cnname"));
                                        title.setText(ucJson.getString("cnname"));
                                    }
                                    else {
                                        title.setText("");
                                        tv_name.setText("");
                                    }
                                    GlideUtils.into(ucJson.getString("headImgUrl"), iv_head);
                                    if(StringUtils.isNotEmpty(ucJson.getString("jobPosition"))){
                                        tv_job.setText(ucJson.getString("jobPosition"));
                                    }
                                    //刷新融云的用户信息缓存
                                    if(RongIM.getInstance() != null){
                                        // Refreshes the chat user cache with the response's
                                        // rongUserId and nickname, without the cnname fallback; an
                                        // empty headImgUrl becomes a null Uri.
                                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(ucJson.getString("rongUserId")
                                                , ucJson.getString("nickname")
                                                ,StringUtils.isNotEmpty(ucJson.getString("headImgUrl")) ?
                                                Uri.parse(ucJson.getString("headImgUrl")) : null));
                                    }
                                    if(StringUtils.isNotEmpty(ucJson.getString("introduction"))){
                                        // Passes the current state so the text keeps its expanded
                                        // or collapsed form when the page data is loaded again.
                                        tv_jieshao.setText(ucJson.getString("introduction"),state, new ExpandTextView.Callback() {
                                            @Override
                                            public void onExpandClick() {
                                                state = !state;
                                                tv_jieshao.setChanged(state);
                                            }

                                            @Override
                                            public void onCollapseClick() {
                                                state = !state;
                                                tv_jieshao.setChanged(state);
                                            }

                                            @Override
                                            public void onLoss() {

                                            }

                                            @Override
                                            public void onTextClick() {

                                            }

                                            @Override
                                            public void onExpand() {

                                            }

                                            @Override
                                            public void onCollapse() {

                                            }
                                        });

                                    }
                                    // A missing likeState becomes "0" without touching the views.
                                    // "0" shows the grey like icon, and any other value is shown
                                    // as liked.
                                    if(StringUtils.isNotEmpty(ucJson.getString("likeState"))){
                                        likeState = ucJson.getString("likeState");
                                        if ("0".equals(likeState)){//未点赞
                                            tv_like.setText("喜欢");
                                            tv_like.setTextColor(Color.parseColor("#ff888888"));
                                            tv_like.setCompoundDrawablesWithIntrinsicBounds(
                                                    R.mipmap.icon_expert_like, 0, 0, 0);
                                        }else {//已点赞
                                            tv_like.setText("喜欢");
                                            tv_like.setTextColor(Color.parseColor("#FF6E0A"));
                                            tv_like.setCompoundDrawablesWithIntrinsicBounds(
                                                    R.mipmap.icon_expert_dislike, 0, 0, 0);
                                        }
                                    }else likeState = "0";
                                    // Same rule as likeState: a missing value becomes "0", "0"
                                    // shows "+ 关注", and anything else shows as followed.
                                    if(StringUtils.isNotEmpty(ucJson.getString("isAttention"))){
                                        isAttention = ucJson.getString("isAttention");
                                        if ("0".equals(isAttention)){
                                            tv_guanzhu.setText("+ 关注");
                                            tv_guanzhu.setTextColor(Color.parseColor("#ff888888"));
                                        }else {
                                            tv_guanzhu.setText("已关注");
                                            tv_guanzhu.setTextColor(Color.parseColor("#FF6E0A"));
                                        }
                                    }else isAttention = "0";
                                    // The three counts are shown as the server's strings, and each
                                    // falls back to "0" when empty.
                                    if(StringUtils.isNotEmpty(ucJson.getString("attention"))){
                                        tv_1.setText(ucJson.getString("attention"));
                                    }else tv_1.setText("0");
                                    if(StringUtils.isNotEmpty(ucJson.getString("questions"))){
                                        tv_2.setText(ucJson.getString("questions"));
                                    }else tv_2.setText("0");
                                    if(StringUtils.isNotEmpty(ucJson.getString("likecount"))){
                                        tv_3.setText(ucJson.getString("likecount"));
                                    }else tv_3.setText("0");
                                    // field1 is needed for any tags and field2 is optional, giving
                                    // one or two tags. When field1 is empty, the flow layout's
                                    // visibility is left as the layout sets it.
                                    if(StringUtils.isNotEmpty(ucJson.getString("field1"))){
                                        id_flowlayout.setVisibility(View.VISIBLE);
                                        final List<String > list = new ArrayList<>();
                                        list.add(ucJson.getString("field1"));
                                        if (StringUtils.isNotEmpty(ucJson.getString("field2")))
                                            list.add(ucJson.getString("field2"));
                                        id_flowlayout.setAdapter(new TagAdapter<String>(list)//field标签
                                        {
                                            @Override
                                            public View getView(FlowLayout parent, int position, String str) {
                                                TextView tv = (TextView) LayoutInflater.from(ExpertDetail.this).inflate(R.layout.tv2,
                                                        id_flowlayout, false);
                                                tv.setText(str);
                                                return tv;
                                            }
                                        });
                                    }

                                    // 按卡片高度调整 view1 的高度
                                    rl_card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // 移除 View 树的 GlobalOnLayout 事件侦听器
                                            rl_card.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            CollapsingToolbarLayout.LayoutParams p = (CollapsingToolbarLayout.LayoutParams) view1.getLayoutParams();
                                            // For example, a 1920-pixel screen, a 600-pixel card
                                            // and dip2px(40) returning 120 give view1 a height of
                                            // 1440. The listener removes itself first, so it runs
                                            // once for each response.
                                            p.height =
                                                    heightPixels -rl_card.getHeight()+UIHelper.dip2px(ExpertDetail.this,40);
                                            view1.setLayoutParams(p);
                                        }
                                    });
                                }
                                JSONObject cruserLive = jsonObject.getJSONObject("recentlyLive");
                                // When a live session exists, its id becomes yuyueId for tv_yuyue.
                                // isOrder "1" shows a disabled "已预约" button; a missing or other
                                // value shows a clickable "预约" button.
                                if (cruserLive!=null) {
                                    yuyueId = cruserLive.getString("id");
                                    ll_live.setVisibility(View.VISIBLE);
                                    tv_yuyue.setVisibility(View.VISIBLE);
                                    if(StringUtils.isNotEmpty(cruserLive.getString("isOrder"))) {
                                        if ("1".equals(cruserLive.getString("isOrder"))){//1: 已预约
                                            tv_yuyue.setText("已预约");
                                            tv_yuyue.setClickable(false);
                                            tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg2);
                                        }else {
                                            tv_yuyue.setClickable(true);
                                            tv_yuyue.setText("预约");
                                            tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_yuyue4);
                                        }
                                    }else {
                                        tv_yuyue.setClickable(true);
                                        tv_yuyue.setText("预约");
                                        tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_yuyue4);
                                    }
                                    if(StringUtils.isNotEmpty(cruserLive.getString("startTimeLabel"))&&
                                            StringUtils.isNotEmpty(cruserLive.getString("endTimeLabel"))) {
                                        // Each label needs at least 16 characters for these
                                        // substrings. For labels laid out as yyyy-MM-dd HH:mm:ss,
                                        // this keeps the start's date and minute and only the
                                        // end's HH:mm.
                                        tv_time.setText("时间: "+cruserLive.getString("startTimeLabel").substring(0,16)+" ~ "+
                                                cruserLive.getString("endTimeLabel").substring(11, 16).toString());
                                    }
                                }else {
                                    // Without recentlyLive the row stays visible with a
                                    // placeholder, the button is hidden, and yuyueId keeps its
                                    // earlier value.
                                    ll_live.setVisibility(View.VISIBLE);
                                    tv_time.setText("最近暂无直播");
                                    tv_yuyue.setVisibility(View.GONE);
                                }
                                // questionList is parsed as a list of string maps; null or empty
                                // hides its section. Otherwise list1 is refilled in place, with
                                // one false in listBoolean per item, before the adapter is
                                // notified.
                                List<Map<String, String>> array1 = JSON.parseObject(jsonObject.getString("questionList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (array1!=null && !array1.isEmpty()){
                                    ll_list1.setVisibility(View.VISIBLE);
                                    list1.clear();
                                    list1.addAll(array1);
                                    listBoolean.clear();
                                    for (int i = 0; i <list1.size() ; i++) {
                                        listBoolean.add(false);
                                    }
                                    adapter1.setList(listBoolean);
                                    adapter1.notifyDataSetChanged();
                                }else ll_list1.setVisibility(View.GONE);

                                // publishList follows the same rule for list2, list3 and adapter2.
                                List<Map<String, String>> array2 = JSON.parseObject(jsonObject.getString("publishList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (array2!=null && !array2.isEmpty()){
                                    ll_list2.setVisibility(View.VISIBLE);
                                    list2.clear();
                                    list2.addAll(array2);
                                    list3.clear();
                                    for (int i = 0; i <list2.size() ; i++) {
                                        list3.add(false);
                                    }
                                    adapter2.setList(list3);
                                    adapter2.notifyDataSetChanged();
                                }else ll_list2.setVisibility(View.GONE);
                                info = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            info = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(info)) {
                            UIHelper.showToast(ExpertDetail.this,info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ExpertDetail.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Id of the latest live session from the home page response; subscribe sends it as liveId.
     */
    String yuyueId;

    /**
     * 关注接口
     */
    public void attention(String id){
        // Sends toUserId and fromUserId with the token. Follow or unfollow is chosen from
        // isAttention when the response arrives, so the same endpoint serves both cases and a
        // success flips the current state.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("toUserId", id);//被关注者id
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));//关注人id

        HttpUtil.getInstance().
                createReq(RetrofitService.class).attention(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String info = "";
                        // A null body returns after closing the loading dialog, without any toast.
                        if (response.body() == null)
                            return;
                        try {
                            String st = response.body().string();
                            L.e(st);
                            JSONObject jsonObject = JSON.parseObject(st);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                info = jsonObject.getString("message");
                            } else {
                                // "0" becomes followed with the orange color, and anything else
                                // becomes not followed with the grey "+ 关注".
                                if (isAttention.equals("0")){
                                    UIHelper.showToast(ExpertDetail.this,"关注成功");
                                    isAttention = "1";
                                    tv_guanzhu.setText("已关注");
                                    tv_guanzhu.setTextColor(Color.parseColor("#ffff6e0a"));
                                }else {
                                    UIHelper.showToast(ExpertDetail.this,"取消成功");
                                    isAttention = "0";
                                    tv_guanzhu.setText("+ 关注");
                                    tv_guanzhu.setTextColor(Color.parseColor("#ff888888"));
                                }
                                info = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            info = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(info)) {
                            UIHelper.showToast(ExpertDetail.this,info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ExpertDetail.this,"无法连接服务器,请检查网络连接!");
                    }
                });

    }

    /**
     * Books the live session yuyueId for the stored user. On success the passed-in button, which
     * hides the field of the same name, is disabled and relabelled; on any other code it stays
     * clickable.
     */
    private void subscribe(String yuyueId, final TextView tv_yuyue) {
        Map<String, String> map = new HashMap<>();
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("liveId",yuyueId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().
                createReq(RetrofitService.class).subscribe(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String info = "";
                        if (response.body() == null) {
                            UIHelper.showToast(ExpertDetail.this,"请求失败,请重试!");
                            return;
                        }
                        try {
                            String st = response.body().string();
                            L.e(st);
                            JSONObject jsonObject = JSON.parseObject(st);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                info = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(ExpertDetail.this,"预约成功");
                                // Disabling the button stops a second booking request from this
                                // page after a successful one.
                                tv_yuyue.setClickable(false);
                                tv_yuyue.setBackgroundResource(R.mipmap.icon_expert_btn_bg2);
                                tv_yuyue.setText("已预约");
                                info = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            info = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(info)) {
                            UIHelper.showToast(ExpertDetail.this,info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ExpertDetail.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
