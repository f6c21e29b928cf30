/*
 * Sets up the list, the back button and the keyboard's search action in initDate. A search sends
 * one request. On reply it replaces the contents of list and hands that same list to the adapter,
 * so adapter positions index list, which the tap handler reads to find the coach's userId. Every
 * outcome is reported by toast, except a result that has coaches in it.
 */
package com.alrovan.swplus.learn.coach;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CoachallAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CoachDetailAty;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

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
 * 搜索教练: the coaches whose names match the keyword typed (allCoachList with "keyword", as the
 * app's searches send it); a tap opens the coach, as the coach lists do.
 */
public class CoachSearchAty extends BaseActivity {

    private EditText et_search;
    private CoachallAdapter adapter;
    /**
     * Holds the rows now on screen. Each successful search clears and refills it; nothing here
     * appends to it.
     */
    private final List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.coach_search_aty);
    }

    @Override
    protected void initDate() {
        et_search = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoachallAdapter(0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's "userId" is passed to CoachDetailAty as "id". The position is valid
                // because the adapter shows this same list.
                startActivity(new Intent(CoachSearchAty.this, CoachDetailAty.class).putExtra("id", list.get(position).get("userId")));
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other keyboard actions return false, so the system handles them as usual.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // The trimmed text is both checked and sent, so typing "  swim " searches for
                // "swim".
                if (StringUtils.isNotEmpty(et_search.getText().toString().trim())) {
                    search(et_search.getText().toString().trim());
                } else {
                    UIHelper.showToast("请输入关键字");
                }
                // Returning true marks the search action as handled.
                return true;
            }
        });
    }

    private void search(String keywords) {
        Map<String, String> param = new HashMap<>();
        // A missing token or userId is sent as an empty string.
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Only the first page of 20 is fetched; later pages are never requested.
        param.put("length", "20");
        param.put("page", "1");
        param.put("keyword", keywords);
        HttpUtil.getInstance().createReq(RetrofitService.class).allCoachList(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body only shows a retry toast; the previous results stay on screen.
                if (response.body() == null) {
                    UIHelper.showToast(CoachSearchAty.this, "加载失败,请重新加载~");
                    return;
                }
                String message = "";
                try {
                    JSONObject json = JSON.parseObject(response.body().string());
                    // Any other code shows the server's message and keeps the old list.
                    if (json.getInteger("code") != 200) {
                        message = json.getString("message");
                    } else {
                        List<Map<String, String>> found = JSON.parseObject(json.getString("allCoachList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        list.clear();
                        // A missing allCoachList parses to null and is treated as no results.
                        if (found != null) {
                            list.addAll(found);
                        }
                        // This runs even when nothing was found, so a search with no matches
                        // clears the old rows.
                        adapter.setNewData(list);
                        if (list.isEmpty()) {
                            message = "没有找到相关教练";
                        }
                    }
                } catch (IOException e) {
                    // string() can throw while reading the body; that case gets a fixed message.
                    message = "服务器返回数据失败!";
                }
                // message is still empty after a result that has coaches in it, so no toast is
                // shown then.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(CoachSearchAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(CoachSearchAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
