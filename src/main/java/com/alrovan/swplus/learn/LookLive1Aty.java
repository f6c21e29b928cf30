/*
 * Builds the live-streaming home screen from one vertical RecyclerView. Its header holds a banner
 * carousel and a new-live list, its body shows sectioned replays on a two-column grid, and its
 * footer holds a horizontal teacher strip and a two-column all-live grid. initDate wires every
 * list and click handler, then shows a loading dialog and calls liveVideoPageList, which
 * pull-to-refresh also calls. That request fills the shared lists from one JSON response and
 * pushes each into its adapter or the banner. Item clicks log an analytics event and open a
 * detail, replay, teacher or search screen, and findIsOnLine picks among finish, detail and play
 * screens from a status request.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LiveTeacherAdapter;
import com.alrovan.swplus.adapter.LivenewAdapter;
import com.alrovan.swplus.adapter.LookliveAdapter1;
import com.alrovan.swplus.adapter.LookliveSectionAdapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.BannerImageLoader;
import com.alrovan.swplus.widget.MarqueeTextView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//看直播首页
public class LookLive1Aty extends BaseActivity {

    /**
     * Assigned by the binding class; both callbacks of liveVideoPageList call finishRefresh on it.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.title)
    MarqueeTextView title;

    /**
     * Main adapter whose data is list; the span lookup below reads list by the same position index
     * it is handed.
     */
    LookliveSectionAdapter adapter;
    /**
     * Holds LiveSection1 headers built from the response's sortList; it is cleared and rebuilt in
     * place and then passed back to the adapter.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();

    /**
     * These views live inside the inflated header and footer rather than the activity layout, so
     * they are looked up with findViewById after inflation instead of being bound.
     */
    Banner banner;
    RecyclerView recycler_view_new;
    LinearLayout ll_emptylive;
    RecyclerView recycler_view_3;
    RecyclerView recycler_view_4;
    TextView tv_all3;

    LiveTeacherAdapter adapter3;
    LookliveAdapter1 adapter4;
    LivenewAdapter adapter_new;

    /**
     * Backing data for the banner, new-live, teacher and all-live views; click handlers read an
     * entry by the clicked position, so each list must match what its view was last given. Each is
     * refilled only when the response carries a non-empty array, otherwise the old entries remain.
     */
    List<Map<String, String>> bannerList = new ArrayList<>();
    List<Map<String, String>> videoList = new ArrayList<>();
    List<Map<String, String>> teacherList = new ArrayList<>();
    List<Map<String, String>> allList = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("看直播");

        // Only pull-down refresh is used; the whole page arrives in one request with no paging.
        refreshlayout.setEnableLoadMore(false);

        adapter = new LookliveSectionAdapter(list);

        // Two spans per row, so the lookup below can place two items side by side or one at full
        // width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                //类型为1的条目占一格，其余占整行
                if (list.get(i).getItemType() == 1){
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        recycler_view.setAdapter(adapter);

        // Inflated against the RecyclerView's parent to get layout params but not attached
        // (false), because addHeaderView places it as the adapter's first row.
        View view_head = getLayoutInflater().inflate(R.layout.looklive_head1_view, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(view_head);

        banner = view_head.findViewById(R.id.banner);
        // The cast requires the banner's parent in looklive_head1_view to be a LinearLayout; any
        // other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Width is the screen minus 30 dp of side margin, and height keeps a 2.5:1 ratio: on a
        // 1080 px screen where 30 dp is 90 px, width is 990 and height is 990 / 2.5 = 396.
        params.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        params.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) / 2.5);//h=w*u/v
        banner.setLayoutParams(params);
        banner.setBackgroundResource(R.drawable.ll_white_shape);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//设置轮播样式
        banner.setImageLoader(new BannerImageLoader());
        banner.isAutoPlay(true);//设置是否自动轮播（不设置则默认自动）
        banner.setDelayTime(5000);//设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置（当banner模式中有指示器时）
        // Started with no content; the slides arrive later through banner.update in
        // liveVideoPageList.
        banner.start();

        // The footer holds the teacher strip and the all-live grid, so they appear after every
        // section of the main list.
        View view_foot = getLayoutInflater().inflate(R.layout.looklive_foot_view, (ViewGroup) recycler_view.getParent(), false);
        adapter.addFooterView(view_foot);

        recycler_view_3 = view_foot.findViewById(R.id.recycler_view_3);
        recycler_view_4 = view_foot.findViewById(R.id.recycler_view_4);
        tv_all3 = view_foot.findViewById(R.id.tv_all3);

        // position indexes bannerList, the same list last passed to banner.update, so each click
        // maps to the entry shown on that slide.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                UIHelper.collectEventLog(LookLive1Aty.this, AnalyticsEvent.live_banner, AnalyticsEvent.live_bannerRemark, bannerList.get(position).get("id"));
                //有视频地址时进入回放详情，否则进入直播详情
                if (StringUtils.isNotEmpty(bannerList.get(position).get("videoUrl"))) {
                    // Each extra copies one field of the banner map; a key absent from the map
                    // gives a null extra.
                    startActivity(new Intent(LookLive1Aty.this, LivehfDetail.class).putExtra("url", bannerList.get(position).get("videoUrl"))
                            .putExtra("id", bannerList.get(position).get("id"))
                            .putExtra("headimg", bannerList.get(position).get("headImgUrl"))
                            .putExtra("name", bannerList.get(position).get("publishNickName"))
                            .putExtra("userId", bannerList.get(position).get("publishUserId"))
                            .putExtra("remark", bannerList.get(position).get("titleRemark"))
                            .putExtra("liveId", bannerList.get(position).get("liveId"))
                            .putExtra("shareUrl", bannerList.get(position).get("posterShareUrl")));
                } else {
                    // Every startActivityForResult call in this activity uses request code 1002.
                    startActivityForResult(new Intent(LookLive1Aty.this, LookLiveDetail.class).putExtra("id", bannerList.get(position).get("id")), 1002);
                }
            }
        });

        /*新直播*/
        //------------------------------------------------------------------------------------------
        recycler_view_new = (RecyclerView) view_head.findViewById(R.id.recycler_view_new);
        ll_emptylive = (LinearLayout) view_head.findViewById(R.id.ll_emptylive);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置列表是横向滑动还是竖向滑动
        // The click position indexes videoList, which is the list setNewData receives in
        // liveVideoPageList.
        adapter_new = new LivenewAdapter();
        recycler_view_new.setLayoutManager(linearLayoutManager);
        recycler_view_new.setAdapter(adapter_new);
        adapter_new.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(LookLive1Aty.this, AnalyticsEvent.live_newlive, AnalyticsEvent.live_newliveRemark, videoList.get(position).get("id"));
                startActivityForResult(new Intent(LookLive1Aty.this, LookLiveDetail.class).putExtra("id", videoList.get(position).get("id")), 1002);

            }
        });

        /*所有直播*/
        //------------------------------------------------------------------------------------------
        adapter4 = new LookliveAdapter1();

        // Two-column grid for the all-live footer list; adapter4 gets no click listener here.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);//设置列表是横向滑动还是竖向滑动
        recycler_view_4.setLayoutManager(gridLayoutManager2);
        recycler_view_4.setAdapter(adapter4);
        /*授课老师*/
        //-------------------------------------------------------------------------------------------
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);//设置列表是横向滑动还是竖向滑动
        adapter3 = new LiveTeacherAdapter();
        recycler_view_3.setLayoutManager(linearLayoutManager3);
        // Passes 12 dp, converted to pixels, as the first spacing value and zero for the other
        // three.
        recycler_view_3.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 12), 0, 0, 0)); //recyclerView 的间隔单位
        recycler_view_3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Teacher entries are keyed by userId, which both the analytics event and the
                // teacherUserId extra use.
                UIHelper.collectEventLog(LookLive1Aty.this, AnalyticsEvent.live_teacher, AnalyticsEvent.live_teacherRemark, teacherList.get(position).get("userId"));
                startActivity(new Intent(LookLive1Aty.this, LookLiveTypeAty.class).putExtra("teacherUserId", teacherList.get(position).get("userId")));
            }
        });

        //查看全部
        tv_all3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(LookLive1Aty.this, AnalyticsEvent.live_All, AnalyticsEvent.live_AllRemark, "");
                startActivity(new Intent(LookLive1Aty.this, LookliveAllAty.class));
            }
        });

        //下拉刷新监听
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            // A refresh re-runs the full page request.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                liveVideoPageList();
            }
        });

        // The dialog is closed 500 ms after either callback of the request that follows.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        liveVideoPageList();
    }

    @Override
    public void setView() {
        setContentView(R.layout.look_live_aty);
    }

    /**
     * right_text opens search; the binding class routes both views here through debounced
     * listeners.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text: //搜索直播
                UIHelper.collectEventLog(LookLive1Aty.this, AnalyticsEvent.live_search, AnalyticsEvent.live_searchRemark, "");
                startActivity(new Intent(LookLive1Aty.this, LookliveSearch.class));
                break;

            default:
                break;
        }

    }

    /**
     * 加载看直播首页数据
     */
    private void liveVideoPageList() {
        // Token and userId come from saved preferences and default to empty strings when absent,
        // so both keys are always sent.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        L.e("Map", map.toString());
        // Retrofit's enqueue runs the call off the main thread and delivers these callbacks on it,
        // which is why views are updated directly inside them.
        HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoPageListV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshlayout.finishRefresh();
                // Closes the activity loading dialog 500 ms later rather than at once; new
                // Handler() needs a Looper, which the main-thread callback has.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);

                // A null body covers non-2xx HTTP responses, for which Retrofit puts the content
                // in errorBody instead.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LookLive1Aty.this, "请求失败,请重试!");
                } else {
                    String result = null;
                    // str gathers one error message and stays empty on success, so the toast at
                    // the end shows only for a server error code or a read failure.
                    String str = "";
                    try {
                        // string() can be read only once and throws IOException on stream failure,
                        // which the catch below turns into a generic message.
                        result = response.body().string();
                        L.e(result);
                        JSONObject obt = JSON.parseObject(result);
                        // getInteger returns an Integer that is unboxed for the comparison, so any
                        // code other than 200 takes the message branch.
                        if (obt.getInteger("code") != 200) {
                            str = obt.getString("message");
                        } else {
                            //回看
                            List<LiveSectionOri> liveSectionOris = JSON.parseObject(obt.getString("sortList"), new TypeReference<List<LiveSectionOri>>() { //将json数据转化成对象集合
                            });
                            L.e("111" + (liveSectionOris == null ? 0 : liveSectionOris.size()));
                            // An empty or absent sortList leaves list and the adapter unchanged,
                            // so a refresh keeps showing the previous sections.
                            if (liveSectionOris != null && liveSectionOris.size() > 0) {
                                list.clear();
                                for (int i = 0; i < liveSectionOris.size(); i++) {
                                    LiveSection1 liveSection1 = new LiveSection1();
                                    liveSection1.setSortName(liveSectionOris.get(i).getSortName());
                                    liveSection1.setLiveSort(liveSectionOris.get(i).getLiveSort());
                                    for (int j = 0; j < liveSectionOris.get(i).getPlaybackList().size(); j++) {
                                        liveSection1.addSubItem(liveSectionOris.get(i).getPlaybackList().get(j));
                                    }
                                    list.add(liveSection1);
                                }
                                adapter.setNewData(list);
                                // Expanding every section puts each header's sub-items into the
                                // adapter data at once, so the grid shows the replays without a
                                // tap.
                                adapter.expandAll();
                            }
                            //新直播
                            List<Map<String, String>> mapList = JSON.parseObject(obt.getString("videoList"), new TypeReference<List<Map<String, String>>>() { //将json数据转化成对象集合
                            });
                            // Unlike the other blocks, an empty videoList swaps the list for the
                            // empty-state view; videoList keeps its old entries while hidden.
                            if (mapList != null && mapList.size() > 0) {
                                recycler_view_new.setVisibility(View.VISIBLE);
                                ll_emptylive.setVisibility(View.GONE);
                                videoList.clear();
                                videoList.addAll(mapList);
                                adapter_new.setNewData(videoList);
                            }else {
                                ll_emptylive.setVisibility(View.VISIBLE);
                                recycler_view_new.setVisibility(View.GONE);
                            }
                            //所有直播
                            List<Map<String, String>> allList1 = JSON.parseObject(obt.getString("allList"), new TypeReference<List<Map<String, String>>>() { //将json数据转化成对象集合
                            });
                            // Lists are cleared and refilled rather than replaced, so the same
                            // list object stays the one the adapter was given.
                            if (allList1 != null && allList1.size() > 0) {
                                allList.clear();
                                allList.addAll(allList1);
                                adapter4.setNewData(allList);
                            }
                            //授课老师
                            List<Map<String, String>> list3 = JSON.parseObject(obt.getString("teacherList"), new TypeReference<List<Map<String, String>>>() { //将json数据转化成对象集合
                            });
                            if (list3 != null && list3.size() > 0) {
                                teacherList.clear();
                                teacherList.addAll(list3);
                                adapter3.setNewData(teacherList);
                            }
                            //轮播图
                            List<Map<String, String>> list2 = JSON.parseObject(obt.getString("bannerList"), new TypeReference<List<Map<String, String>>>() { //将json数据转化成对象集合
                            });
                            // banner.update replaces the slides with bannerList, keeping click
                            // positions in step with the list.
                            if (list2 != null && list2.size() > 0) {
                                //更新广告数据
                                bannerList.clear();
                                bannerList.addAll(list2);
                                banner.update(bannerList);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(LookLive1Aty.this, str);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops the refresh, closes the dialog after the same 500 ms and
                // leaves all lists as they were.
                refreshlayout.finishRefresh();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                UIHelper.showToast(LookLive1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 查询是否正在直播，online为0时不在直播
     */
    public void findIsOnLine(final Map<String, String> map) {
        // Takes an item map from a live list; its rongChatroomId is sent as the id to check, and
        // the other map fields are only copied into the next screen's intent.
        Map<String, String> jmap = new HashMap<>();
        jmap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        jmap.put("id", map.get("rongChatroomId"));
        jmap.put("userId", SharedPreferencesUtils.getString("userId", ""));

        L.e(jmap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findIsOnLine(jmap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This path closes LoadingDialog, not the LoadingActivityDialog used by the page
                // request.
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) {
                    UIHelper.showToast(LookLive1Aty.this, "加载失败,请重新加载~");
                } else {
                    String result = null;
                    String str = "";
                    try {
                        result = response.body().string();
                        L.e(result);
                        JSONObject obt = JSON.parseObject(result);
                        if (obt.getIntValue("code") != 200) {
                            str = obt.getString("message");
                        } else {
                            // Status is compared as a string, so only an exact "0" counts as
                            // offline; any other value, or a missing online field, opens the
                            // player.
                            if ("0".equals(obt.getString("online"))) { //0:不在直播
                                if (StringUtils.isNotEmpty(obt.getString("liveVideoTime"))) { //有直播时长，进入直播结束页
                                    // The finish screen gets the response's liveVideoTime plus the
                                    // map's headImgUrl, with the name taken from publishNickName.
                                    Intent finishIntent = new Intent(LookLive1Aty.this, LivefinishATY.class);
                                    finishIntent.putExtra("headImgUrl", map.get("headImgUrl"));
                                    finishIntent.putExtra("publishCnname", map.get("publishNickName"));
                                    finishIntent.putExtra("time", obt.getString("liveVideoTime"));
                                    startActivityForResult(finishIntent, 1002);

                                } else { //否则进入直播详情
                                    Intent intent = new Intent(LookLive1Aty.this, LookLiveDetail.class).putExtra("id", map.get("id"));
                                    startActivityForResult(intent, 1002);
                                }
                            } else { //直播中
                                //进入播放页面
                                Intent intent = new Intent(LookLive1Aty.this, LivePlayAty.class);
                                intent.putExtra("url", map.get("pullUrl"));
                                intent.putExtra("userId", map.get("publishUserId"));
                                intent.putExtra("headImgUrl", map.get("headImgUrl"));
                                intent.putExtra("publishCnname", map.get("publishCnname"));
                                intent.putExtra("rongChatroomId", map.get("rongChatroomId"));
                                intent.putExtra("count", obt.getIntValue("count"));
                                intent.putExtra("id", map.get("id"));
                                intent.putExtra("sharePost", map.get("posterShareUrl"));
                                startActivityForResult(intent, 1002);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(LookLive1Aty.this, str);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure only closes the dialog and shows a toast; no screen is opened.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LookLive1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


}
