/*
 * Shows a paged list of course search results for a keyword passed in the launching intent, and
 * opens a course when a row is tapped. initDate wires up the list adapter and the pull-to-refresh
 * and load-more gestures. Each gesture calls esUserQuery with a mode flag: 1 replaces the list
 * starting from page one, and 2 appends the next page. The shared pageNo field is advanced before
 * a load-more request and stepped back whenever that request fails. The activity owns list and
 * hands it to the adapter, so every change to it is followed by notifyDataSetChanged.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseSearchAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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

public class Searchmore2Aty  extends Base1Activity {
    @BindView(R.id.title)
    TextView title;
    /**
     * Search keyword from the intent extra "content". It is reused for every page request and also
     * passed to the adapter's setKeyWord.
     */
    String content;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Backing rows for the adapter. Each map is one result, and its "parentId" entry is what a tap
     * forwards to the course screen.
     */
    List<Map<String, String>> list=new ArrayList<>();
    CourseSearchAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page index sent as pageIndex. Only the two gesture listeners and the esUserQuery
     * callbacks change it.
     */
    public int pageNo=1;

    @Override
    protected void initDate() {
        title.setText("更多");
        content=getIntent().getStringExtra("content");
        // The adapter holds this same list instance, so later clear or addAll calls appear once
        // notifyDataSetChanged runs.
        adapter=new CourseSearchAdapter(this,list,"2");
        listView.setAdapter(adapter);
        adapter.setKeyWord(content);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page one before querying, so the next load-more
                // continues from page 2.
                pageNo=1;
                esUserQuery(content,1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter goes up before the request, and the callbacks decrement it if the
                // request fails (for example 3 goes to 4 and back to 3).
                pageNo=pageNo+1;
                esUserQuery(content,2);
            }
        });

        // The first load on open behaves like a refresh, with pageNo still at its initial 1.
        esUserQuery(content,1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which matches the adapter rows because both
                // share the same list.
                startActivity(new Intent(Searchmore2Aty.this, CourseLearn1Aty.class).putExtra("id",list.get(position).get("parentId")));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.search_more);
    }

    /**
     * Sends one page request for key at the current pageNo and merges the reply into list. Type 1
     * replaces the rows; type 2 appends them and undoes the pageNo increment on any failure.
     */
    private void esUserQuery(String key,int type){
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("pageIndex",pageNo+"");
        map.put("pageSize", "20");
        map.put("keyword",key);
        L.e("Map", map.toString());
        // The token is added after the log call, so the logged map does not contain it.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .esCourseQuery(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both finish calls run whichever gesture started the request, so neither
                        // spinner is left running.
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        listView.setVisibility(View.VISIBLE);
                        // An empty body on a refresh empties the list instead of leaving stale
                        // rows. On a load-more it rolls the page counter back.
                        if (response.body() == null) {
                            if (type == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (type == 2) {
                                pageNo--;
                            }
                            return;
                        }
                        String s = null;
                        try {
                            s = response.body().string();
                            L.e(s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            // A non-200 code makes the server's message the toast text, and a
                            // load-more rolls back its page.
                            if (jsonObject.getInteger("code") != 200) {
                                s = jsonObject.getString("message");
                                if (type == 2) {
                                    pageNo--;
                                }
                            } else {
                                jsonObject = jsonObject.getJSONObject("data");
                                if (jsonObject!=null){
                                    // The payload is nested twice: the outer data object holds a
                                    // data field whose string is parsed as the list of row maps.
                                    List<Map<String, String>> temp= JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {});
                                    // An empty page means there are no more results, so load-more
                                    // is turned off while the existing rows stay.
                                    if (temp==null||temp.isEmpty()){
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    }else {
                                        refreshLayout.setEnableLoadMore(true);
                                        switch (type){
                                            case 1:
                                                list.clear();
                                                list.addAll(temp);
                                                adapter.notifyDataSetChanged();
                                                // A short first page is also the last one: with
                                                // pageSize 20, receiving 7 rows turns load-more off
                                                // straight away.
                                                if (temp.size()<20){
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                                break;
                                            case 2:
                                                if (temp.size()==0){
                                                    refreshLayout.setEnableLoadMore(false);
                                                    return;
                                                }
                                                list.addAll(temp);
                                                adapter.notifyDataSetChanged();
                                                break;
                                        }
                                    }
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // Clearing s on success means no toast is shown below.
                                s="";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed, so a fixed error text becomes the toast and
                            // a load-more rolls back its page.
                            s="服务器返回数据失败!";
                            if (type == 2) {
                                pageNo--;
                            }
                        }
                        // Only a non-empty s produces a toast, so successful loads stay silent.
                        if (StringUtils.isNotEmpty(s))UIHelper.showToast(Searchmore2Aty.this,s);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // On a network failure the page is rolled back as with other errors, and a
                        // connection error toast follows.
                        if (type == 2) {
                            pageNo--;
                        }
                        UIHelper.showToast(Searchmore2Aty.this,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @OnClick({R.id.back})
    public void Onclick(){
        finish();
    }
}
