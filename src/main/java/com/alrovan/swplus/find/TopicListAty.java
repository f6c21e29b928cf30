/*
 * Shows a list of topics fetched from the server 30 at a time, and returns the one the user picks
 * to the screen that opened it. initDate binds the adapter to the shared list and loads the first
 * page. After that, pull-to-refresh reloads page 1 and load-more appends the next page. Both go
 * through findTopicLis, whose tag argument selects replace (1) or append (2). The pageNum field is
 * the page counter shared by these paths. Load-more raises it before the request, and the failure
 * paths lower it again. A topic tapped here, or one returned by TopicSearch, is sent back as "id"
 * and "name" extras before the activity finishes.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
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
import com.alrovan.swplus.adapter.TopicAdapter;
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

public class TopicListAty extends Base1Activity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter must wrap list before the first fetch, because the response callbacks change
     * list in place and then call notifyDataSetChanged on this adapter. The first call uses tag 1
     * with the initial pageNum of 1.
     */
    @Override
    protected void initDate() {
        title.setText("发现话题");
        adapter = new TopicAdapter(this, list);
        listView.setAdapter(adapter);
        findTopicLis(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The extras use the same "id" and "name" keys that onActivityResult forwards from
                // the search screen, so the caller reads one format whichever screen made the
                // choice.
                intent.putExtra("id", list.get(position).get("topicId"));
                intent.putExtra("name", list.get(position).get("topicTitle"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the request fetch the first page, and tag 1 replaces the
                // whole list rather than appending to it.
                pageNum = 1;
                findTopicLis(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves forward before the request is sent. If the load fails, the
                // callbacks move it back, so the next attempt asks for the same page again: for
                // example, 2 becomes 3 and then returns to 2 after a failure.
                pageNum++;
                findTopicLis(2);//上拉加载
            }
        });
    }

    TopicAdapter adapter;
    @BindView(R.id.title)
    TextView title;
    /**
     * Backing data of the adapter; each row is a map read by keys such as "topicId" and
     * "topicTitle".
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One-based page index sent as the "page" parameter.
     */
    int pageNum = 1;

    @Override
    public void setView() {
        setContentView(R.layout.topic_list);
    }

    @OnClick({R.id.back, R.id.iv_right})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, TopicSearch.class);
                // Request code 1001 is the code that onActivityResult checks for this search
                // screen.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * Tag 1 replaces list with the response and sets load-more from the page size. Tag 2 appends
     * to list and, when the page comes back empty, turns load-more off. tempType is sent as "-1"
     * when it has not been stored.
     */
    private void findTopicLis(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("tempType", SharedPreferencesUtils.getInt("tempType", -1) + "");
        map.put("page", pageNum + "");
        map.put("length", "30");
        // The log uses a copy without the token, so the access token is never written to the log
        // while the real request still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findTopicLis(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped before the result is examined, so every early return
                // below still leaves neither spinner running.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                L.e(response.code());
                String error = "";
                // Retrofit gives a null body for non-2xx responses. Only a failed append rolls
                // pageNum back, because a refresh already sits on page 1.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    if (tag == 2) pageNum--;
                    UIHelper.showToast(TopicListAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A non-200 application code takes the server's message as the error, which
                    // the block at the end turns into a toast.
                    if (jsonObject.getInteger("code") != 200) {
                        error = jsonObject.getString("message");
                    } else {
                        //组织数据展示
                        switch (tag) {
                            case 1:
                                List<Map<String, String>> list_1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty first page still clears the old rows, so a refresh
                                // never leaves stale topics on screen.
                                if (list_1 == null || list_1.isEmpty()) {//请求数据为空
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);//禁止上拉
                                } else {
                                    list.clear();
                                    list.addAll(list_1);
                                    adapter.notifyDataSetChanged();
                                    // A first page with fewer than 30 rows is the last page. For
                                    // example, 18 rows turn load-more off, while exactly 30 rows
                                    // leave it on.
                                    if (list.size() < 30) {//请求数据<30，则禁止上拉
                                        refreshLayout.setEnableLoadMore(false);//禁止上拉
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                                break;
                            case 2:
                                List<Map<String, String>> list_2 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty append page marks the end: the list stays as it is and
                                // load-more is turned off.
                                if (list_2 == null || list_2.isEmpty()) {//请求数据为空
                                    refreshLayout.setEnableLoadMore ( false );//禁止上拉
                                } else {
                                    list.addAll ( list_2 );
                                    adapter.notifyDataSetChanged ( );
                                }
                                break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                // Any error string set above, from the server message or from a body read failure,
                // both rolls back an append and shows the text to the user.
                if (StringUtils.isNotEmpty(error)) {
                    if (tag == 2) pageNum--;
                    UIHelper.showToast(TopicListAty.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On a network failure an append also rolls pageNum back, so retrying load-more
                // requests the same page.
                if (tag == 2) pageNum--;
                UIHelper.showToast(TopicListAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A topic chosen or created in the search screen is passed straight through to this
        // activity's caller, then this screen closes.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("id", data.getStringExtra("id"));
            intent.putExtra("name", data.getStringExtra("name"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
