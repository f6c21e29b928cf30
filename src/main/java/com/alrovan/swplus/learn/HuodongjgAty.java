/*
 * Shows the items of one sponsor, chosen by the "id" intent extra, in a two-column grid under a
 * header with name, avatar and count. onCreate sets portrait mode and the status bar appearance,
 * registers with ActivityCollector, binds the views and builds the grid. It then shows a loading
 * dialog and calls allActivityList. The response fills the header views and rebuilds the shared
 * list into sectioned rows, header "1" before notStartList and header "2" before pastList.
 * onDestroy removes the registration.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HuodongAllAdapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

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

public class HuodongjgAty extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recycler_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    HuodongAllAdapter adapter;
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Filled from the tint manager's status bar height on KitKat and later. Otherwise it stays 0.
     */
    int barHeight;
    String content;
    /**
     * Only created on KitKat and later, so it is null on older versions.
     */
    SystemBarTintManager tintManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);//设置状态栏是深色的还是白色的
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        // All status bar tinting is skipped below KitKat, which leaves the system default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0 及以上  状态栏透明
                // Reflection writes a private field of the platform decor view. Any exception is
                // swallowed, so builds without that class or field just keep their default bar
                // color.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // The translucent flag lets the content draw under the status bar. The tint manager
            // then paints a view behind the bar with the given drawable.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏半透明
            tintManager = new SystemBarTintManager(this);
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.drawable.statusbar_color);
        }
        // Registered before any view work. onDestroy removes it, so the two calls must stay
        // paired.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.hdjq_aty);
        // Must run after setContentView, because required bindings throw when their views are not
        // yet in the window.
        ButterKnife.bind(this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(2, 15, false));

        adapter = new HuodongAllAdapter(this, list);
        recycler_view.setAdapter(adapter);
        // Header rows, which carry multitemType, take both spans. Data rows take one. For rows
        // [header, a, b] the spans are 2, 1, 1.
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {  //分组标题占满一行
                if (StringUtils.isNotEmpty(list.get(position).get("multitemType"))) {
                    return 2;
                }
                return 1;
            }
        });
        adapter.setOnItemclickListener(new HuodongAllAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int position) {//跳转详情并传递  id
                // Passes the tapped row's id value as the "id" extra to HuodongDetail.
                startActivity(new Intent(HuodongjgAty.this, HuodongDetail.class).putExtra("id", list.get(position).get("id")));
            }
        });
        // Shown before the request and closed in both callbacks.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        // The incoming "id" extra is sent as sponsorId. A missing extra becomes a null parameter
        // value.
        allActivityList(getIntent().getStringExtra("id"));
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Requests page 1 with up to 200 entries for the given sponsor. The token and userId are read
     * from SharedPreferencesUtils, with "" when absent.
     */
    private void allActivityList(String sponsorId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("length", "200");
        params.put("page", "1");
        params.put("sponsorId", sponsorId);

        // 日志中不输出 access_token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e("Map", logParams.toString());
        Call<ResponseBody> userDataCall = HttpUtil.getInstance().createReq(RetrofitService.class).allActivityList(params);
        userDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first, so the early return on a null body still dismisses it.
                LoadingActivityDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    String msg = "";
                    // A non-200 code shows the server message and leaves the header and list
                    // unchanged.
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // The header views are filled from top-level response fields before the
                        // list is rebuilt.
                        tv_name.setText(jsonObject.getString("nickname"));
                        GlideUtils.into(jsonObject.getString("headImgUrl"), iv_head);
                        // The count label is the fixed prefix plus activityNum as a string. A
                        // missing field yields the text "null" after the prefix.
                        tv_num.setText("已发布活动 " + jsonObject.getString("activityNum"));

                        // Cleared only on success. Empty or null sections add no header row, so a
                        // sponsor with nothing in either section shows an empty grid.
                        list.clear();
                        List<Map<String, String>> notStartList = JSON.parseObject(jsonObject.getString("notStartList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (notStartList != null && notStartList.size() > 0) {
                            Map<String, String> temp = new HashMap<>();
                            temp.put("multitemType", "1");
                            list.add(temp);
                            list.addAll(notStartList);
                        }
                        List<Map<String, String>> pastList = JSON.parseObject(jsonObject.getString("pastList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (pastList != null && !pastList.isEmpty()) {
                            Map<String, String> temp = new HashMap<>();
                            temp.put("multitemType", "2");
                            list.add(temp);
                            list.addAll(pastList);
                        }
                        // One full refresh after both sections are appended, so the span lookup
                        // and the adapter see the finished list.
                        adapter.notifyDataSetChanged();
                    }
                    if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(HuodongjgAty.this, msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showToast(HuodongjgAty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingActivityDialog.closeLoadDialog();
                UIHelper.showToast(HuodongjgAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
