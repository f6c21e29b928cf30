/*
 * Shows the short videos tied to one cover id, which arrives in the launching intent's "id" extra,
 * as a three-column grid under a collapsing header. The grid is loaded page by page from the
 * server. onCreate makes the status bar transparent, sizes the header and binds the views, then
 * sends the first page request; later pages come from the load-more listener. The first successful
 * page also fills the header texts and collectId, which the tv_fanzhuan and tv_heji buttons pass
 * on. A video returned from the trim screen through onActivityResult is inserted at the top of the
 * grid.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShortFanAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.shortvideo.TrimVideo1Activity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DYLoadingView;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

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

public class ShortFanAty extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.fl_cover)
    FrameLayout fl_cover;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request; it moves by one at a time, up on load-more and
     * back down when that request fails.
     */
    int pageNum = 1;
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.title)
    TextView title;
    /**
     * Status bar height in pixels; it stays 0 below KitKat, where the tint setup is skipped, so
     * the toolbar and back margins add nothing there.
     */
    int barHeight;
    SystemBarTintManager tintManager;
    /**
     * Holds the items of every page loaded so far, in server order; this whole list is saved when
     * an item is tapped.
     */
    List<Map<String, String>> list = new ArrayList<>();
    ShortFanAdapter adapter;
    /**
     * Empty until the first page's params arrive, so either button that sends it passes an empty
     * string if tapped earlier.
     */
    String collectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        /* 设置成竖屏 */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Uses reflection on a hidden platform class to set the decor view's
                    // semi-transparent status bar colour to transparent; if the class or field
                    // cannot be reached, the exception is dropped and only the flag below applies.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {}
            }
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            // Read here so that the margins set after binding push the toolbar and back button
            // below the status bar.
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // The status bar tint starts fully transparent, and the appbar listener raises it as
            // the header collapses.
            tintManager.setStatusBarAlpha(0);
        }
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.shortfan_aty);
        // Binding must follow setContentView, because every @BindView field is looked up in that
        // layout.
        ButterKnife.bind(this);
        title.setText("翻转内容");
        UIHelper.setMargins(toolbar, 0, barHeight, 0, 0);
        UIHelper.setMargins(back, 0, barHeight, 0, 0);
        // The header cover fills the device width with a height of width/1.9; on a 1080-pixel-wide
        // screen that is 1080/1.9 = 568.4, truncated to 568.
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) fl_cover.getLayoutParams();
        params.width = UIHelper.getDeviceWidth();
        params.height = (int) ((double) UIHelper.getDeviceWidth()/1.9);
        fl_cover.setLayoutParams(params);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {// 监听appbar滑动的距离来设置toolbar背景颜色的透明度变化
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the collapsed fraction: with a scroll range of 400 and a verticalOffset
                // of -100, the ratio is 100/400 = 0.25; the back icon changes only at exactly 1.0,
                // when the header is fully collapsed.
                int offset = Math.abs(verticalOffset);
                float alphaRatio = ((float) offset) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                if (alphaRatio == (float) 1.0) {
                    back.setImageResource(R.mipmap.tabbar_return_icon);
                } else {
                    back.setImageResource(R.mipmap.back_jt);
                }
                tintManager.setStatusBarAlpha(alphaRatio);
                tintManager.setStatusBarTintResource(R.color.color_black17);
                toolbar.setAlpha(alphaRatio);
                toolbar.setBackgroundResource(R.color.color_black17); // 这里做一下强制背景颜色的修改
            }
        });
        // The list only grows by appending: pull-to-refresh is off, and load-more stays on until a
        // page comes back empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and stepped back if the request fails.
                pageNum++;
                shortVideoCoverList(getIntent().getStringExtra("id"));
            }
        });
        // The three columns here match the span count given to the spacing decoration below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ShortFanAdapter();
        //添加自定义分割线
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 3, false));
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this view while it holds no items, including the time before the first
        // page arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout1, null);
        adapter.setEmptyView(emptyView);
        // The spinner is shown only for the first request; the response and failure callbacks stop
        // and hide it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        shortVideoCoverList(getIntent().getStringExtra("id"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole loaded list goes through shared preferences as JSON, while the intent
                // carries only the sort flag, the tapped position and the cover id.
                SharedPreferencesUtils.commitString("shortVideoList", JSONObject.toJSONString(list));
                Intent intent = new Intent(ShortFanAty.this, ShortSortAty.class);
                intent.putExtra("sort", 1);
                intent.putExtra("position", position);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_fanzhuan, R.id.tv_heji})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_fanzhuan:
                // Request code 2020 is the one onActivityResult checks before it reads the
                // returned video.
                startActivityForResult(new Intent(this, TrimVideo1Activity.class)
                        .putExtra("coverId", getIntent().getStringExtra("id"))
                        .putExtra("collectId", collectId), 2020);
                break;
            case R.id.tv_heji:
                startActivity(new Intent(this, ShortHeAty.class).putExtra("id", collectId));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Requests page pageNum, 20 items long, for the given cover, sending the saved token and
     * userId from shared preferences; Retrofit on Android delivers the callbacks on the main
     * thread, which is why they update views directly.
     */
    public void shortVideoCoverList(String id) {
        Map map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("coverId", id);
        map.put("length", "20");
        map.put("page", "" + pageNum);
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoCoverList(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        // Every outcome first stops the spinner and the load-more animation, so
                        // the refresh layout does not stay in its loading state.
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // An empty body counts as a failed page: pageNum is stepped back so the
                        // next load-more asks for the same page again, and no message is shown.
                        if (response.body() == null) {
                            pageNum--;
                            return;
                        }
                        // s holds the one message to toast at the end; it stays empty on success.
                        String s = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject json = JSON.parseObject(res);
                            // Any code other than 200 shows the server's message and steps the
                            // page back.
                            if (json.getInteger("code") != 200) { //回调失败处理
                                s = json.getString("message");
                                pageNum--;
                            } else {
                                // The header texts and collectId come only from the first page's
                                // params; later pages skip them.
                                if(pageNum == 1){
                                    JSONObject js = json.getJSONObject("params");
                                    tv_name.setText(js.getString("coverTitle"));
                                    tv_heji.setText(js.getString("collectTitle")+">");
                                    tv_num.setText(js.getIntValue("videoCount")+"人已翻转该知识点");
                                    collectId = js.getString("collectId");
                                }

                                List<Map<String, String>> beans = JSON.parseObject(
                                        json.getString("data"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                // A non-empty page is appended to list, and the whole list is then
                                // given to the adapter; a null or empty page means the end has
                                // been reached, so load-more is switched off and pageNum stays
                                // where it is.
                                if (null != beans && beans.size() > 0) {
                                    list.addAll(beans);
                                    adapter.setNewData(list);
                                    adapter.notifyDataSetChanged();        //加载第二页数据，并刷新
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed, so the page is stepped back and a fixed
                            // message is shown.
                            s = "服务器返回数据失败!";
                            pageNum--;
                        }
                        if (StringUtils.isNotEmpty(s)) {
                            UIHelper.showToast(ShortFanAty.this, s);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) { //回调异常处理
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        pageNum--;
                        UIHelper.showToast(ShortFanAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    //接收处理结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the trim screen started with code 2020 that
        // carries data.
        if (resultCode == RESULT_OK && requestCode == 2020 && data != null) {
            String res = data.getStringExtra("data");
            L.e(res + "res");
            if (StringUtils.isNotEmpty(res)) {
                // The returned JSON object is parsed into one string map, a single grid item, and
                // inserted at position 0 so the new video appears first.
                Map<String, String> map = JSON.parseObject(
                        res,
                        new TypeReference<Map<String, String>>() {
                        });
                adapter.addData(0, map);
                L.e("list"+ list.size());
            }
        }
    }

}
