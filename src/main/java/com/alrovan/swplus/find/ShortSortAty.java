/*
 * Shows short videos in a full-screen vertical pager and plays only the selected page, by moving
 * one shared VideoView into that page's container in startPlay. The intent extra "sort" picks the
 * data source. Values 5 and 6 fetch a single video by id. Other values start from a list cached in
 * shared preferences and fetch further 20-item pages over the network as the user nears the end.
 * All four paged requests and the pager listener share list, pageNum and allData. pageNum is
 * raised before a request and lowered when it fails, so the next trigger asks for the same page
 * again.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Tiktok2Adapter;
import com.alrovan.swplus.dk.IjkPlayerFactory;
import com.alrovan.swplus.dk.player.VideoView;
import com.alrovan.swplus.dk.player.VideoViewConfig;
import com.alrovan.swplus.dk.player.VideoViewManager;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.shortvideo.TrimVideo1Activity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.CommentDialog;
import com.alrovan.swplus.widget.VerticalViewPager;
import com.alrovan.swplus.widget.shortvideo.TikTokController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortSortAty extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until after setContentView and bind
     * have run.
     */
    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;
    /**
     * The one player instance for the whole screen; startPlay detaches it from the previous page
     * and attaches it to the selected one.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    private Tiktok2Adapter mTiktok2Adapter;
    /**
     * Index in list of the item now playing, seeded from the "position" extra; onPageSelected also
     * uses it to ignore reselecting the same page.
     */
    private int mCurPos = 0;
    /**
     * Data source code from the intent, default 1: 1 cover list, 2 collection, 3 a user's page, 4
     * liked videos, 5 and 6 a single video by id, with 6 also opening comments.
     */
    int sort;
    /**
     * Last page number requested; the request sends it as "page", and a failed request decrements
     * it again.
     */
    int pageNum = 1;
    /**
     * Backing data shared with mTiktok2Adapter; every network callback appends to it, or replaces
     * it, and then notifies the adapter.
     */
    List<Map<String,String>> list = new ArrayList<>();
    /**
     * Set once a page comes back empty, after which onPageSelected stops requesting more pages.
     */
    boolean allData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this,false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Status bar styling is applied only from KitKat on, because translucent status flags are
        // unavailable below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Reaches a non-public DecorView field through reflection; any failure is
                    // swallowed, so the screen still opens with the default status bar shade.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {}
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.black);//通知栏所需颜色
        }
        // Registers with ActivityCollector; onDestroy removes the entry again.
        ActivityCollector.addActivity(this, this.getClass());
        setContentView(R.layout.shortsort_video);
        // Must follow setContentView because the binding looks views up in the decor view.
        ButterKnife.bind(this);
        sort = getIntent().getIntExtra("sort",1);
        mCurPos = getIntent().getIntExtra("position",0);
        // The player factory and network setting go into the global config before initVideoView
        // creates the VideoView.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .setPlayOnMobileNetwork(true)
                .build());
        // initViewPager must run before addData, because addData notifies mTiktok2Adapter, which
        // is created there.
        initViewPager();
        initVideoView();
        addData();
    }

    /**
     * Fills list for the chosen sort. Sorts 5 and 6 go to the network; every other sort reuses the
     * cached list, and nothing plays if that cache yields no items.
     */
    public void addData(){
        if(sort == 5 || sort == 6){
            //按视频id加载单个视频
            shortVideoInfo();
            return;
        }
        //其余类型从缓存读取已加载的列表
        String listStr = SharedPreferencesUtils.getString("shortVideoList", "");
        List<Map<String,String>> listMap = JSON.parseObject(listStr,
                new TypeReference<List<Map<String,String>>>(){});
        if(listMap!=null&&!listMap.isEmpty()){
            list.addAll(listMap);
            mTiktok2Adapter.notifyDataSetChanged();
            // The page must be current and laid out before startPlay can find its view holder, so
            // playback is posted to run after the layout pass.
            mViewPager.setCurrentItem(mCurPos);
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    startPlay(mCurPos);
                }
            });

            // Derives the last loaded page from the cached count, for example 40 items give
            // (40+19)/20 = 2 and 45 items give 3.
            pageNum = (list.size()+19)/20;
        }
    }

    private void initViewPager() {
        // Keeps up to four pages on each side attached, so startPlay usually finds the target
        // among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new Tiktok2Adapter(list);
        mViewPager.setAdapter(mTiktok2Adapter);
        mTiktok2Adapter.setOnItemClickListener(new Tiktok2Adapter.OnItemClickListener(){
            @Override
            public void commentClick(View view,int position,TextView tv) {
                // Opens comments for the tapped item's "id"; setTextView passes the item's label
                // to the dialog.
                CommentDialog commentDialog = CommentDialog.newInstance(list.get(position).get("id"));
                commentDialog.show(getSupportFragmentManager(), "");
                commentDialog.setTextView(tv);
            }
            @Override
            public void zhuanfaClick(View view,int position) {//转发
                // Starts the trim screen with the item's coverId and collectId under request code
                // 2020.
                startActivityForResult(new Intent(ShortSortAty.this, TrimVideo1Activity.class)
                        .putExtra("coverId", list.get(position).get("coverId"))
                        .putExtra("collectId", list.get(position).get("collectId")),2020);
            }
        });
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Direction of the current drag: true when the finger moves toward lower positions
            // than where the drag began.
            private boolean mIsReverseScroll;
            private int mCurItem;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    // position==curItem当前页面在手指滑动的过程中，反方向也会进入这个方法，这里进行过滤
                    return;
                }
                //当前手指反方向滑动
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page already playing neither restarts playback nor triggers
                // paging.
                if (position == mCurPos) {
                    return;
                }
                if(!allData){
                    // Prefetch fires only when the new page is exactly second from the end; with
                    // 20 items that is index 18, which requests page 2.
                    if(list.size()-position==2){
                        pageNum++;
                        // Sorts 5 and 6 have no paging request here, so for them only pageNum
                        // changes.
                        if(sort == 1) {
                            shortVideoCoverList(getIntent().getStringExtra("id"));
                        }else if(sort == 2) {
                            shortVideoCollectList(getIntent().getStringExtra("id"));//合集详情
                        }else if(sort == 3) {
                            shortVideoMyPage();//个人主页
                        }else if(sort == 4) {
                            shortVideoLikePage();//我的喜欢
                        }
                    }
                }
                // Plays the newly selected page whether or not a page request was started.
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Records the page that a drag starts from, for the direction check in
                // onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    //手指滑动时，记录当前的position
                    mCurItem = mViewPager.getCurrentItem();
                }
            }
        });
    }

    /**
     * Prepares the shared player: it loops, uses screen scale type 0, and is driven by a
     * TikTokController.
     */
    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);
        //设置适配屏幕
        mVideoView.setScreenScaleType(0);
        //创建用于tiktok的controller
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }


    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        int index = mViewPager.getChildCount();
        for (int i = 0; i < index; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;
            // Releases the previous stream and detaches the view first, because a view can have
            // only one parent.
            mVideoView.release();
            removeViewFormParent(mVideoView);
            mVideoView.setUrl(list.get(position).get("videoUrl"));
            // Attaches the page's overlay view to the controller before the player is placed into
            // the container.
            mController.addControlComponent(viewHolder.mTikTokView, true);
            // Index 0 puts the video beneath the page's other children, so the overlay stays on
            // top.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            // Updated only after a successful attach, so mCurPos always names the item actually
            // playing.
            mCurPos = position;
            break;
        }
    }

    /**
     * 将VideoView从父容器中移除
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    @OnClick({R.id.back,R.id.ll_bottom})
    public void Onclick(View v){
        // Handles the two views bound in ShortSortAty_ViewBinding: back closes the screen, and the
        // bottom bar opens comments for the current item.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_bottom:
                // mCurPos indexes list, so nothing opens until at least one item is loaded.
                if (list.isEmpty()) {
                    break;
                }
                // Uses mCurPos, so the comments belong to whichever item startPlay last attached.
                CommentDialog commentDialog = CommentDialog.newInstance(list.get(mCurPos).get("id"));
                commentDialog.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Pauses on leaving the foreground and resumes in onResume, so audio does not keep playing
        // in the background.
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources before the activity entry is unregistered.
        if (mVideoView != null) {
            mVideoView.release();
        }
        ActivityCollector.removeActivity(this);
    }

    /**
     * Requests one 20-item page of a cover's videos, using pageNum as "page". Items are read from
     * the response's "data" field and appended to list.
     */
    public void shortVideoCoverList(String coverId){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("coverId",coverId);
        map.put("length","20");
        map.put("page",pageNum+"");
        //日志中不输出token
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoCoverList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body rolls pageNum back, so the next trigger asks for the same page
                // again.
                if(null == response.body()){
                    pageNum--;
                    return;
                }
                String msg = "";
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jb = JSON.parseObject(jsonData);
                    // Any code other than 200 rolls back the page and shows the server's "message"
                    // as a toast.
                    if(jb.getInteger("code")!=200){
                        pageNum--;
                        msg = jb.getString("message");
                    } else {
                        List<Map<String,String>> listMap = JSON.parseObject(jb.getString("data"),
                                new TypeReference<List<Map<String,String>>>(){});
                        // A successful but empty page marks the end of the list, and
                        // onPageSelected then stops paging.
                        if(listMap!=null&&listMap.size()>0){
                            list.addAll(listMap);
                            mTiktok2Adapter.notifyDataSetChanged();
                        } else {
                            allData = true;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pageNum--;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShortSortAty.this, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure pageNum is rolled back as well, so the page number stays in
                // step with what was actually loaded.
                pageNum--;
                UIHelper.showToast(ShortSortAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Same flow as shortVideoCoverList, except the query carries collectId instead of coverId.
     */
    public void shortVideoCollectList(String collectId){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("collectId",collectId);
        map.put("length","20");
        map.put("page",pageNum+"");
        //日志中不输出token
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoCollectList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(null == response.body()){
                    pageNum--;
                    return;
                }
                String msg = "";
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jb = JSON.parseObject(jsonData);
                    if(jb.getInteger("code")!=200){
                        pageNum--;
                        msg = jb.getString("message");
                    } else {
                        List<Map<String,String>> listMap = JSON.parseObject(jb.getString("data"),
                                new TypeReference<List<Map<String,String>>>(){});
                        if(listMap!=null&&listMap.size()>0){
                            list.addAll(listMap);
                            mTiktok2Adapter.notifyDataSetChanged();
                        } else {
                            allData = true;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pageNum--;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShortSortAty.this, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pageNum--;
                UIHelper.showToast(ShortSortAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Pages through a user's videos: fromUserId is the signed-in user and toUserId is the intent's
     * "id". Items are read from the "list" field rather than "data".
     */
    public void shortVideoMyPage(){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("fromUserId",SharedPreferencesUtils.getString("userId",""));
        map.put("toUserId",getIntent().getStringExtra("id"));
        map.put("length","20");
        map.put("page",pageNum+"");
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoMyPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(null == response.body()){
                    pageNum--;
                    return;
                }
                String msg = "";
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jb = JSON.parseObject(jsonData);
                    if(jb.getInteger("code")!=200){
                        pageNum--;
                        msg = jb.getString("message");
                    } else {
                        List<Map<String,String>> listMap = JSON.parseObject(jb.getString("list"),
                                new TypeReference<List<Map<String,String>>>(){});
                        if(listMap!=null&&listMap.size()>0){
                            list.addAll(listMap);
                            mTiktok2Adapter.notifyDataSetChanged();
                        } else {
                            allData = true;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pageNum--;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShortSortAty.this, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pageNum--;
                UIHelper.showToast(ShortSortAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Pages through liked videos of the user whose id is the intent's "id". The request is not
     * logged and items come from the "list" field.
     */
    public void shortVideoLikePage(){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",getIntent().getStringExtra("id"));
        map.put("length","20");
        map.put("page",pageNum+"");
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoMyLike(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(null == response.body()){
                    pageNum--;
                    return;
                }
                String msg = "";
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jb = JSON.parseObject(jsonData);
                    if(jb.getInteger("code")!=200){
                        pageNum--;
                        msg = jb.getString("message");
                    } else {
                        List<Map<String,String>> listMap = JSON.parseObject(jb.getString("list"),
                                new TypeReference<List<Map<String,String>>>(){});
                        if(listMap!=null&&listMap.size()>0){
                            list.addAll(listMap);
                            mTiktok2Adapter.notifyDataSetChanged();
                        } else {
                            allData = true;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pageNum--;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShortSortAty.this, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pageNum--;
                UIHelper.showToast(ShortSortAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Fetches a single video by the intent's "id" for sorts 5 and 6. It does not use pageNum or
     * allData, so failures only show a toast.
     */
    public void shortVideoInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("shortVideoId",getIntent().getStringExtra("id"));
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(null == response.body()){
                    return;
                }
                String msg = "";
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jb = JSON.parseObject(jsonData);
                    if(jb.getInteger("code")!=200){
                        msg = jb.getString("message");
                    } else {
                        List<Map<String,String>> listMap = JSON.parseObject(jb.getString("list"),
                                new TypeReference<List<Map<String,String>>>(){});
                        if(listMap!=null&&!listMap.isEmpty()){
                            // Clears first, so the pager holds just this result even if earlier
                            // items exist.
                            list.clear();
                            list.addAll(listMap);
                            mTiktok2Adapter.notifyDataSetChanged();
                            // Posted for the same reason as in addData: the page must be laid out
                            // before startPlay can find it.
                            mViewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay(0);
                                }
                            });
                            // Sort 6 opens comments for the loaded video right after it starts
                            // playing.
                            if(sort == 6){//评论
                                CommentDialog commentDialog = CommentDialog.newInstance(list.get(0).get("id"));
                                commentDialog.show(getSupportFragmentManager(), "");
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShortSortAty.this, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(ShortSortAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
