/*
 * Pages through the rows that shortVideoMyCommentList returns for the token and user id stored in
 * SharedPreferences, 20 per page. Pull-to-refresh is off, so paging is driven only by load-more.
 * Each load advances pageNum, appends the new rows to list and hands that same list to the
 * adapter. An empty page turns load-more off, and failed pages step pageNum back. Tapping a row's
 * iv_head opens PersonHomepageAty with its fromUserId. Tapping a row opens ShortSortAty with its
 * id and sort 6.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.alrovan.swplus.adapter.ShortcommentAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class ShortcommentAty extends AppCompatActivity {

    /**
     * The adapter is given list itself through setNewData, so click positions index list directly.
     */
    ShortcommentAdapter adapter;
    /**
     * Grows only by appending, since refresh is disabled. It is never cleared, and it holds every
     * loaded page in order.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * The first page is 1. pageNum is never reset; a failed load-more steps it back.
     */
    int pageNum = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // The same reflective status-bar change as on other screens: exceptions are
                    // ignored so that the tint setup below still runs.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // The status bar tint here uses color_black17.
            tintManager.setStatusBarTintResource(R.color.color_black17);
        }
        // Registered with ActivityCollector here and removed again in onDestroy.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.shortzan_aty);
        ButterKnife.bind(this);
        title.setText("收到的评论");

        // With refresh disabled nothing ever resets list or pageNum, so they only move forward
        // through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is stepped back on failure, so the
                // next load asks for the same page again.
                pageNum += 1;
                shortVideoMyCommentList();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ShortcommentAdapter();
        mRecyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout1, null);
        // The empty view shows while the adapter has no rows, for example when the first page is
        // empty or fails.
        adapter.setEmptyView(emptyView);

        // The spinner covers the first request; every response or failure stops and hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();

        // The first request uses pageNum 1. Retrofit delivers callbacks on the main thread after
        // onCreate returns, so the click listeners below are set before any data arrives.
        shortVideoMyCommentList();

        //头像点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        // The row's fromUserId is passed as "id"; position is valid because the
                        // adapter shows list itself.
                        startActivity(new Intent(ShortcommentAty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("fromUserId")));
                        break;
                }
            }
        });

        //点击跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id is passed along with the int extra "sort" set to 6.
                startActivity(new Intent(ShortcommentAty.this, ShortSortAty.class).putExtra("id", list.get(position).get("id")).putExtra("sort", 6));
            }
        });
    }


    @OnClick(R.id.back)
    public void Onclick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key reports RESULT_OK before finishing, whereas the back
                // view's finish leaves the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate so ActivityCollector no longer tracks this instance.
        ActivityCollector.removeActivity(this);
    }


    /**
     * 收到的评论列表，按页加载
     */
    public void shortVideoMyCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Each request asks for 20 rows of the page held in pageNum; after two load-mores the
        // request asks for page 3.
        map.put("length", "20");
        map.put("page", pageNum + "");
        L.e("userId=" + map.get("userId") + ", page=" + pageNum);
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .shortVideoMyCommentList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        // The spinner and the load-more footer are ended before the body is
                        // checked, so every outcome stops both animations.
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        if (response.body() == null) {
                            // A null body undoes the advance. The pageNum > 1 guard keeps the
                            // first page at 1, so a failure on page 3 sets pageNum back to 2 and
                            // the next load-more asks for 3 again.
                            if (pageNum > 1) pageNum -= 1;
                            return;
                        }

                        String message = "";
                        try {
                            String response_str = response.body().string();
                            L.e(response_str);
                            JSONObject jsonObject = JSON.parseObject(response_str);
                            if (jsonObject.getInteger("code") != 200) {
                                // A non-200 code steps the page back the same way and keeps the
                                // server message for the toast.
                                if (pageNum > 1) pageNum -= 1;
                                message = jsonObject.getString("message");
                            } else {
                                // The "list" field is parsed as string maps; a missing field gives
                                // null, which the next check treats like an empty page.
                                List<Map<String, String>> arrayNew = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (arrayNew != null && arrayNew.size() > 0) {
                                    // New rows are appended to the shared list, which is passed
                                    // again to the adapter and then redrawn in full.
                                    list.addAll(arrayNew);
                                    adapter.setNewData(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty page ends paging by disabling load-more; pageNum
                                    // keeps the empty page's number.
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure to read the body also steps the page back and uses a fixed
                            // message.
                            if (pageNum > 1) pageNum -= 1;
                            message = "服务器返回数据失败!";
                        }
                        // A toast appears only on error paths, where message was set.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(ShortcommentAty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // A network failure stops the loading views, steps the page back and shows
                        // a fixed connection message.
                        if (pageNum > 1) pageNum -= 1;
                        UIHelper.showToast(ShortcommentAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


}
