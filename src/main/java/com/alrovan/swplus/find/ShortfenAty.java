/*
 * Shows a paged list of user records in a RecyclerView and lets the user flip a follow state on
 * each row. onCreate styles the status bar, binds the views, wires the load-more listener and
 * fires the first request. Each request appends up to 20 rows to `list` and hands that whole list
 * to the adapter. The click handlers read the same `list` by adapter position, and attention()
 * writes the new isFocus value back into it after a successful reply. pageNum is shared between
 * the load-more listener, which raises it before each request, and the callbacks, which lower it
 * again when a request fails.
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
import com.alrovan.swplus.adapter.ShortFenAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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

public class ShortfenAty extends AppCompatActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    ShortFenAdapter adapter;
    /**
     * Page to request next. It starts at 1 and never drops below 1, because every failure path
     * decrements it only when it is above 1.
     */
    int pageNum=1;
    /**
     * Holds every page received so far, in arrival order. The click handlers resolve row positions
     * against this list, so it must stay in step with what the adapter shows.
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
            // On Android N and later, writes Color.TRANSPARENT into the decor view's private
            // mSemiTransparentStatusBarColor field through reflection. If the class or field
            // cannot be found, the exception is swallowed and only the steps below take effect.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // Makes the status bar translucent so content draws under it, then paints the tint
            // area behind it with color_black17; the navigation bar is left untinted.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.color_black17);
        }

        // Registered here and removed in onDestroy, so the collector holds this activity only for
        // its lifetime.
        ActivityCollector.addActivity(this,this.getClass());
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; the bound fields are null until then.
        setContentView(R.layout.shortzan_aty);
        ButterKnife.bind(this);
        title.setText("收到的关注");
        // Pull-to-refresh is off. More rows can only be fetched by load-more at the bottom, which
        // stays enabled until a page comes back empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so it asks for the next page, e.g. 1 → 2; the
                // callbacks undo this if the request fails.
                pageNum++;
                shortVideoMyFansList();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter=new ShortFenAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this view while it holds no rows, including when the very first page
        // is empty.
        View view= LayoutInflater.from(this).inflate(R.layout.empty_layout1,null);
        adapter.setEmptyView(view);
        // The loading view runs only for the first request. Both callbacks stop and hide it, so
        // later pages leave it hidden.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        shortVideoMyFansList();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows come from list.get(position). An avatar tap opens that user's homepage with
                // fromUserId as the "id" extra.
                switch (view.getId()){
                    case R.id.iv_head:
                        startActivity(new Intent(ShortfenAty.this, PersonHomepageAty.class).putExtra("id",list.get(position).get("fromUserId")));
                        break;
                    case R.id.tv_guanzhu:
                        // Chooses the attention type from isFocus: missing, empty or "0" gives 1,
                        // and any other value gives 2; for example "1" gives 2.
                        if(StringUtils.isNotEmpty(list.get(position).get("isFocus"))){
                            if("0".equals(list.get(position).get("isFocus"))){
                                attention(list.get(position).get("fromUserId"),1,(TextView)view);
                            }else {
                                attention(list.get(position).get("fromUserId"),2,(TextView)view);
                            }
                        }else {
                            attention(list.get(position).get("fromUserId"),1,(TextView)view);
                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                // Both this button and the hardware back key report RESULT_OK, so the caller sees
                // the same result however the screen is left.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consumes the back key and returns true so the default back handling does not run after
        // finish().
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Requests page pageNum with 20 rows per page for the stored userId, sending the stored token.
     * The reply is handled asynchronously in the callback below.
     */
    public void shortVideoMyFansList(){
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("length", "20");
        map.put("page",""+pageNum);
        // keep the access token out of the log
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("access_token");
        L.e(logged.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoMyFansList(map).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Whatever the outcome, the spinner is stopped and the load-more footer
                        // finished, so the list does not stay in a loading state.
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // A null body counts as a failure. The page number is stepped back so the
                        // next load-more asks for the same page again, and no toast is shown.
                        if (response.body() == null) {
                            if (pageNum > 1) pageNum--;
                            return;
                        }
                        String r = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObj = JSON.parseObject(res);
                            // Any code other than 200 steps the page back and shows the server's
                            // message. For example, a failure on page 3 leaves pageNum at 2, so
                            // the next load-more asks for page 3 again.
                            if (jsonObj.getInteger("code") != 200) {
                                if (pageNum > 1) pageNum--;
                                r = jsonObj.getString("message");
                            } else {
                                // The "list" member is parsed into string maps. A non-empty page
                                // is appended and the adapter is given the whole accumulated list,
                                // while an empty or missing page turns load-more off for the rest
                                // of this screen.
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
                            // Reading the body failed, so the page is stepped back and a generic
                            // read-error message is queued for the toast.
                            if (pageNum > 1) pageNum--;
                            r = "服务器返回数据失败!";
                        }
                        // r stays empty on success and on empty pages, so a toast appears only
                        // when one of the branches above set a message.
                        if (StringUtils.isNotEmpty(r))
                            UIHelper.showToast(ShortfenAty.this, r);
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        // A network failure gets the same page rollback, then a connection-error
                        // toast.
                        if (pageNum > 1) pageNum--;
                        UIHelper.showToast(ShortfenAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends a follow request from the stored userId to toUserId. After a 200 reply, type 1 marks
     * toUserId as followed and any other type marks it as not followed, both in `list` and on the
     * tapped button tv.
     */
    public void attention(String toUserId,int type,TextView tv){
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("toUserId", toUserId);
        map.put("fromUserId", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).attention(map).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) return;
                        String r = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObj = JSON.parseObject(res);
                            if (jsonObj.getInteger("code") != 200)
                                r = jsonObj.getString("message");
                            else {
                                // Every row whose fromUserId matches is updated, so duplicate rows
                                // for one user stay consistent and a later tap on any of them
                                // picks the opposite type.
                                for (Map<String,String> item : list) {
                                    if (toUserId != null && toUserId.equals(item.get("fromUserId")))
                                        item.put("isFocus", 1==type ? "1" : "0");
                                }
                                // The tapped button is restyled directly here, so it changes at
                                // once without the adapter being notified.
                                if (1==type){
                                    UIHelper.showToast("关注成功");
                                    tv.setText("互相关注");
                                    tv.setBackgroundResource(R.drawable.ll_black19_bg);
                                }else {
                                    UIHelper.showToast("取消关注");
                                    tv.setText("回关");
                                    tv.setBackgroundResource(R.drawable.ll_redjianbian_bg);
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            r = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(r))
                            UIHelper.showToast(ShortfenAty.this, r);
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A connection failure leaves isFocus and the button unchanged.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ShortfenAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
