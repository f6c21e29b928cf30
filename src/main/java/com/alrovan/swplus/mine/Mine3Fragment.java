/*
 * Builds the user's profile tab. On creation it sizes a header banner, sets up a horizontal badge
 * strip and pull-to-refresh, then asks the server for the user's details and fills the views from
 * the reply. findUserDetailById is the main loader: it writes many profile fields into
 * SharedPreferences, and the stored "tempType" value drives both the membership header and which
 * membership page the member button opens. A 401 reply from that loader triggers refresh_token.
 * Pull-to-refresh runs the loader together with refreshUserType1, and an OK result for request
 * code 1003 runs the loader again. Two ButterKnife click handlers send taps to other screens, and
 * some taps also log analytics events.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.XzsmallAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.homepage.ChannelDetaulAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.AllhuodongAty;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mine3Fragment extends Fragment {


    /**
     * Host activity, captured in onAttach. It is the Context for every intent, toast, analytics
     * call and the layout manager, and the fragment lifecycle sets it before onCreateView runs.
     */
    Activity activity;
    @BindView(R.id.iv_headcover)
    ImageView iv_headcover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Content column whose top padding is set to the host's barHeight in onCreateView.
     */
    @BindView(R.id.ll_learn_content)
    LinearLayout linearLayout;
    @BindView(R.id.recycler_view_xz)
    RecyclerView recycler_view_xz;
    /**
     * Banner container that onCreateView resizes to the full display width and one fifth of that
     * width in height.
     */
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;

    @BindView(R.id.tv_xz_count)
    TextView tv_xz_count;

    @BindView(R.id.tv_job)
    TextView tv_job;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.tv_type_tip)
    TextView tv_type_tip;

    @BindView(R.id.iv_type_btn)
    ImageView iv_type_btn;


    @BindView(R.id.iv_head)
    RoundedImageView iv_head;


    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;

    @BindView(R.id.tv_count_friend)
    TextView tv_count_friend;
    @BindView(R.id.tv_count_friend_1)
    TextView tv_count_friend_1;

    @BindView(R.id.tv_count_yin)
    TextView tv_count_yin;

    @BindView(R.id.tv_count_yin_1)
    TextView tv_count_yin_1;

    @BindView(R.id.tv_count_kaopu)
    TextView tv_count_kaopu;
    /**
     * "Added" badge for the reliable count. Its right margin is computed from the device width in
     * onCreateView.
     */
    @BindView(R.id.tv_count_kaopu_2)
    TextView tv_count_kaopu_2;

    @BindView(R.id.tv_count_fangke)
    TextView tv_count_fangke;
    @BindView(R.id.tv_count_fangke_1)
    TextView tv_count_fangke_1;

    /**
     * Two text views show the same "+N" unread visit-notice count. tv_tab_msg is also hidden
     * locally when ll_dangan is tapped.
     */
    @BindView(R.id.tv_tai_msg)
    TextView tv_tai_msg;
    @BindView(R.id.tv_tab_msg)
    TextView tv_tab_msg;


    @BindView(R.id.tv_tab1)
    TextView tv_tab1;

    @BindView(R.id.tv_tab2)
    TextView tv_tab2;


    @BindView(R.id.ll_xieyi)
    LinearLayout ll_xieyi;

    @BindView(R.id.ll_planet)
    LinearLayout ll_planet;

    /**
     * Icon that switches between two images depending on whether the profile reply has a non-empty
     * realName.
     */
    @BindView(R.id.iv_sm)
    ImageView iv_sm;

    /**
     * Icon that switches between two images depending on whether isCertified is 1.
     */
    @BindView(R.id.iv_cyz)
    ImageView iv_cyz;


    @BindView(R.id.ll_dangan)
    LinearLayout ll_dangan;

    @BindView(R.id.ll_tai)
    LinearLayout ll_tai;

    @BindView(R.id.tv_fenhui_content)
    TextView tv_fenhui_content;


    /**
     * Dot view that both channelContent branches of the loader set to GONE.
     */
    @BindView(R.id.view_fenhuipoint)
    View view_fenhuipoint;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to be an Activity. Any other Context would throw a
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    /**
     * Adapter for the horizontal medal strip. It is created empty in onCreateView and filled from
     * the medalUrl list of a profile reply.
     */
    XzsmallAdapter xzsmallAdapter;

    /**
     * Sets up the view synchronously, then starts the first profile load. The load is
     * asynchronous, so the returned view first shows the layout's default texts and icons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine3_fragment, container, false);
        ButterKnife.bind(this, view);
        refreshLayout.setEnableLoadMore(false);
        // Pads the content down by the host MainActivity's barHeight, read through topHeight.
        linearLayout.setPadding(0, topHeight(), 0, 0);
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height;
        // The cast needs rl_img's parent to be a LinearLayout. Otherwise a ClassCastException is
        // thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_img.getLayoutParams();
        layoutParams.width = width;
        // The cast to int truncates: a display 1080 px wide gives a banner height of 216 px, and
        // 1082 px gives 216.4, stored as 216.
        height = (int) (width * 0.2);
        layoutParams.height = height;
        rl_img.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tv_count_kaopu_2.getLayoutParams();
        // Right margin is a quarter of the device width minus 35. With a device width of 1080 this
        // is 270 - 35 = 235.
        layoutParams1.rightMargin = (UIHelper.getDeviceWidth() / 4) - 35;
        tv_count_kaopu_2.setLayoutParams(layoutParams1);

        xzsmallAdapter = new XzsmallAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation lays the medal images out in a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_xz.setLayoutManager(linearLayoutManager);
        recycler_view_xz.setAdapter(xzsmallAdapter);

        refreshLayout.setEnableLoadMore(false);
        // A pull runs both requests, but only findUserDetailById calls finishRefresh. The spinner
        // therefore stops when the profile reply or failure arrives, whatever refreshUserType1
        // does.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                findUserDetailById();//获取用户详细一般信息
                refreshUserType1();
            }
        });
        // The first load runs without refreshUserType1. tempType therefore comes only from this
        // profile reply until the user pulls to refresh.
        findUserDetailById();

        return view;
    }

    /**
     * Reads barHeight from the host. This only works while the fragment is hosted by MainActivity;
     * any other host throws a ClassCastException.
     */
    protected int topHeight() {
        return ((MainActivity) getActivity()).barHeight;
    }

    /**
     * ButterKnife routes taps on every id listed here into this method, and each listed id has its
     * own case below.
     */
    @OnClick({R.id.ll_card, R.id.iv_scan, R.id.ll_invite, R.id.iv_qrcode, R.id.ll_planet, R.id.ll_tai,
            R.id.ll_liwu, R.id.fabu, R.id.paiming, R.id.shoucang, R.id.ll_liwu1, R.id.ll_shangbang,
            R.id.ll_tiwen, R.id.iv_head, R.id.iv_set,
            R.id.ll_xz, R.id.ll_fen_1, R.id.ll_fen_2, R.id.ll_dangan, R.id.ll_fen_3, R.id.ll_fen_4, R.id.ll_fenhui, R.id.ll_hd, R.id.iv_type_btn
    })
    public void OnClick1(View v) {
        switch (v.getId()) {
            case R.id.ll_invite://邀请好友
                startActivity(new Intent(activity, InviteFriend1.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_InviteFriend, AnalyticsEvent.Mine_InviteFriendRemark, "");
                break;
            case R.id.ll_xz://徽章
                UIHelper.collectEventLog(activity, AnalyticsEvent.medal_click, AnalyticsEvent.medal_clickRemark, SharedPreferencesUtils.getString("userId", ""));
                startActivity(new Intent(activity, XzActivity.class));
                break;
            case R.id.iv_head://用户详细信息
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", SharedPreferencesUtils.getString("userId", "")));
                break;
            case R.id.iv_set://设置
                startActivity(new Intent(activity, SetActivity.class));
                break;
            case R.id.ll_dangan://工作台我的档案
                // Hides the "+N" badge right away. It shows again only if a later profile load
                // reports a positive noReadVisitNoticeCount.
                tv_tab_msg.setVisibility(View.GONE);
                startActivity(new Intent(activity, WorkmyAty.class).putExtra("userId", SharedPreferencesUtils.getString("userId", "")));
                break;
            case R.id.ll_fen_1://关注的人
                startActivity(new Intent(activity, FriendListAty.class));
                // The "new" badge is hidden locally after the tap. The next profile load sets it
                // again from myFriendsAddNum. The three cases after this handle their own badges
                // the same way.
                tv_count_friend_1.setVisibility(View.GONE);
                break;
            case R.id.ll_fen_2://印象
                startActivity(new Intent(activity, YinxiangFenAty.class));
                tv_count_yin_1.setVisibility(View.GONE);
                break;
            case R.id.ll_fen_3://靠谱
                startActivity(new Intent(activity, KaopuAty.class));
                tv_count_kaopu_2.setVisibility(View.GONE);
                break;
            case R.id.ll_fen_4://访客
                startActivity(new Intent(activity, VisitorAty.class));
                tv_count_fangke_1.setVisibility(View.GONE);
                break;
            case R.id.ll_fenhui://我的分会
                // belongCityId is set only by a successful profile reply. Before that, or when the
                // reply lacks it, the tap shows a toast instead of opening the channel page.
                if (StringUtils.isNotEmpty(belongCityId)) {
                    startActivity(new Intent(activity, ChannelDetaulAty.class).putExtra("id", belongCityId));
                } else {
                    UIHelper.showToast("您当前暂无分会");
                }
                break;
            case R.id.iv_qrcode://二维码
                startActivity(new Intent(activity, QrcodeAty.class));
                break;
            case R.id.iv_scan://扫一扫
                startActivity(new Intent(activity, ScanMineAty.class));
                break;
            case R.id.ll_hd://活动
                UIHelper.collectEventLog(activity, AnalyticsEvent.mine_hd, AnalyticsEvent.mine_hdRemark, "");
                startActivity(new Intent(activity, AllhuodongAty.class).putExtra("flag", 1));
                break;
            case R.id.ll_tiwen:
                startActivity(new Intent(activity, QuestionMineAty.class));
                break;
            case R.id.ll_planet:
                startActivity(new Intent(activity, PlanetbillAty.class));
                break;
            case R.id.iv_type_btn://会员按钮
                // Stores "3" under "sourcefrom" before opening the membership page.
                SharedPreferencesUtils.commitString("sourcefrom", "3");
                // Chooses the page's type parameter from the stored tempType, which defaults to
                // -1. The mapping is: -1 or -2 give 0, 0 or 2 give 2, and 1 gives 1. For example,
                // a stored tempType of 2 opens the page with type=2. Any other value opens
                // nothing.
                switch (SharedPreferencesUtils.getInt("tempType", -1)) {
                    case -1:
                    case -2:
                        // Request code 1003 routes an OK result back through onActivityResult,
                        // which reloads the profile so the header reflects any membership change.
                        startActivityForResult(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=" + 0), 1003);
                        break;
                    case 0:
                    case 2:
                        startActivityForResult(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=" + 2), 1003);
                        break;
                    case 1:
                        startActivityForResult(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=" + 1), 1003);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_tai:
                // Passes noReadVisitNoticeCount. It is 0 until a profile reply reports a positive
                // count, and afterwards it holds the last positive count received.
                startActivity(new Intent(activity, WorkbenchAty.class).putExtra("num", noReadVisitNoticeCount));
                break;
            case R.id.ll_card://发卡片
                startActivity(new Intent(activity, SendCardAty.class));
                break;
            case R.id.ll_liwu://礼物
                UIHelper.collectEventLog(activity, AnalyticsEvent.coupons_click, AnalyticsEvent.coupons_clickRemark, "");
                // The coupon page URL carries the stored userId as a query parameter. An empty
                // string is sent if none is stored.
                startActivity(new Intent(activity, LiquanWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/couponList?hdcd=" + SharedPreferencesUtils.getString("userId", "")));
                break;
            case R.id.fabu:
                startActivity(new Intent(activity, FaBuActivity.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.MinePublish,AnalyticsEvent.MinePublishRemark,"");
                break;
            case R.id.paiming:
                startActivity(new Intent(activity,PaimingAty.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_MyRank,AnalyticsEvent.Mine_MyRankRemark,"");
                break;
            case R.id.shoucang:
                startActivity(new Intent(activity, ShouCangActivity.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Collection,AnalyticsEvent.Mine_CollectionRemark,"");
                break;
            case R.id.ll_liwu1:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_TakeGift,AnalyticsEvent.Mine_TakeGiftRemark,"");
                startActivity(new Intent(activity, LiwuAty.class));
                break;
            case R.id.ll_shangbang:
                startActivity(new Intent(activity, HaibaoAty.class).putExtra("id", SharedPreferencesUtils.getString("userId", "")));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_PersonPoster,AnalyticsEvent.Mine_PersonPosterRemark,"");
                break;
        }
    }


    /**
     * Second ButterKnife handler, for the lower menu rows. Every listed id has a case below.
     */
    @OnClick({R.id.ll_huidou, R.id.ll_busi, R.id.ll_zhengshu, R.id.ll_record, R.id.ll_renzhen,
            R.id.ll_fankui, R.id.ll_about, R.id.ll_kefu, R.id.ll_jiaoyi, R.id.ll_xieyi})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_huidou:
                // Like the member button, this uses request code 1003, so an OK result from the
                // balance screen reloads the profile.
                startActivityForResult(new Intent(activity, MinehdAty.class), 1003);
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_MyHd, AnalyticsEvent.Mine_MyHdRemark, "");
                break;
            case R.id.ll_busi://我的企业
                startActivity(new Intent(activity, BusiMineAty.class));
                break;
            case R.id.ll_zhengshu://认证证书
                startActivity(new Intent(activity, WebActivity.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/appCertificate"));
                break;
            case R.id.ll_record://播放记录
                startActivity(new Intent(activity, PlayrecordActivity.class));
                break;
            case R.id.ll_renzhen://身份认证
                startActivity(new Intent(activity, AuthmineAty.class));
                break;
            case R.id.ll_fankui://意见反馈
                startActivity(new Intent(activity, FankuiActivity.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Suggestion, AnalyticsEvent.Mine_SuggestionRemark, "");
                break;
            case R.id.ll_about://关于我们
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_AboutUs, AnalyticsEvent.Mine_AboutUsRemark, "");
                startActivity(new Intent(activity, Aboutus1Aty.class));
                break;
            case R.id.ll_kefu:
                startActivity(new Intent(activity, KefuAty.class));
                break;
            case R.id.ll_jiaoyi://商城
                startActivity(new Intent(activity, JiaoyiAty.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Mall, AnalyticsEvent.Mine_MallRemark, "");
                break;
            case R.id.ll_xieyi://我的协议
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_MyProtocol, AnalyticsEvent.Mine_MyProtocolRemark, "");
                // The agreement row is visible only when the stored tempType is 0, as set in
                // findUserDetailById. Its page URL carries the stored userId.
                startActivity(new Intent(activity, WebActivity.class).putExtra("url", "https://app.example/hls/www/hdStatic/page/memberSevicerProtocolView.html?userId=" + SharedPreferencesUtils.getString("userId", "")));
                break;
        }
    }


    /**
     * 刷新用户会员時間
     */
    private void refreshUserType1() {
        // Sends the stored token and userId. An empty string is used for either one if it is
        // absent.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Logs only the map's keys, not the token or id values.
        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).refreshUserType(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the shared loading dialog on every reply, whether or not this fragment
                // opened it.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        jsonObject.getString("message");
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // fastjson's getIntValue yields 0 for a missing key, so a reply without
                        // tempType stores 0. This method only updates preferences; the header
                        // views change on the next findUserDetailById reply.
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
     * Set from each successful profile reply. ll_fenhui checks it before opening the channel page.
     */
    String belongCityId;

    /**
     * 获取用户详细一般信息
     */
    private void findUserDetailById() {
        // Main profile loader. It sends the stored token and userId and, on code 200, persists the
        // profile fields and updates almost every bound view. Errors end in a toast: the server's
        // message, a generic failure, or a network error.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", SharedPreferencesUtils.getString("userId", ""));


        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailByIdV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Stopping the refresh on every reply keeps the pull spinner from hanging,
                // whichever branch follows.
                refreshLayout.finishRefresh();
                // An unauthorized reply starts a token refresh and stops here. The new token is
                // only used by the next profile load.
                if (response.code() == 401) {
                    refresh_token();
                    return;
                }
                // Retrofit returns a null body for non-2xx responses. For example, a 500 ends here
                // with the retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                // Collects an error text to toast after parsing. It stays empty on success.
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // isMaster is read from the top level of the reply, not from "data". Only
                        // the value 1 shows the planet row.
                        if (jsonObject.getIntValue("isMaster") == 1) {
                            ll_planet.setVisibility(View.VISIBLE);
                        } else {
                            ll_planet.setVisibility(View.GONE);
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        // These fields are persisted so that later reads of the same keys see this
                        // reply. That includes this fragment's own userId reads in click handlers
                        // and its tempType read below.
                        SharedPreferencesUtils.commitString("userId", data.getString("id"));
                        SharedPreferencesUtils.commitString("nickname", data.getString("nickname"));
                        SharedPreferencesUtils.commitString("cnname", data.getString("cnname"));
                        tv_name.setText(data.getString("nickname"));
                        SharedPreferencesUtils.commitString("points", data.getString("points"));//用户积分
                        GlideUtils.intoHead(data.getString("headImgUrl"), iv_head);
                        SharedPreferencesUtils.commitInt("hasRegDays", data.getIntValue("hasRegDays"));
                        SharedPreferencesUtils.commitString("rongUserId", data.getString("rongUserId"));
                        SharedPreferencesUtils.commitString("headImgUrl", data.getString("headImgUrl"));
                        SharedPreferencesUtils.commitInt("tempType", data.getIntValue("tempType"));
                        tv_job.setText(data.getString("titleRemark"));
                        // cityName is overwritten only when the reply has a non-empty value. An
                        // empty one keeps the previously stored city.
                        if (StringUtils.isNotEmpty(data.getString("cityName"))) {
                            SharedPreferencesUtils.commitString("cityName", data.getString("cityName"));
                        }
                        // The head cover is shown only when isRedImg is exactly "1". An empty,
                        // missing or other value hides it.
                        if (StringUtils.isNotEmpty(data.getString("isRedImg"))) {
                            if ("1".equals(data.getString("isRedImg"))) {
                                iv_headcover.setVisibility(View.VISIBLE);
                            } else {
                                iv_headcover.setVisibility(View.GONE);
                            }
                        } else {
                            iv_headcover.setVisibility(View.GONE);
                        }
                        // Only tempType 0 or 2 shows one of the two workbench rows: channel 2
                        // shows ll_tai, any other channel shows ll_dangan. Every other tempType
                        // hides both rows, along with their badges' tap targets.
                        if (data.getIntValue("tempType") == 0 || data.getIntValue("tempType") == 2) {
                            if (data.getIntValue("channel") == 2) {
                                ll_tai.setVisibility(View.VISIBLE);
                                ll_dangan.setVisibility(View.GONE);
                            } else {
                                ll_tai.setVisibility(View.GONE);
                                ll_dangan.setVisibility(View.VISIBLE);
                            }

                            // A positive count is stored for the ll_tai tap and shown in both
                            // badges. For example, 3 sets both texts to "+3". A zero or missing
                            // count hides all four badge views but leaves the stored field
                            // unchanged.
                            if (jsonObject.getIntValue("noReadVisitNoticeCount") > 0) {
                                noReadVisitNoticeCount = jsonObject.getIntValue("noReadVisitNoticeCount");
                                tv_tab1.setVisibility(View.VISIBLE);
                                tv_tab_msg.setText("+" + jsonObject.getIntValue("noReadVisitNoticeCount"));
                                tv_tab2.setVisibility(View.VISIBLE);
                                tv_tai_msg.setText("+" + jsonObject.getIntValue("noReadVisitNoticeCount"));

                                tv_tab_msg.setVisibility(View.VISIBLE);
                                tv_tai_msg.setVisibility(View.VISIBLE);
                            } else {
                                tv_tab1.setVisibility(View.GONE);
                                tv_tab2.setVisibility(View.GONE);
                                tv_tai_msg.setVisibility(View.GONE);
                                tv_tab_msg.setVisibility(View.GONE);
                            }
                        } else {
                            ll_tai.setVisibility(View.GONE);
                            ll_dangan.setVisibility(View.GONE);
                        }
                        // Stored as returned, so it may be null or empty. ll_fenhui handles that
                        // case with a toast.
                        belongCityId = data.getString("belongCityId");
                        if (StringUtils.isNotEmpty(data.getString("channelContent"))) {
                            tv_fenhui_content.setText(data.getString("channelContent"));
                            tv_fenhui_content.setVisibility(View.VISIBLE);
                            view_fenhuipoint.setVisibility(View.GONE);
                        } else {
                            tv_fenhui_content.setVisibility(View.GONE);
                            view_fenhuipoint.setVisibility(View.GONE);
                        }


                        // realName is persisted only when non-empty. Otherwise the icon switches
                        // to the alternate image and the stored value is left unchanged.
                        if (StringUtils.isNotEmpty(data.getString("realName"))) {
                            SharedPreferencesUtils.commitString("realName", data.getString("realName"));
                            iv_sm.setImageResource(R.mipmap.icon_n_sm1);
                        } else {
                            iv_sm.setImageResource(R.mipmap.icon_n_sm2);
                        }
                        // isCertified is stored on every reply. A missing key becomes 0, which
                        // selects the icon_n_cy1 image.
                        SharedPreferencesUtils.commitInt("isCertified", data.getIntValue("isCertified"));
                        if (1 == data.getIntValue("isCertified")) {
                            iv_cyz.setImageResource(R.mipmap.icon_n_cy2);
                        } else {
                            iv_cyz.setImageResource(R.mipmap.icon_n_cy1);
                        }

                        // Each of the four counters pairs a total with an "added" badge. The badge
                        // is hidden only when the added value is exactly the string "0"; any other
                        // value is shown as its text.
                        tv_count_friend.setText(data.getIntValue("myFriendsNum") + "");
                        if (!"0".equals(data.getString("myFriendsAddNum"))) {
                            tv_count_friend_1.setVisibility(View.VISIBLE);
                            tv_count_friend_1.setText(data.getString("myFriendsAddNum"));
                        } else {
                            tv_count_friend_1.setVisibility(View.GONE);
                        }
                        tv_count_yin.setText(data.getString("myImpressionNum") + "");
                        if (!"0".equals(data.getString("myImpressionAddNum"))) {
                            tv_count_yin_1.setVisibility(View.VISIBLE);
                            tv_count_yin_1.setText(data.getString("myImpressionAddNum"));
                        } else {
                            tv_count_yin_1.setVisibility(View.GONE);
                        }

                        tv_count_kaopu.setText(data.getString("myReliableNum") + "");
                        if (!"0".equals(data.getString("myReliableAddNum"))) {
                            tv_count_kaopu_2.setVisibility(View.VISIBLE);
                            tv_count_kaopu_2.setText(data.getString("myReliableAddNum"));
                        } else {
                            tv_count_kaopu_2.setVisibility(View.GONE);
                        }

                        tv_count_fangke.setText(data.getIntValue("myVisitorNum") + "");
                        if (!"0".equals(data.getString("myVisitorAddNum"))) {
                            tv_count_fangke_1.setVisibility(View.VISIBLE);
                            tv_count_fangke_1.setText(data.getString("myVisitorAddNum"));
                        } else {
                            tv_count_fangke_1.setVisibility(View.GONE);
                        }

                        // The medal block is read from the top level of the reply. medalUrl is a
                        // JSON array of image URLs parsed into a list.
                        if (StringUtils.isNotEmpty(jsonObject.getString("medal"))) {
                            ll_xz.setVisibility(View.VISIBLE);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("medal");
                            // Spaces on each side pad the medal count inside its view.
                            tv_xz_count.setText(" " + jsonObject1.getString("medalCount") + " ");
                            List<String> testdta = JSON.parseObject(jsonObject1.getString("medalUrl"), new TypeReference<List<String>>() {
                            });
                            // The adapter is replaced only for a non-empty list. An empty or
                            // missing medalUrl leaves the strip's previous images in place.
                            if (testdta != null && testdta.size() > 0) {
                                xzsmallAdapter.setNewData(testdta);
                            }
                        } else {
                            ll_xz.setVisibility(View.GONE);
                        }


                        // Reads tempType back from preferences, just written from this reply, to
                        // choose the header. The values are: 0 gives the svip icon and makes the
                        // agreement row visible; -1 hides the icon and shows a promotional tip;
                        // -2, 1 and 2 show the endDateLabel in the tip. Any other value leaves the
                        // header as it was.
                        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_mine_svip);
                            tv_type_tip.setText("您已是尊贵的钻石会员");
                            iv_type_btn.setImageResource(R.mipmap.icon_n_mine_btn3);
                            ll_xieyi.setVisibility(View.VISIBLE);
                        } else if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                            iv_vip.setVisibility(View.GONE);
                            iv_vip.setImageResource(R.mipmap.icon_vip);
                            tv_type_tip.setText("开通会员，每月免费线下活动，直通海量创始人");
                            iv_type_btn.setImageResource(R.mipmap.icon_n_mine_btn1);
                            ll_xieyi.setVisibility(View.GONE);

                        } else if (-2 == SharedPreferencesUtils.getInt("tempType", -1)) {
                            iv_vip.setVisibility(View.GONE);
                            iv_vip.setImageResource(R.mipmap.icon_vip);
                            tv_type_tip.setText("当前vip有效期至：" + data.getString("endDateLabel"));
                            iv_type_btn.setImageResource(R.mipmap.icon_n_mine_btn1);
                            ll_xieyi.setVisibility(View.GONE);
                        } else if (1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_mine_vip);
                            tv_type_tip.setText("当前黄金学员有效期至：" + data.getString("endDateLabel"));
                            iv_type_btn.setImageResource(R.mipmap.icon_n_mine_btn2);
                            ll_xieyi.setVisibility(View.GONE);
                        } else if (2 == SharedPreferencesUtils.getInt("tempType", -1)) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_mine_nvip);
                            tv_type_tip.setText("当前铂金会员有效期至：" + data.getString("endDateLabel"));
                            iv_type_btn.setImageResource(R.mipmap.icon_n_mine_btn2);
                            ll_xieyi.setVisibility(View.GONE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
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
     * 刷新token
     */
    private void refresh_token() {
        // Exchanges the stored refresh_token for new tokens. It is called only from the 401 branch
        // of findUserDetailById.
        Map<String, String> map = new HashMap<>();
        map.put("refresh_token", SharedPreferencesUtils.getString("refresh_token", ""));

        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).refresh_token(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    JSONObject obj = JSONObject.parseObject(result);
                    // A reply with an access_token replaces both stored tokens. Otherwise
                    // UIHelper.clearApp runs and the host activity is finished.
                    if (StringUtils.isNotEmpty(obj.getString("access_token"))) {
                        SharedPreferencesUtils.commitString("token", obj.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token", obj.getString("refresh_token"));
                    } else {
                        UIHelper.clearApp(activity);
                        activity.finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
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
     * Unread visit-notice count passed to WorkbenchAty on an ll_tai tap. It is updated only when a
     * profile reply reports a positive count.
     */
    int noReadVisitNoticeCount = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1003 is used by both the member button and ll_huidou. An OK result from
        // either reloads the profile; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            findUserDetailById();//获取用户详细一般信息
        }

    }
}
