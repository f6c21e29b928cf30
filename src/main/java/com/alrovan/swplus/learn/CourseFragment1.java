/*
 * Drives the home course tab: a banner carousel, two course lists, a marketing list, a draggable
 * live-stream button and a sign entry that opens either the shop or a post screen. Several
 * asynchronous Retrofit calls fill these views, and their callbacks write into field lists that
 * the banner and adapters already hold, then notify them. Data loads once through lazyLoad when
 * the fragment is prepared and visible, again on each view creation and on each pull-to-refresh; a
 * 401 from the home call swaps tokens in SharedPreferences instead. When the post screen returns
 * with request code 1091, check-in data is fetched and a share card dialog is shown. After a
 * WeChat share, a seven-day progress dialog follows. Every request except the token refresh sends
 * the token cached in SharedPreferences, so the login state kept there is shared by all of them.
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
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseNewAdapter;
import com.alrovan.swplus.adapter.Yingxiao1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.JifenDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Shuoming1Dialog;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.find.YingxiaoDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DragFloatActionButton1;
import com.alrovan.swplus.widget.GlideImageLoader;
import com.alrovan.swplus.widget.MyListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

import java.io.IOException;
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

public class CourseFragment1 extends BaseFragment {
    /**
     * Set in onAttach and used as the Context for every intent, dialog and toast, including those
     * raised later from network callbacks.
     */
    Activity activity;
    /**
     * Picture URLs handed to the banner. Each entry is built from imgMapList in the same order, so
     * a banner position is also an index into imgMapList.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Full banner records. The click listener reads redirectType, targeturl, id and the
     * redirectObject fields from here by banner position, so this list and imgList are always
     * rebuilt together.
     */
    List<Map<String, String>> imgMapList = new ArrayList<>();
    /**
     * Backing list of adapter1, the main courses. findHome clears and refills it in place, so it
     * must never be reassigned or the adapter would keep showing the old list.
     */
    List<Map<String, String>> list1 = new ArrayList<>();
    /**
     * Backing list of adapter2, the other courses, refilled in place by findHome just like list1.
     */
    List<Map<String, String>> list2 = new ArrayList<>();
    /**
     * Backing list of adapter3, the marketing items, refilled in place by findHome; its click
     * handler reads title, url, content and id from each entry.
     */
    List<Map<String, String>> list3 = new ArrayList<>();
    /**
     * Live-stream records from findHome. Only entry 0 is read, both for the button's visibility
     * and for what a click on the live button opens.
     */
    List<Map<String, String>> liveList = new ArrayList<>();
    CourseNewAdapter adapter1;
    CourseNewAdapter adapter2;
    Yingxiao1Adapter adapter3;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.live_btn)
    DragFloatActionButton1 dragFloatActionButton;
    @BindView(R.id.listview1)
    MyListView listView1;
    @BindView(R.id.listview2)
    MyListView listView2;
    @BindView(R.id.listview3)
    MyListView listView3;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.iv_daka)
    ImageView iv_daka;
    @BindView(R.id.tv_daka)
    TextView tv_daka;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Becomes true the first time lazyLoad gets past its guard, so its requests go out at most
     * once per fragment instance.
     */
    private boolean mHasLoadedOnce;
    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared;

    /**
     * 在这里实现Fragment数据的懒加载
     */
    @Override
    protected void lazyLoad() {
        // All three conditions must hold: views are bound (isPrepared), the fragment is visible
        // (flag from BaseFragment) and nothing has loaded yet. Otherwise the call does nothing, so
        // it can be invoked from both visibility changes and onCreateView.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // The flag is set before the requests are queued, so a second call arriving before any
        // response cannot send them again.
        mHasLoadedOnce = true;
        refreshUserType();
        findBannerPage();
        findHome();
        // accecptInfo1 is called only from here, so the sign entry's label is refreshed from the
        // server once per instance and is not refreshed by pull-to-refresh.
        accecptInfo1();
    }

    /**
     * Index of the last check-in day marked "1" in regData. It starts at -1 and the dialog loops
     * never reset it, so a list with no marked day keeps the earlier value; from the start that
     * shows day 0 of 7.
     */
    int dayIndex = -1;


    /**
     * Stores the given index in the arguments under "fragment_index" before the fragment is
     * attached, so it survives recreation through the Bundle.
     */
    public static CourseFragment1 newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", index);
        CourseFragment1 fragment = new CourseFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_fragment, container, false);
        ButterKnife.bind(this, view);
        //初始化首页头布局
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels from the default display; the banner size below is derived from
        // it.
        int width = wm.getDefaultDisplay().getWidth();
        //设置轮播图尺寸
        LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The banner leaves 30dp of margin and keeps a 3:1 ratio. For example, 1080px wide at
        // density 3 gives 1080-90 = 990 wide and 990/3 = 330 high.
        gridParams.width = width - UIHelper.dip2px(activity, 30);
        gridParams.height = (width - UIHelper.dip2px(activity, 30)) / 3;
        banner.setLayoutParams(gridParams);

        // The banner starts on the empty imgList set up next; findBannerPage later calls update
        // with the fetched URLs.
        banner.setBackgroundResource(R.drawable.ll_white_shape);
        //设置指示器样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片数据
        banner.update(imgList);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播图片间隔时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();


        // Only pull-down refresh is used; load-more paging is switched off for this page.
        refreshLayout.setEnableLoadMore(false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position comes from the banner and indexes imgMapList, which stays valid because
                // imgList was built entry by entry from imgMapList.
                UIHelper.collectEventLog(activity, AnalyticsEvent.ShouyeBannerClick, AnalyticsEvent.ShouyeBannerClickRemark, imgMapList.get(position).get("id"));
                // A non-empty redirectType selects the target: "0" a web page, "1" course detail
                // by id, "2" joining a chat group, "3" a web page that also carries a shop id. Any
                // other non-empty value opens nothing.
                if (StringUtils.isNotEmpty(imgMapList.get(position).get("redirectType"))) {
                    if ("0".equals(imgMapList.get(position).get("redirectType"))) {
                        //跳转webview
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", imgMapList.get(position).get("targeturl")).putExtra("flag", "1"));
                    } else if ("1".equals(imgMapList.get(position).get("redirectType"))) {
                        //跳转课程详情
                        startActivity(new Intent(activity, LearnCourseAty.class).putExtra("id", imgMapList.get(position).get("id")));
                    } else if ("2".equals(imgMapList.get(position).get("redirectType"))) {
                        //跳转群聊
                        add(imgMapList.get(position).get("redirectObjectId"),imgMapList.get(position).get("redirectObjectName"));
                    } else if ("3".equals(imgMapList.get(position).get("redirectType"))) {
                        //跳转带店铺id的webview
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", imgMapList.get(position).get("targeturl")).putExtra("flag", "1").putExtra("shopid", imgMapList.get(position).get("redirectObjectId")));
                    }
                } else {
                    // A missing or empty redirectType falls back to the plain web page, the same
                    // as type "0".
                    startActivity(new Intent(activity, WebActivity.class).putExtra("url", imgMapList.get(position).get("targeturl")).putExtra("flag", "1"));

                }

            }
        });
        // The adapters receive the field lists themselves, so findHome can update them in place
        // and then only call notifyDataSetChanged.
        adapter1 = new CourseNewAdapter(activity, list1);
        listView1.setAdapter(adapter1);
        adapter2 = new CourseNewAdapter(activity, list2);
        listView2.setAdapter(adapter2);

        adapter3 = new Yingxiao1Adapter(activity, list3);
        listView3.setAdapter(adapter3);

        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the click with the item id, then opens the detail screen with the item's
                // title, url and content.
                UIHelper.collectEventLog(activity, AnalyticsEvent.NewMarketingClick, AnalyticsEvent.NewMarketingClickRemark, list3.get(position).get("id"));
                Intent intent = new Intent(activity, YingxiaoDetail.class);
                intent.putExtra("name", list3.get(position).get("title"));
                intent.putExtra("url", list3.get(position).get("url"));
                intent.putExtra("content", list3.get(position).get("content"));
                startActivity(intent);
            }
        });

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The course id and its freeAccept value, passed as "hasAccept", go to the course
                // screen; the listView2 handler below does the same with list2.
                startActivity(new Intent(activity, LearnCourseAty.class).putExtra("id", list1.get(position).get("id")).putExtra("hasAccept", list1.get(position).get("freeAccept")));
                UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list1.get(position).get("id"));
            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity, LearnCourseAty.class).putExtra("id", list2.get(position).get("id")).putExtra("hasAccept", list2.get(position).get("freeAccept")));
                UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list2.get(position).get("id"));
            }
        });

        // Pull-to-refresh reloads the user type, banners and home data but not the check-in state.
        // Each of the banner and home callbacks calls finishRefresh, so the spinner stops when the
        // first of them completes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshUserType();
                findBannerPage();
                findHome();
            }
        });


        // isPrepared must be set before lazyLoad, otherwise its guard returns without loading
        // anything.
        isPrepared = true;
        lazyLoad();
        // These calls run on every view creation whatever the lazy-load flags say. On a first
        // creation while visible, lazyLoad has already queued the same three requests, so each
        // goes out twice.
        refreshUserType();
        findBannerPage();
        findHome();
        // The label comes first from the cached tempType (default -1 when unset): only 1 shows the
        // check-in entry, any other value shows the shop entry. Once accecptInfo1 answers, its
        // state value replaces this choice.
        if (SharedPreferencesUtils.getInt("tempType", -1) != 1) {
            iv_sign.setImageResource(R.mipmap.jysc_icon2);
            tv_sign.setText("交易商城");
        } else {
            iv_sign.setImageResource(R.mipmap.qtdk_icon);
            tv_sign.setText("七天打卡");
        }
        return view;
    }

    /**
     * 加入群聊
     */
    private void add(String rongGroupId, String grouiname) {
        // The join request body is JSON holding the target group id and the current user's
        // rongUserId from preferences; the token travels as a separate call argument.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("rongGroupId",rongGroupId);
        jsonObject.put("rongUserId", SharedPreferencesUtils.getString("rongUserId",""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).join(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    // The body carries its own status code, separate from HTTP; only 200 counts as
                    // success, and any other value shows the body's message.
                    int code = object.getInteger("code");
                    if (code != 200) {
                        errorMsg = object.getString("message");
                    } else {
                        // The chat opens only after the server confirms the join, using the group
                        // id and name that the banner click passed in.
                        RongIM.getInstance().startGroupChat(activity, rongGroupId, grouiname);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                // errorMsg stays empty on success, so a toast appears only for a server message or
                // a failed body read.
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    //获取七天打卡状态并刷新入口
    private void accecptInfo1() {
        // Queries the check-in state for the current user; the response's "state" field decides
        // the label and icon of the sign entry.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("presentType", "1");

        L.e("Map", params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).accecptInfo(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // This call runs only from lazyLoad, yet it also stops the refresh spinner, just
                // as the banner and home callbacks do.
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    if (code != 200) {
                        errorMsg = object.getString("message");
                    } else {
                        // State "0" switches the entry to the shop icon and label; any other state
                        // shows the check-in icon and label. The Onclick handler reads this label
                        // to decide what a tap does.
                        if ("0".equals(object.getString("state"))) {
                            iv_sign.setImageResource(R.mipmap.jysc_icon2);
                            tv_sign.setText("交易商城");
                        } else {
                            iv_sign.setImageResource(R.mipmap.qtdk_icon);
                            tv_sign.setText("七天打卡");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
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
     * ButterKnife routes the click of each listed view id here; views not listed, such as
     * ll_sign's children, do not reach this method on their own.
     */
    @OnClick({R.id.ll_sign, R.id.ll_daka, R.id.ll_invite, R.id.tv_all, R.id.live_btn, R.id.tv_all1, R.id.ll_chakan})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.live_btn:
                // Reads liveList entry 0, which findHome fills, so liveList must be non-empty when
                // the button is tapped. When the stored userId equals the publisher's id, the user
                // is treated as the broadcaster.
                if (SharedPreferencesUtils.getString("userId", "").equals(liveList.get(0).get("publishUserId"))) {
                    Intent intent = new Intent(activity, LiveBeginAty.class);
                    intent.putExtra("url", liveList.get(0).get("pushUrl"));
                    intent.putExtra("id", liveList.get(0).get("id"));
                    //头像
                    intent.putExtra("headImgUrl", liveList.get(0).get("headImgUrl"));
                    //昵称
                    intent.putExtra("publishCnname", liveList.get(0).get("publishCnname"));
                    //聊天室ID
                    intent.putExtra("rongChatroomId", liveList.get(0).get("rongChatroomId"));
                    // The broadcaster screen gets the push URL, room id, avatar, nickname and chat
                    // room id. onActivityResult has no case for 1002, so its result only passes
                    // through the share SDK forwarding there.
                    startActivityForResult(intent, 1002);
                } else {
                    // Viewers open the playback screen with the pull URL and the publisher's user
                    // id.
                    startActivityForResult(new Intent(activity, LiveroomAty.class).putExtra("url", liveList.get(0).get("pullUrl")).putExtra("id", liveList.get(0).get("publishUserId")), 1002);
                }
                break;
            case R.id.ll_invite:
                startActivity(new Intent(activity, AtychatAty.class));
                break;
            case R.id.ll_daka:
                startActivity(new Intent(activity, WanjiaActivity.class));
                break;
            case R.id.ll_sign:
                // The action follows the label set by onCreateView or accecptInfo1. The shop label
                // asks the running MainActivity to open the shop; the other label opens the post
                // screen.
                if (tv_sign.getText().toString().equals("交易商城")) {
                    // The MainActivity instance comes from ActivityCollector; if none is
                    // registered the tap does nothing.
                    MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
                    if (mainActivity != null) {
                        mainActivity.openShop();
                    }
                } else {
                    // Request code 1091 lets onActivityResult see the post screen's result and,
                    // when its flag allows, show the check-in share dialog.
                    startActivityForResult(new Intent(activity, SendpostAty.class).putExtra("type", "0").putExtra("flag", "1"), 1091);
                }
                break;
            case R.id.tv_all:
                UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseListClick, AnalyticsEvent.MainCourseListClickRemark, "");
                startActivity(new Intent(activity, CourseList1.class));
                break;
            case R.id.tv_all1:
                startActivity(new Intent(activity, FaxianAll.class));
                break;
            case R.id.ll_chakan:
                startActivity(new Intent(activity, LookStuAty.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.SearchClassMateAction, AnalyticsEvent.SearchClassMateActionRemark, "");
                break;
        }
    }

    //获取banner页面接口
    private void findBannerPage() {
        // Requests the first page of banners with length 100; the response replaces the whole
        // banner set, not a single page of it.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("page", "1");
        params.put("length", "100");
        params.put("tartget", "0");
        L.e("Map", params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findBannerPage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops the pull-to-refresh spinner on any HTTP response, before the body is
                // checked.
                refreshLayout.finishRefresh();
                L.e("guanggao:" + response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    if (code != 200) {
                        errorMsg = object.getString("message");
                    } else {
                        String data = object.getString("data");
                        List<Map<String, String>> temp = JSON.parseObject(data, new TypeReference<List<Map<String, String>>>() {
                        });
                        // A null or empty result leaves the current banners unchanged instead of
                        // clearing them.
                        if (temp != null && temp.size() > 0) {
                            imgMapList.clear();
                            imgList.clear();
                            imgMapList.addAll(temp);
                            for (int i = 0; i < imgMapList.size(); i++) {
                                // Only picurlNew goes to the banner; the other fields stay in
                                // imgMapList at the same index for the click handler.
                                imgList.add(imgMapList.get(i).get("picurlNew"));
                            }
                            // update both swaps the images and restarts the carousel on the new
                            // list.
                            banner.update(imgList);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    private void sign() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("username", SharedPreferencesUtils.getString("phone", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).sign(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    if (code != 200) {
                        errorMsg = object.getString("message");
                    } else {

                        UIHelper.showToast(activity, "签到成功!");
                        tv_sign.setText("签到完成");
                        ll_sign.setClickable(false);
                        iv_sign.setImageResource(R.mipmap.qdyl_icons1);
                        JifenDialog.getInstance(activity).showLoadDialog("慧豆+1", "");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                JifenDialog.closeLoadDialog();
                            }
                        }, 1000);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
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
     * Loads the home page data (live streams, marketing items, main and other courses) in one
     * request, keyed by the user id sent as "id".
     */
    private void findHome() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("id", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findHome(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The HTTP status is checked first because a 401 carries no usable body and takes
                // the token-refresh path.
                int code1 = response.code();
                L.e(code1 + "000");
                // On 401 this branch only swaps tokens through refresh_token; the home data is
                // loaded again only on a later refresh or view creation.
                if (code1 == 401) {
                    refresh_token();
                } else {
                    // Every non-401 response stops the refresh spinner before the body is parsed.
                    refreshLayout.finishRefresh();
                    if (response.body() == null) {
                        UIHelper.showToast(activity, "请求失败,请重试!");
                        return;
                    }
                    String errorMsg = "";
                    try {
                        String res = response.body().string();
                        L.e(res);
                        JSONObject object = JSON.parseObject(res);
                        int code = object.getInteger("code");
                        switch (code) {
                            case 200:
                                // On success "data" is an object whose string fields
                                // liveVideoList, newMarket, mainCourse and otherCourse are parsed
                                // below as lists of string maps.
                                JSONObject jsonObject = object.getJSONObject("data");
                                List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("liveVideoList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list != null && !list.isEmpty()) {
                                    liveList.clear();
                                    liveList.addAll(list);
                                    // A missing tempType counts as 0 here. With a non-empty live
                                    // list the button's visibility changes only for tempType 0; an
                                    // empty list always hides it.
                                    if (SharedPreferencesUtils.getInt("tempType", 0) == 0) {
                                        if("1".equals(liveList.get(0).get("isPublish"))){
                                            dragFloatActionButton.setVisibility(View.VISIBLE);
                                        }else{
                                            dragFloatActionButton.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // An empty or missing live list clears liveList and hides the
                                    // button whatever tempType is.
                                    liveList.clear();
                                    dragFloatActionButton.setVisibility(View.GONE);
                                }
                                jsonObject.getJSONObject("hasSign").getInteger("hassign");

                                // The local list names shadow the fields, so the field lists are
                                // reached through CourseFragment1.this; the adapters hold those
                                // field lists.
                                List<Map<String, String>> list3 = JSON.parseObject(jsonObject.getString("newMarket"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Each list is replaced wholesale: a non-empty result replaces the
                                // old entries, and an empty or missing one clears them. In both
                                // cases the adapter is notified so the view matches.
                                if (list3 != null && !list3.isEmpty()) {
                                    CourseFragment1.this.list3.clear();
                                    CourseFragment1.this.list3.addAll(list3);
                                    adapter3.notifyDataSetChanged();
                                } else {
                                    CourseFragment1.this.list3.clear();
                                    adapter3.notifyDataSetChanged();
                                }

                                // mainCourse fills list1 and otherCourse fills list2, each by the
                                // same clear, fill and notify steps as newMarket above.
                                List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("mainCourse"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list1 != null && !list1.isEmpty()) {
                                    CourseFragment1.this.list1.clear();
                                    CourseFragment1.this.list1.addAll(list1);
                                    adapter1.notifyDataSetChanged();
                                } else {
                                    CourseFragment1.this.list1.clear();
                                    adapter1.notifyDataSetChanged();
                                }

                                List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("otherCourse"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list2 != null && !list2.isEmpty()) {
                                    CourseFragment1.this.list2.clear();
                                    CourseFragment1.this.list2.addAll(list2);
                                    adapter2.notifyDataSetChanged();
                                } else {
                                    CourseFragment1.this.list2.clear();
                                    adapter2.notifyDataSetChanged();
                                }
                                break;
                            // Body code 400 shows a dialog with the server's message; confirming
                            // it dismisses the dialog and calls UIHelper.clearApp.
                            case 400:
                                new Shuoming1Dialog(activity).builder().
                                        setMessage(object.getString("message")).
                                        setPositiveButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                UIHelper.clearApp(activity);
                                            }
                                        }).show();
                                break;
                            // Any other body code shows the server's message as a toast through
                            // errorMsg.
                            default:
                                errorMsg = object.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMsg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIHelper.showToast(activity, errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Exchanges the stored refresh token for a new token pair; findHome calls it when it gets an
     * HTTP 401.
     */
    private void refresh_token() {
        Map<String, String> params = new HashMap<>();
        params.put("refresh_token", SharedPreferencesUtils.getString("refresh_token", ""));
        L.e("Map", params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).refresh_token(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    String res = response.body().string();
                    JSONObject object = JSON.parseObject(res);
                    // A non-empty access_token means success: both new tokens are written to
                    // preferences for the next requests to pick up.
                    if (StringUtils.isNotEmpty(object.getString("access_token"))) {
                        SharedPreferencesUtils.commitString("token", object.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token", object.getString("refresh_token"));
                    } else {
                        // No access_token in the reply clears app state through UIHelper.clearApp
                        // and finishes the host activity.
                        UIHelper.clearApp(activity);
                        activity.finish();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(requestCode + "requestCode---" + resultCode);
        // Every result goes to the share SDK first, since it relies on this forwarding to finish
        // WeChat share callbacks; this happens before and whatever the resultCode check below
        // decides.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled post screen shows nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1091:
                    //获取七天打卡状态
                    if (data != null && StringUtils.isNotEmpty(data.getStringExtra("flag"))) {
                        if (!"0".equals(data.getStringExtra("flag"))) {
                            accecptInfo();
                        }
                    }
                    break;
            }
        }
    }


    //获取七天打卡数据并展示分享弹窗
    private void accecptInfo() {
        // Same endpoint and parameters as accecptInfo1, but here the reply feeds the share dialog
        // instead of the sign entry's label.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("presentType", "1");

        L.e("Map", params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).accecptInfo(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    if (code != 200) {
                        errorMsg = object.getString("message");
                    } else {
                        // regData holds one map per check-in day with an "isReg" field; the dialog
                        // callbacks below capture this list and read it when they run.
                        List<Map<String, String>> regList = JSON.parseObject(object.getString("regData"), new TypeReference<List<Map<String, String>>>() {
                        });

                        //7天打卡
                        if (!"0".equals(object.getString("state"))) {
                            // The share card dialog is built from the fx_item layout; only a
                            // "state" other than "0" shows it, so state "0" makes a success reply
                            // show nothing.
                            DialogFactory.showAllDialog(activity, R.layout.fx_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    ImageView iv_close = view.findViewById(R.id.iv_close);
                                    // The close icon is hidden, so within this code the dialog is
                                    // dismissed by the two share buttons' handlers.
                                    iv_close.setVisibility(View.GONE);
                                    RoundedImageView iv_touxiang = view.findViewById(R.id.iv_touxiang);
                                    final LinearLayout ll_pic = view.findViewById(R.id.ll_pic);

                                    TextView tv_name = view.findViewById(R.id.tv_name);
                                    TextView tv_tian = view.findViewById(R.id.tv_tian);

                                    // Avatar and nickname come from preferences, not from this
                                    // response.
                                    GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl", ""), iv_touxiang);
                                    tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));


                                    // dayIndex ends as the index of the last day whose isReg is
                                    // "1". For example, days 0 to 2 marked give dayIndex 2.
                                    if (regList != null && !regList.isEmpty()) {
                                        for (int i = 0; i < regList.size(); i++) {
                                            if ("1".equals(regList.get(i).get("isReg"))) {
                                                dayIndex = i;
                                            }
                                        }
                                    }
                                    // Shown as day dayIndex+1 of 7; with dayIndex 2 this gives
                                    // "第3/7天".
                                    tv_tian.setText("第" + (dayIndex + 1) + "/7天");

                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    ImageView iv_wx = view.findViewById(R.id.iv_wx);
                                    ImageView iv_wxcircle = view.findViewById(R.id.iv_wxcircle);
                                    iv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Captures the card region ll_pic as a bitmap; a null
                                            // result skips the share but the dialog is still
                                            // dismissed below.
                                            Bitmap bitmap = loadBitmapFromView(ll_pic);
                                            if (bitmap != null) {
                                                UMImage umImage = new UMImage(activity, bitmap);
                                                // Shares the snapshot to WeChat; only a successful
                                                // result leads on to the progress dialog, while
                                                // errors and cancels do nothing.
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        // The share result is posted to the UI thread before
                                                        // the toast and the new dialog touch any views.
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(activity, "分享成功");
                                                                // The progress dialog uses the daka_item layout and
                                                                // shows one icon per day, six connectors and the day
                                                                // counts.
                                                                DialogFactory.showAllDialog(activity, R.layout.daka_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                                    @Override
                                                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                                                        ImageView iv_close = view.findViewById(R.id.iv_close);
                                                                        TextView tv_num1 = view.findViewById(R.id.tv_num1);
                                                                        TextView tv_num2 = view.findViewById(R.id.tv_num2);
                                                                        TextView tv_num3 = view.findViewById(R.id.tv_num3);
                                                                        TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);
                                                                        RoundedImageView img = view.findViewById(R.id.img);
                                                                        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                                                                        //设置图片尺寸
                                                                        LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                                        // The banner image leaves 100dp of margin and keeps
                                                                        // a width-to-height ratio of 2.9. For example,
                                                                        // 1080px at density 3 gives 780 wide and
                                                                        // (int)(780/2.9) = 268 high.
                                                                        gridParams.width = width - UIHelper.dip2px(activity, 100);
                                                                        gridParams.height = (int) ((width - UIHelper.dip2px(activity, 100)) / 2.9);
                                                                        img.setLayoutParams(gridParams);


                                                                        ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                        ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                        ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                        ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                        ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                        ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                        ImageView iv_7 = view.findViewById(R.id.iv_7);
                                                                        View view1 = view.findViewById(R.id.view1);
                                                                        View view2 = view.findViewById(R.id.view2);
                                                                        View view3 = view.findViewById(R.id.view3);
                                                                        View view4 = view.findViewById(R.id.view4);
                                                                        View view5 = view.findViewById(R.id.view5);
                                                                        View view6 = view.findViewById(R.id.view6);
                                                                        // Days map to iv_1..iv_7 by index 0..6, and
                                                                        // connector viewN sits between day N-1 and day N, so
                                                                        // viewListView[i] joins day i to day i+1.
                                                                        ImageView[] imgListView = {iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                        View[] viewListView = {view1, view2, view3, view4, view5, view6};
                                                                        // The loop reads regList.get(6) and regList.get(i+1)
                                                                        // up to index 6, so regData is expected to hold at
                                                                        // least seven entries.
                                                                        if (regList != null && !regList.isEmpty()) {
                                                                            for (int i = 0; i < regList.size(); i++) {
                                                                                if ("1".equals(regList.get(i).get("isReg"))) {
                                                                                    dayIndex = i;
                                                                                }
                                                                                // When the seventh day is checked, its icon becomes
                                                                                // the gift icon; days 0 to 5 get their icons in the
                                                                                // steps below.
                                                                                if ("1".equals(regList.get(6).get("isReg"))) {
                                                                                    iv_7.setImageResource(R.mipmap.liwu_icon);
                                                                                }
                                                                                // Days 0 to 5 show daka2 for isReg "0" and daka1 for
                                                                                // any other value; the seventh icon is left to the
                                                                                // step above.
                                                                                if (i != 6) {
                                                                                    if ("0".equals(regList.get(i).get("isReg"))) {
                                                                                        imgListView[i].setImageResource(R.mipmap.daka2);
                                                                                    } else {
                                                                                        imgListView[i].setImageResource(R.mipmap.daka1);
                                                                                    }
                                                                                }
                                                                                // Each connector gets the highlight color when the
                                                                                // following day is checked and the grey color
                                                                                // otherwise. For example, with days 0 to 2 checked,
                                                                                // connectors 0 and 1 are highlighted.
                                                                                if (i != 6) {
                                                                                    if (regList.get(i + 1).get("isReg").equals("1")) {
                                                                                        viewListView[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                    } else {
                                                                                        viewListView[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                    }
                                                                                }
                                                                            }
                                                                            // tv_num1 shows the checked day count and tv_num3
                                                                            // the days left. dayIndex 2 gives "3" and "还差4天",
                                                                            // from 7-2-1 = 4.
                                                                            tv_num1.setText("" + (dayIndex + 1));
                                                                            tv_num3.setText("还差" + (7 - dayIndex - 1) + "天");
                                                                        }


                                                                        iv_close.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });

                                                                    }
                                                                });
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
                                            // The share card is dismissed as soon as the share
                                            // starts, whether or not a bitmap was captured.
                                            dialog.dismiss();
                                        }
                                    });
                                    // The WeChat Moments button follows the same flow. Its
                                    // progress dialog skips the image sizing and the seventh-day
                                    // gift icon, so iv_7 keeps its layout image.
                                    iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bitmap bitmap = loadBitmapFromView(ll_pic);
                                            if (bitmap != null) {
                                                UMImage umImage = new UMImage(activity, bitmap);
                                                // The platform is WEIXIN_CIRCLE here, and withMedia
                                                // is set before the platform; the order of these
                                                // builder calls does not change the share.
                                                new ShareAction(activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                                                        setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        UIHelper.showToast(activity, "分享成功");
                                                                        DialogFactory.showAllDialog(activity, R.layout.daka_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                                            @Override
                                                                            public void OnInitViewListener(View view, final Dialog dialog) {
                                                                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                                                                TextView tv_num1 = view.findViewById(R.id.tv_num1);
                                                                                TextView tv_num2 = view.findViewById(R.id.tv_num2);
                                                                                TextView tv_num3 = view.findViewById(R.id.tv_num3);
                                                                                TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);

                                                                                ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                                ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                                ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                                ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                                ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                                ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                                ImageView iv_7 = view.findViewById(R.id.iv_7);
                                                                                View view1 = view.findViewById(R.id.view1);
                                                                                View view2 = view.findViewById(R.id.view2);
                                                                                View view3 = view.findViewById(R.id.view3);
                                                                                View view4 = view.findViewById(R.id.view4);
                                                                                View view5 = view.findViewById(R.id.view5);
                                                                                View view6 = view.findViewById(R.id.view6);
                                                                                ImageView[] imgListView = {iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                                View[] viewListView = {view1, view2, view3, view4, view5, view6};
                                                                                // As in the WeChat flow, regData needs at least
                                                                                // seven entries because index i+1 up to 6 is read.
                                                                                if (regList != null && !regList.isEmpty()) {
                                                                                    for (int i = 0; i < regList.size(); i++) {
                                                                                        if ("1".equals(regList.get(i).get("isReg"))) {
                                                                                            dayIndex = i;
                                                                                        }
                                                                                        if (i != 6) {
                                                                                            if ("0".equals(regList.get(i).get("isReg"))) {
                                                                                                imgListView[i].setImageResource(R.mipmap.daka2);
                                                                                            } else {
                                                                                                imgListView[i].setImageResource(R.mipmap.daka1);
                                                                                            }
                                                                                        }
                                                                                        if (i != 6) {
                                                                                            if (regList.get(i + 1).get("isReg").equals("1")) {
                                                                                                viewListView[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                            } else {
                                                                                                viewListView[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    tv_num1.setText("" + (dayIndex + 1));
                                                                                    tv_num3.setText("还差" + (7 - dayIndex - 1) + "天");
                                                                                }


                                                                                iv_close.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                });
                                                                                tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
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
                                            // As in the WeChat button, the share card closes right
                                            // after the share is started.
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(activity, errorMsg);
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
     * 把一个View转换成图片
     */
    public Bitmap loadBitmapFromView(View v) {
        // A null view gives a null bitmap, and both share buttons check for this before sharing.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // The view must already be laid out: a zero width or height makes Bitmap.createBitmap
        // throw. ARGB_4444 stores each pixel in 16 bits.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offset draws the currently visible part of the view at
        // the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Refreshes the cached user type and end date. Only preferences change here; views read
     * tempType later, in findHome and on the next onCreateView.
     */
    private void refreshUserType() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", params.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).refreshUserType(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Failures and empty bodies end silently here, with no toast, unlike the other
                // requests.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    if (code != 200) {
                        object.getString("message");
                    } else {
                        JSONObject jsonObject = object.getJSONObject("data");
                        // getIntValue gives 0 when tempType is absent, so 0 is stored; findHome's
                        // check with default 0 then treats it like an unset value.
                        SharedPreferencesUtils.commitInt("tempType", jsonObject.getIntValue("tempType"));
                        // The end date is only stored here; nothing in this class reads it.
                        SharedPreferencesUtils.commitString("endDate", jsonObject.getString("endDate"));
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
}
