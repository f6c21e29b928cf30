/*
 * Runs a keyword search over an expert's answered questions and lists the results. initDate fills
 * the search box from the launching intent and attaches Huifuadapter to the shared list. Pressing
 * the keyboard search action calls getList(1). getList posts the query, then changes that same
 * list in place and refreshes the adapter. Tapping a row opens HuifuDetail with that row's "id"
 * value.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Huifuadapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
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
import retrofit2.Response;

public class Huifusearch extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Holds the rows the adapter shows. It is only cleared and refilled, never reassigned, so
     * adapter1 and the item click handler keep reading the same rows.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    Huifuadapter adapter1;
    String content = "";
    String id;

    @Override
    protected void initDate() {
        title.setText("历史答复问题");
        // A missing "content" extra gives null here, which leaves the search box empty.
        content = getIntent().getStringExtra("content");
        et_search.setText(content);
        // The adapter gets the list itself, not a copy, so getList only has to call
        // notifyDataSetChanged after changing it.
        adapter1 = new Huifuadapter(Huifusearch.this, list);
        listView.setAdapter(adapter1);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request, and it always asks for a fresh result
                // (tag 1).
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(Huifusearch.this, et_search);
                    getList(1);
                }
                // Returning false marks the action as not consumed, so the default handling for
                // the key still runs.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into list because the adapter is built on this same
                // list.
                startActivity(new Intent(Huifusearch.this, HuifuDetail.class).putExtra("id", list.get(position).get("id")));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.huifu_search);
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 请求网络
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "999");
        map.put("keywords", et_search.getText().toString());
        map.put("relaystate", "1");
        map.put("page", "1");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("expertId", SharedPreferencesUtils.getString("userId", ""));
        // Log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        // Removing the key from the copy keeps the token in map, which the request still sends.
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findAskByExpertId(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String message = "";
                        // Retrofit leaves body() null for a non-2xx response. The screen is then
                        // emptied rather than left with old results.
                        if (response.body() == null) {
                            list.clear();
                            adapter1.notifyDataSetChanged();
                            UIHelper.showToast(Huifusearch.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            // The body can be read only once. A read error here is caught below
                            // and turned into a generic message.
                            String jsonstr = response.body().string();
                            L.e(jsonstr);
                            JSONObject jsonObject = JSON.parseObject(jsonstr);
                            Integer code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    // The rows arrive as a JSON array under "data". It is parsed
                                    // again with a TypeReference so that each row becomes a string
                                    // map.
                                    List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // When no rows come back, a new search (tag 1) empties the
                                    // list, so no previous results stay on screen.
                                    if (data == null || data.isEmpty()) {
                                        if (tag == 1) list.clear();
                                        adapter1.notifyDataSetChanged();
                                    } else {
                                        switch (tag) {
                                            case 1:
                                                list.clear();
                                                list.addAll(data);
                                                adapter1.notifyDataSetChanged();
                                                break;
                                            case 2:
                                                list.addAll(data);
                                                adapter1.notifyDataSetChanged();
                                                break;
                                        }
                                    }
                                    break;
                                case 401:
                                    // A 401 hands the app to UIHelper.clearApp and shows no toast.
                                    UIHelper.clearApp(Huifusearch.this);
                                    break;
                                default:
                                    message = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        // Only the default branch and the read-error branch set message, so a 200
                        // or 401 response shows no toast.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(Huifusearch.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(Huifusearch.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
