/*
 * Builds the live-stream browsing screen: a two-column grid of all streams whose header view holds
 * a banner carousel, a newest-videos list, three two-column category grids, a horizontal teacher
 * strip and "see all" links. initDate wires every list, adapter and click handler, shows a loading
 * dialog and calls liveVideoPageList; pull-to-refresh calls that same method again.
 * liveVideoPageList sends the stored token and user id, and on code 200 copies each JSON array
 * into its backing list and hands that list to its adapter or to the banner. Click handlers later
 * read those same lists by position to build the Intent for the next screen. findIsOnLine asks the
 * server whether one stream is live and opens the player, a finished-stream page or the detail
 * page to match.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LiveTeacherAdapter;
import com.alrovan.swplus.adapter.LivenewAdapter;
import com.alrovan.swplus.adapter.LookliveAdapter;
import com.alrovan.swplus.adapter.LookliveAdapter1;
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
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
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

/*看直播页面*/
public class LookLiveAty extends BaseActivity {

    /**
     * Only pull-to-refresh is used here; load-more is switched off in initDate.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LookliveAdapter1 adapter;/*全部*/
    /**
     * Lives inside the inflated header view rather than the activity layout, so it is only looked
     * up after the header is created.
     */
    Banner banner;
    LivenewAdapter adapter_new;/*最近新增*/
    RecyclerView recycler_view_new;
    LookliveAdapter adapter1;/*低风险*/
    RecyclerView recycler_view_1;
    LookliveAdapter adapter2;/*创始人*/
    RecyclerView recycler_view_2;
    LookliveAdapter adapter4;/*商业*/
    RecyclerView recycler_view_4;
    LiveTeacherAdapter adapter3;/*老师*/
    RecyclerView recycler_view_3;
    TextView tv_all1;
    TextView tv_all2;
    TextView tv_all3;
    TextView tv_all4;
    /**
     * Placeholder that replaces recycler_view_new whenever the response brings no recent videos.
     */
    LinearLayout ll_emptylive;
    /**
     * Each backing list is cleared and refilled in place by liveVideoPageList and read by position
     * in the click handlers, so a row index equals the list index; a section keeps its old items
     * when the server sends that array empty or missing.
     */
    List<Map<String,String > >  allList=new ArrayList<>();/*全部 list*/
    List<Map<String,String > >  bannerList=new ArrayList<>();/*bannerlist ；*/
    List<Map<String,String > >  videoList=new ArrayList<>();/*videoList*/
    List<Map<String,String > >  personList=new ArrayList<>();/*创始人*/
    List<Map<String,String > >  lowRiskList=new ArrayList<>();/*低风险*/
    List<Map<String,String > >  businessList=new ArrayList<>();/*商业*/
    List<Map<String,String > >  teacherList=new ArrayList<>();
    @BindView(R.id.title)
    MarqueeTextView title;

    /**
     * Every adapter and listener is created before the first request is sent, so the response
     * callback always finds the adapters it fills; the method ends by showing the loading dialog
     * and starting that request.
     */
    @Override
    protected void initDate() {
        title.setText("看直播");
        // The request carries no page number and returns every section at once, so there is
        // nothing to load more.
        refreshlayout.setEnableLoadMore(false);
        adapter=new LookliveAdapter1();
        GridLayoutManager manager=new GridLayoutManager(this, 2);// 每行显示的个数
        manager.setOrientation(LinearLayoutManager.VERTICAL);/*设置滚动方向*/
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);

        // The header is inflated with the grid's parent only to get matching layout params (false
        // means not attached); addHeaderView then places it above the rows of the "all" grid.
        View view =getLayoutInflater().inflate(R.layout.looklive_head_view, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(view);
        banner=view.findViewById(R.id.banner);
        // The cast requires the banner's parent in looklive_head_view to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Width is the screen width minus 30dp and height is that width divided by 2.5; for
        // example a 1080px screen at 3x density gives 1080 - 90 = 990px wide and 396px high.
        layoutParams.width=UIHelper.getDeviceWidth()-UIHelper.dpToPx(30);
        layoutParams.height=(int) ((UIHelper.getDeviceWidth()-UIHelper.dpToPx(30))/2.5);
        banner.setLayoutParams(layoutParams);
        banner.setBackgroundResource(R.drawable.ll_white_shape);
        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Logs the click, then chooses by videoUrl: an item with a recorded video opens
        // LivehfDetail with its URL and publisher info, any other item opens LookLiveDetail by id.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_banner,AnalyticsEvent.live_bannerRemark,bannerList.get(position).get("id"));
                if(StringUtils.isNotEmpty(bannerList.get(position).get("videoUrl"))){
                    startActivity(new Intent(LookLiveAty.this,LivehfDetail.class)
                            .putExtra("url",bannerList.get(position).get("videoUrl"))
                            .putExtra("id",bannerList.get(position).get("id"))
                            .putExtra("headimg",bannerList.get(position).get("headImgUrl"))
                            .putExtra("name",bannerList.get(position).get("publishNickName"))
                            .putExtra("userId",bannerList.get(position).get("publishUserId"))
                            .putExtra("remark",bannerList.get(position).get("titleRemark"))
                            );
                }else {
                    // Request code 1002 is the same one every detail launch in this class uses.
                    startActivityForResult(new Intent(LookLiveAty.this,LookLiveDetail.class).putExtra("id",bannerList.get(position).get("id")),1002);
                }
            }
        });
        recycler_view_new=view.findViewById(R.id.recycler_view_new);
        recycler_view_1=view.findViewById(R.id.recycler_view_1);
        recycler_view_2=view.findViewById(R.id.recycler_view_2);
        recycler_view_3=view.findViewById(R.id.recycler_view_3);
        recycler_view_4=view.findViewById(R.id.recycler_view_4);
        ll_emptylive=view.findViewById(R.id.ll_emptylive);
        LinearLayoutManager manager1=new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);/*设置滚动方向*/
        adapter_new=new LivenewAdapter();
        recycler_view_new.setLayoutManager(manager1);
        recycler_view_new.setAdapter(adapter_new);
        adapter_new.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter_new has no header, so the click position indexes videoList directly.
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_newlive,AnalyticsEvent.live_newliveRemark,videoList.get(position).get("id"));
                startActivityForResult(new Intent(LookLiveAty.this, LookLiveDetail.class).putExtra("id",videoList.get(position).get("id")), 1002);
            }
        });
        adapter1=new LookliveAdapter();
        GridLayoutManager manager2=new GridLayoutManager(this, 2);// 每行显示的个数
        manager2.setOrientation(LinearLayoutManager.VERTICAL);/*设置滚动方向*/
        // All three category grids get the same two-column spacing decoration so their cells line
        // up.
        recycler_view_1.addItemDecoration(new GridSpacingItem1Decoration(2, UIHelper.dpToPx(6), false));
        recycler_view_1.setLayoutManager(manager2);
        recycler_view_1.setAdapter(adapter1);
        adapter2=new LookliveAdapter();
        GridLayoutManager manager3=new GridLayoutManager(this, 2);// 每行显示的个数
        manager3.setOrientation(LinearLayoutManager.VERTICAL);/*设置滚动方向*/
        recycler_view_2.addItemDecoration(new GridSpacingItem1Decoration(2, UIHelper.dpToPx(6), false));
        recycler_view_2.setLayoutManager(manager3);
        recycler_view_2.setAdapter(adapter2);
        adapter4=new LookliveAdapter();
        GridLayoutManager manager4=new GridLayoutManager(this, 2);// 每行显示的个数
        manager4.setOrientation(LinearLayoutManager.VERTICAL);/*设置滚动方向*/
        recycler_view_4.addItemDecoration(new GridSpacingItem1Decoration(2, UIHelper.dpToPx(6), false));
        recycler_view_4.setLayoutManager(manager4);
        recycler_view_4.setAdapter(adapter4);
        // The teacher strip scrolls sideways, unlike the vertical category grids.
        LinearLayoutManager manager5=new LinearLayoutManager(this);
        manager5.setOrientation(LinearLayoutManager.HORIZONTAL);/*设置滚动方向*/
        adapter3=new LiveTeacherAdapter();
        recycler_view_3.setLayoutManager(manager5);
        recycler_view_3.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this,12),0,0,0));
        recycler_view_3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The teacher's userId is passed as teacherUserId, so LookLiveTypeAty lists that
                // teacher's streams rather than a category.
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_teacher,AnalyticsEvent.live_teacherRemark,teacherList.get(position).get("userId"));
                startActivity(new Intent(LookLiveAty.this,LookLiveTypeAty.class).putExtra("teacherUserId",teacherList.get(position).get("userId")));
            }
        });
        tv_all1=view.findViewById(R.id.tv_all1);
        tv_all2=view.findViewById(R.id.tv_all2);
        tv_all3=view.findViewById(R.id.tv_all3);
        tv_all4=view.findViewById(R.id.tv_all4);
        // The three category "see all" links open the same LookLiveTypeAty and differ only by
        // liveSort: "2" for low risk here, "1" for founders, "3" for business.
        tv_all1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_difengxianAll,AnalyticsEvent.live_difengxianAllRemark,"");
                startActivity(new Intent(LookLiveAty.this,LookLiveTypeAty.class).putExtra("liveSort","2"));
            }
        });
        tv_all2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_chuangshirenAll,AnalyticsEvent.live_chuangshirenAllRemark,"");
                startActivity(new Intent(LookLiveAty.this,LookLiveTypeAty.class).putExtra("liveSort","1"));
            }
        });
        tv_all4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_shangyeAll,AnalyticsEvent.live_shangyeAllRemark,"");
                startActivity(new Intent(LookLiveAty.this,LookLiveTypeAty.class).putExtra("liveSort","3"));
            }
        });
        // Unlike the category links, this one opens LookliveAllAty with no extras.
        tv_all3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_All,AnalyticsEvent.live_AllRemark,"");
                startActivity(new Intent(LookLiveAty.this,LookliveAllAty.class));
            }
        });

        /*刷新操作*/
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resends the whole page request; the loading dialog is not shown again,
                // only the refresh header spins.
                liveVideoPageList();
            }
        });
        // Both callbacks close this dialog 500 ms after the response arrives.
        LoadingActivityDialog.getInstance(LookLiveAty.this).showLoadDialog();
        liveVideoPageList();
    }

    @Override
    public void setView() {
        setContentView(R.layout.look_live_aty);
    }


    /*查询直播页面数据*/
    private void liveVideoPageList(){
        // Token and userId come from shared preferences and fall back to "" when not stored.
        Map<String ,String > map= new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        /*日志中不输出token*/
        Map<String ,String > logMap= new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        // The call is asynchronous; Retrofit on Android runs these callbacks on the main thread,
        // which is why they can touch views directly.
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .liveVideoPageList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Called first so the refresh spinner stops whatever the outcome.
                        refreshlayout.finishRefresh();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingActivityDialog.closeLoadDialog();
                            }
                        },500);
                        // Retrofit leaves the body null for an unsuccessful HTTP status, so that
                        // case only shows a retry toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(LookLiveAty.this, "请求失败,请重试!");
                            return;
                        }
                        // Stays empty on success; it becomes the server message or a read-failure
                        // text, and a toast appears only when it is non-empty.
                        String msg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject object = JSON.parseObject(json);
                            // Code 200 means the sections below are present; any other code shows
                            // the server's message.
                            if (object.getInteger("code") == 200) {/*数据请求成功*/
                                /*创始人*/
                                List<Map<String ,String >> list1=JSON.parseObject(object.getString("personList"), new TypeReference<List<Map<String ,String >>>() {});
                                // Each section is replaced only when its array is non-empty, so an
                                // empty reply keeps the previous rows on screen.
                                if (list1 != null && list1.size() > 0) {
                                    personList.clear();
                                    personList.addAll(list1);
                                    adapter2.setNewData(personList);
                                }
                                List<Map<String ,String >> list5=JSON.parseObject(object.getString("videoList"), new TypeReference<List<Map<String ,String >>>() {});
                                // Recent videos are the one section with an empty state: an empty
                                // or missing array hides the list and shows ll_emptylive, while
                                // videoList keeps its old items.
                                if (list5 != null && list5.size() > 0) {
                                    recycler_view_new.setVisibility(View.VISIBLE);
                                    ll_emptylive.setVisibility(View.GONE);
                                    videoList.clear();
                                    videoList.addAll(list5);
                                    adapter_new.setNewData(videoList);
                                }else {
                                    ll_emptylive.setVisibility(View.VISIBLE);
                                    recycler_view_new.setVisibility(View.GONE);
                                }
                                /*低风险*/
                                List<Map<String ,String >> list4=JSON.parseObject(object.getString("lowRiskList"), new TypeReference<List<Map<String ,String >>>() {});
                                if (list4 != null && list4.size() > 0) {
                                    lowRiskList.clear();
                                    lowRiskList.addAll(list4);
                                    adapter1.setNewData(lowRiskList);
                                }
                                /*商业*/
                                List<Map<String ,String >> list2=JSON.parseObject(object.getString("businessList"), new TypeReference<List<Map<String ,String >>>() {});
                                if (list2 != null && list2.size() > 0) {
                                    businessList.clear();
                                    businessList.addAll(list2);
                                    adapter4.setNewData(businessList);
                                }
                                /*全部*/
                                List<Map<String ,String >> list=JSON.parseObject(object.getString("allList"), new TypeReference<List<Map<String ,String >>>() {});
                                if (list != null && list.size() > 0) {
                                    allList.clear();
                                    allList.addAll(list);
                                    // setNewData replaces the grid rows but leaves the header view
                                    // in place.
                                    adapter.setNewData(allList);
                                }
                                /*老师*/
                                List<Map<String ,String >> list3=JSON.parseObject(object.getString("teacherList"), new TypeReference<List<Map<String ,String >>>() {});
                                if (list3 != null && list3.size() > 0) {
                                    teacherList.clear();
                                    teacherList.addAll(list3);
                                    adapter3.setNewData(teacherList);
                                }
                                /*轮播图*/
                                List<Map<String ,String >> list6=JSON.parseObject(object.getString("bannerList"), new TypeReference<List<Map<String ,String >>>() {});
                                if (list6 != null && list6.size() > 0) {
                                    bannerList.clear();
                                    bannerList.addAll(list6);
                                    // The banner gets the maps themselves; OnBannerClick reads
                                    // bannerList by the same position to build its Intent.
                                    banner.update(bannerList);
                                }
                            } else {
                                msg = object.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(LookLiveAty.this, msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Same cleanup as a response: stop the refresh, close the dialog after 500
                        // ms, then show a network toast.
                        refreshlayout.finishRefresh();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingActivityDialog.closeLoadDialog();
                            }
                        },500);
                        UIHelper.showToast(LookLiveAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /*判断直播是否在线*/
    public void findIsOnLine(Map<String ,String > maps){
        // The server is queried with the stream's rongChatroomId as "id", not with the stream's
        // own id.
        Map<String ,String > map= new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("id",maps.get("rongChatroomId"));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        /*日志中不输出token*/
        Map<String ,String > logMap= new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findIsOnLine(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed before the body is checked, so every response path
                        // dismisses it.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(LookLiveAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject object = JSON.parseObject(json);
                            // getIntValue yields 0 when code is missing, which falls to the error
                            // branch.
                            if (object.getIntValue("code") == 200) {/*加载成功*/
                                // online "0" means the stream is not live: a non-empty
                                // liveVideoTime opens LivefinishATY with the host's avatar, name
                                // and duration, otherwise the detail page opens by id.
                                if ("0".equals(object.getString("online"))){
                                    if(StringUtils.isNotEmpty(object.getString("liveVideoTime"))){
                                        Intent intent=new Intent(LookLiveAty.this,LivefinishATY.class);
                                        intent.putExtra("headImgUrl",maps.get("headImgUrl"));
                                        intent.putExtra("publishCnname",maps.get("publishNickName"));
                                        intent.putExtra("time",object.getString("liveVideoTime"));
                                        startActivityForResult(intent, 1002);
                                    }else {
                                        Intent intent=new Intent(LookLiveAty.this, LookLiveDetail.class).putExtra("id",maps.get("id"));
                                        startActivityForResult(intent, 1002);
                                    }
                                }else {
                                    // A live stream opens the player with the pull URL and host
                                    // info from the item map, plus the viewer count taken from
                                    // this response.
                                    Intent intent=new Intent(LookLiveAty.this, LivePlayAty.class);/*直播详情*/
                                    intent.putExtra("url",maps.get("pullUrl"));
                                    intent.putExtra("userId",maps.get("publishUserId"));
                                    intent.putExtra("headImgUrl",maps.get("headImgUrl"));
                                    intent.putExtra("publishCnname",maps.get("publishCnname"));
                                    intent.putExtra("rongChatroomId",maps.get("rongChatroomId"));
                                    intent.putExtra("count",object.getIntValue("count"));
                                    intent.putExtra("id",maps.get("id"));
                                    intent.putExtra("sharePost",maps.get("posterShareUrl"));
                                    startActivityForResult(intent, 1002);
                                }
                            } else {
                                msg = object.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(LookLiveAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(LookLiveAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Back closes the screen; the right-hand text logs a search event and opens LookliveSearch.
     */
    @OnClick({R.id.back,R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:/*返回*/
                finish();
                break;
            case R.id.right_text:/*搜索*/
                UIHelper.collectEventLog(LookLiveAty.this, AnalyticsEvent.live_search,AnalyticsEvent.live_searchRemark,"");
                startActivity(new Intent(LookLiveAty.this,LookliveSearch.class));
                break;
        }
    }

}
