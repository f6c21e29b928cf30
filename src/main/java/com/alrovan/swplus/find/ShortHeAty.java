/*
 * Shows a paged list of short videos from one collection, whose id comes from the launching
 * intent's "id" extra. onCreate styles the status bar, binds the views, attaches a header and an
 * empty view to the adapter, and requests page 1. Each pull-up raises pageNum and requests the
 * next page, and each successful response appends to the shared list that backs the adapter. A
 * failed request steps pageNum back so the next pull asks for the same page again, and an empty
 * page turns load-more off. Tapping an item saves the whole loaded list to preferences and opens
 * ShortSortAty at that position.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShortHeAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DYLoadingView;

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

public class ShortHeAty extends AppCompatActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    RoundedImageView iv_cover;
    TextView tv_name1,tv_name,tv_num;
    ShortHeAdapter adapter;

    /**
     * 1-based page to request next. It is raised before each load-more and lowered on failure only
     * while above 1. For example, if page 3 fails it drops to 2, and the next pull asks for 3
     * again.
     */
    int pageNum=1;
    /**
     * Holds the items of every page loaded so far. It is handed to the adapter and serialized on
     * item click, so the next screen gets all loaded items, not just the last page.
     */
    List<Map<String,String>> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏背景色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                try {
                    // On Android N and later, reflection clears a hidden DecorView field that
                    // tints the status bar. Any exception, such as a missing class or field, is
                    // swallowed so the screen still opens.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {

                }
            }
            // The translucent flag lets content draw under the status bar. SystemBarTintManager
            // then paints the bar with color_black17 and leaves the navigation bar untinted.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.color_black17);

        }
        // Paired with removeActivity in onDestroy so the collector does not keep a finished
        // activity.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.shorthe_aty);
        // Must run after setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        //是否开启上拉加载功能
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        //上拉加载监听事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; the response handlers undo this if the page fails.
                pageNum++;
                shortVideoCollectList(getIntent().getStringExtra("id"));
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter=new ShortHeAdapter();
        mRecyclerView.setAdapter(adapter);

        // The adapter shows this view when there are no data rows.
        View emprttyView = LayoutInflater.from(this).inflate(R.layout.empty_layout1, null);
        adapter.setEmptyView(emprttyView);

        // The header's views are cached in fields so that the page-1 response can fill in the
        // collection's title, creator, count and cover.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_hevideo_layout, null);
        adapter.addHeaderView(headView);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_name1 = headView.findViewById(R.id.tv_name1);
        tv_num = headView.findViewById(R.id.tv_num);
        iv_cover = headView.findViewById(R.id.iv_img);
        // The spinner stays visible until the first response or failure hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();

        shortVideoCollectList(getIntent().getStringExtra("id"));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores every loaded item as JSON under "shortVideoList" so ShortSortAty can read
                // the full list. The position, sort mode 2 and the collection id are passed as
                // extras.
                SharedPreferencesUtils.commitString("shortVideoList", JSONObject.toJSONString(list));
                Intent intent = new Intent(ShortHeAty.this, ShortSortAty.class);
                intent.putExtra("sort", 2);
                intent.putExtra("position", position);
                intent.putExtra("id", ShortHeAty.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Builds the request from the stored token and userId (empty if absent), the collection id, a
     * fixed page size of 20 and the current pageNum. The result arrives asynchronously in the
     * callbacks below.
     */
    public void shortVideoCollectList(String collectId){
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("collectId",collectId);
        map.put("length","20");
        map.put("page",pageNum+"");
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .shortVideoCollectList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both callbacks first stop the spinner and end load-more, so the UI
                        // leaves its loading state whatever the outcome.
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // Retrofit gives a null body for non-2xx responses. The page is rolled
                        // back without a toast.
                        if (response.body() == null) {
                            if (pageNum > 1) pageNum--;
                            return;
                        }
                        String msg = "";
                        try {
                            String responseText = response.body().string();
                            L.e(responseText);
                            JSONObject jsonObject = JSON.parseObject(responseText);
                            // A code other than 200 keeps the server's message for the toast and
                            // rolls the page back.
                            if (jsonObject.getInteger("code") != 200) {
                                msg=jsonObject.getString("message");
                                if (pageNum > 1) pageNum--;
                            } else {
                                // Header fields come only from page 1's "params" object. For
                                // example, a coverCount of 12 is shown in tv_num inside the
                                // "共…个知识点视频" text.
                                if(pageNum==1){
                                    JSONObject jsonObject2=jsonObject.getJSONObject("params");
                                    tv_name.setText(jsonObject2.getString("collectTitle"));
                                    tv_name1.setText("@"+jsonObject2.getString("createName")+"创建的合集");
                                    tv_num.setText("共"+jsonObject2.getIntValue("coverCount")+"个知识点视频");
                                    GlideUtils.into(jsonObject2.getString("collectIcon"),iv_cover);
                                }
                                List<Map<String,String>> list1=JSON.parseObject(jsonObject.getString("data"),
                                        new TypeReference<List<Map<String, String>>>(){});
                                // A non-empty page is appended. A null or empty page is treated as
                                // the end: load-more is switched off and pageNum is not rolled
                                // back.
                                if(list1!=null && list1.size()>0){
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    adapter.notifyDataSetChanged();
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            // Reading the body failed, so the page is rolled back and a generic
                            // error message is set.
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                            if (pageNum > 1) pageNum--;
                        }
                        // msg is set only on a non-200 code or a read failure, so a successful
                        // load shows no toast.
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(ShortHeAty.this, msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // Network failure rolls back the page the same way, then tells the user to
                        // check the connection.
                        if (pageNum > 1) pageNum--;
                        UIHelper.showToast(ShortHeAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });

    }

}
