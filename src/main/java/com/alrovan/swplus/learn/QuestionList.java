/*
 * Lists the questions answered for one expert id, 20 per page, with pull-to-refresh and load-more.
 * initDate reads the "id" extra, attaches the adapter to the shared list and requests page 1.
 * getList's tag picks replace (1) or append (2). pageNum is advanced before a load-more and rolled
 * back on every failure path, so the next attempt asks for the same page again. listBoolean keeps
 * one false flag per row and is handed to the adapter alongside list.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Question1Adapter;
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
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionList extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;

    Question1Adapter adapter1;
    /**
     * Backing data of the adapter, changed in place so notifyDataSetChanged shows the new rows.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Parallel to list: after each successful load both have the same size.
     */
    private List<Boolean> listBoolean = new ArrayList<>();
    /**
     * 1-based page number sent as "page"; refresh resets it and load-more increments it before
     * sending.
     */
    int pageNum = 1;
    String id="";

    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        title.setText("回答的问题");
        adapter1=new Question1Adapter(QuestionList.this,list);
        listView.setAdapter(adapter1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 3, a load-more sends page 4, and a failed response sets pageNum
                // back to 3.
                pageNum++;
                getList(2);
            }
        });

        // Initial load when the screen opens, using the same replace path as a refresh.
        pageNum = 1;
        getList(1);

    }

    @Override
    public void setView() {
        setContentView(R.layout.question_activity);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    public void getList(final int tag) {


        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("expertId", id);
        L.e(map.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).moreQuestion(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls are made whichever gesture started the request, so neither
                // spinner is left running.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Retrofit gives a null body for non-2xx replies; here that empties the whole
                // list, even when only a load-more failed.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    list.clear();
                    listBoolean.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(QuestionList.this, "加载失败,请重新加载~");
                } else {
                    String str = "";
                    try {
                        String s = response.body().string();
                        L.e(s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 200) {
                                List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty page disables load-more and leaves the rows as they
                                // are, so a refresh that returns nothing keeps the old rows.
                                // Example with 45 items: pages 1 and 2 give 20 each, page 3 gives
                                // 5 and load-more stays on, page 4 is empty and load-more is
                                // turned off.
                                if (data == null || data.isEmpty()) {
                                    adapter1.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                    // Tag 1 replaces the rows and rebuilds every flag; tag 2
                                    // appends and adds one false flag per new row, keeping the two
                                    // lists the same length.
                                    switch (tag) {
                                        case 1:

                                            list.clear();
                                            list.addAll(data);
                                            listBoolean.clear();
                                            for (int i = 0; i < list.size(); i++) {
                                                listBoolean.add(false);
                                            }
                                            adapter1.setList(listBoolean);
                                            adapter1.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            list.addAll(data);
                                            for (int i = 0; i < data.size(); i++) {
                                                listBoolean.add(false);
                                            }
                                            adapter1.setList(listBoolean);
                                            adapter1.notifyDataSetChanged();
                                            break;
                                    }
                                }
                        } else {
                            // For a non-200 code the server's message is toasted and a load-more
                            // page is rolled back; a 401 is handled no differently.
                            str = jsonObject.getString("message");
                            if (tag == 2) {
                                pageNum--;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                        if (tag == 2) {
                            pageNum--;
                        }
                    }

                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(QuestionList.this, str);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure stops both spinners and rolls back a load-more page; unlike
                // a null body, it leaves the rows as they are.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(QuestionList.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
