/*
 * Shows two tabs: a two-column grid of activities filled by a single request, and the user's own
 * orders in a fragment that is added on first use. initDate sets up the grid, its span lookup and
 * item clicks, starts the load, then picks the tab from the flag extra. The response is flattened
 * into list, where a header row marked by multitemType comes before each non-empty section. The
 * span lookup and the adapter both read that same list, so it must change only on the main thread
 * and be followed by notifyDataSetChanged.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HuodongAllAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activities screen: all activities (those to come, then past ones, as the sponsor page lists
 * them) and the user's own activity orders (MyhuodongFg1). Extra "flag" 1 opens on the user's own.
 */
public class AllhuodongAty extends BaseActivity implements View.OnClickListener {
    private TextView tv_all;
    private TextView tv_mine;
    private RecyclerView recycler_view;
    private View fl_mine;
    private HuodongAllAdapter adapter;
    /**
     * The adapter holds this same instance, so its contents are changed in place and the field is
     * never reassigned.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Stays null until the mine tab is shown for the first time.
     */
    private MyhuodongFg1 myhuodongFg1;

    @Override
    public void setView() {
        setContentView(R.layout.allhuodong_aty);
    }

    @Override
    protected void initDate() {
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_mine = (TextView) findViewById(R.id.tv_mine);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        fl_mine = findViewById(R.id.fl_mine);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_mine.setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new HuodongAllAdapter(this, list);
        recycler_view.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows fill both columns and activity rows take one each. Example: header,
                // A, B, C puts the header alone, A and B side by side, and C on its own row.
                return StringUtils.isNotEmpty(list.get(position).get("multitemType")) ? 2 : 1;
            }
        });
        adapter.setOnItemclickListener(new HuodongAllAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                startActivity(new Intent(AllhuodongAty.this, HuodongDetail.class).putExtra("id", list.get(position).get("id")));
            }
        });
        allActivityList();
        // Any flag other than 1, including the default 0, shows the all tab.
        showTab(getIntent().getIntExtra("flag", 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, HuodongSearchAty.class));
                break;
            case R.id.tv_all:
                showTab(0);
                break;
            case R.id.tv_mine:
                showTab(1);
                break;
        }
    }

    private void showTab(int flag) {
        tv_all.setTextColor(flag == 1 ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        tv_mine.setTextColor(flag == 1 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        recycler_view.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
        fl_mine.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        // The fragment is added once and afterwards only shown or hidden, so switching tabs keeps
        // its state. commitAllowingStateLoss avoids an exception if this runs after the activity
        // has saved its state.
        if (flag == 1 && myhuodongFg1 == null) {
            myhuodongFg1 = MyhuodongFg1.newInstance("0");
            getSupportFragmentManager().beginTransaction().add(R.id.fl_mine, myhuodongFg1).commitAllowingStateLoss();
        }
    }

    private void allActivityList() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // A single request for page 1 with length 200; no later pages are ever requested.
        params.put("length", "200");
        params.put("page", "1");
        HttpUtil.getInstance().createReq(RetrofitService.class).allActivityList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for unsuccessful HTTP statuses, so those end here
                // with no message shown.
                if (response.body() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body().string());
                    if (jsonObject.getInteger("code") != 200) {
                        UIHelper.showToast(AllhuodongAty.this, jsonObject.getString("message"));
                        return;
                    }
                    // Cleared first so a reload replaces the list instead of appending to it. Both
                    // sections are rebuilt from this one response.
                    list.clear();
                    addSection("1", jsonObject.getString("notStartList"));
                    addSection("2", jsonObject.getString("pastList"));
                    adapter.notifyDataSetChanged();
                } catch (IOException e) {
                    // Raised when reading the body text fails.
                    UIHelper.showToast(AllhuodongAty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(AllhuodongAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /** A section gets its header row ("multitemType" 1: to come, 2: past) only when it has activities. */
    private void addSection(String multitemType, String json) {
        // fastjson returns null for missing section text, which is then treated like an empty
        // section.
        List<Map<String, String>> section = JSON.parseObject(json, new TypeReference<List<Map<String, String>>>() {
        });
        if (section != null && !section.isEmpty()) {
            Map<String, String> header = new HashMap<>();
            header.put("multitemType", multitemType);
            list.add(header);
            list.addAll(section);
        }
    }
}
