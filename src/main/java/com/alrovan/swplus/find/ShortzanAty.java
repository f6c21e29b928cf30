/*
 * Shows a paged list of records in a RecyclerView, fetched 20 at a time and appended to `list`,
 * with no follow controls. onCreate sets up the status bar, binds the views, wires load-more and
 * starts the first request. Two tap handlers open other screens for the tapped row. pageNum is
 * raised by the load-more listener before each request and lowered again by the callbacks when
 * that request fails. `list` is shared between the response callback, which appends to it, and the
 * click handlers, which read rows from it by position.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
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
import com.alrovan.swplus.adapter.ShortZanAdapter;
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

public class ShortzanAty extends AppCompatActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    ShortZanAdapter adapter;
    /**
     * Page numbers start at 1. pageNum is incremented before each load-more request and stepped
     * back when that request fails.
     */
    int pageNum=1;
    /**
     * Holds every page received so far, in order. It is passed whole to the adapter and read by
     * position in both click handlers.
     */
    List<Map<String,String>>list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this,false);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Android N and later, reflection sets the decor view's private
            // mSemiTransparentStatusBarColor field to transparent. Any failure is swallowed,
            // leaving only the translucent flag and tint below.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // Lets content draw under a translucent status bar and tints the area behind it with
            // color_black17, leaving the navigation bar untinted.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.color_black17);
        }

        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this,this.getClass());
        // Uses the same layout as ShortfenAty. It must be set before ButterKnife.bind resolves the
        // annotated views.
        setContentView(R.layout.shortzan_aty);
        ButterKnife.bind(this);
        title.setText("收到的赞");
        // Only load-more is enabled, and it is switched off for good once a page arrives empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised first so the request asks for the next page; the failure paths step it
                // back.
                pageNum++;
                shortVideoMyLikeList();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter=new ShortZanAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this view while it holds no rows, including after an empty first page.
        View view= LayoutInflater.from(this).inflate(R.layout.empty_layout1,null);
        adapter.setEmptyView(view);
        // Runs only until the first reply or failure, when a callback stops and hides it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        shortVideoMyLikeList();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar child is handled: it opens the profile of the row's fromUserId.
                switch (view.getId()){
                    case R.id.iv_head:
                        startActivity(new Intent(ShortzanAty.this, PersonHomepageAty.class).putExtra("id",list.get(position).get("fromUserId")));
                        break;
                }
            }
        });
        // A tap on the row itself opens ShortSortAty with the row's "id" and a fixed sort value of
        // 5.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(ShortzanAty.this,ShortSortAty.class).putExtra("id",list.get(position).get("id")).putExtra("sort",5));
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key and back button both finish with RESULT_OK; returning true keeps the default
        // handling from running as well.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.back)
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                setResult(Activity.RESULT_OK);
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
     * Requests page pageNum with 20 rows for the stored userId and token. The callback appends
     * results or rolls the page back.
     */
    public void shortVideoMyLikeList(){
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("length", "20");
        map.put("page",""+pageNum);
        // keep the access token out of the log
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("access_token");
        L.e(logged.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoMyLikeList(map).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The spinner and load-more footer are reset on every reply, before any
                        // branching.
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // A null body steps the page back without a toast, so the next load-more
                        // asks for the same page again.
                        if (response.body() == null) {
                            if (pageNum > 1) pageNum--;
                            return;
                        }
                        String r = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObj = JSON.parseObject(res);
                            // A non-200 code shows the server's message and rolls back the page:
                            // failing on page 2 leaves pageNum at 1, and the next load-more asks
                            // for page 2 again.
                            if (jsonObj.getInteger("code") != 200) {
                                r = jsonObj.getString("message");
                                if (pageNum > 1) pageNum--;
                            } else {
                                // A non-empty page is appended and the whole list is handed to the
                                // adapter. An empty or missing "list" turns load-more off instead.
                                List<Map<String,String>> list1=  JSON.parseObject(jsonObj.getString("list"), new TypeReference<List<Map<String,String>>>(){});
                                if (list1!=null&&list1.size()>0){
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // A body that cannot be read gets a generic error toast and the same
                            // page rollback.
                            r = "服务器返回数据失败!";
                            if (pageNum > 1) pageNum--;
                        }
                        // r is set only on the error branches, so success shows no toast.
                        if (StringUtils.isNotEmpty(r))
                            UIHelper.showToast(ShortzanAty.this, r);
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // A connection failure rolls the page back and shows a network-error
                        // toast.
                        if (pageNum > 1) pageNum--;
                        UIHelper.showToast(ShortzanAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
