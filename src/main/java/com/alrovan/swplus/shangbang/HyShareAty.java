/*
 * Shows a paged, pull-to-refresh list of shared items fetched from the server, and opens each item
 * in a web page or a detail screen. initDate sets up the list and loads page one; the refresh
 * listener reloads page one, and the load-more listener advances pageNo and appends. getList reads
 * the shared pageNo, and its tag decides how results and failures are applied: 1 replaces the list
 * and 2 appends to it. Failed appends step pageNo back so the same page is retried. The adapter is
 * given this same list object, so the list is changed in place and never replaced.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.alrovan.swplus.adapter.HyshareAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HyShareAty extends Base1Activity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;

    HyshareAdapter adapter;


    /**
     * The adapter is built on this exact list instance; getList mutates it in place, so
     * reassigning the field would leave the adapter showing an old list.
     */
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * 1-based page number sent to the server; refresh, load-more and failure handling change it,
     * and getList reads it when building the request.
     */
    public int pageNo = 1;

    @Override
    protected void initDate() {
        title.setText("会员分享");
        adapter = new HyshareAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置adapter
        recyclerView.setAdapter(adapter);
        // Resets paging before the first load; tag 1 makes getList replace the list rather than
        // append.
        pageNo = 1;
        getList(1);


        adapter.setOnItemclickListener(new HyshareAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Items with no isType, or an isType other than 0, 1 or 2, do nothing on click.
                // Type 1 opens a web page, and types 0 and 2 open the same detail screen with the
                // same extras.
                if (StringUtils.isNotEmpty(list.get(position).get("isType"))) {

                    if ("1".equals(list.get(position).get("isType"))) {
                        // A type 1 item with an empty webPageUrl does nothing.
                        if (StringUtils.isNotEmpty(list.get(position).get("webPageUrl"))) {
                            // Only URLs containing one of these two host fragments get the user's
                            // id appended as hdcd; other URLs open unchanged.
                            if (list.get(position).get("webPageUrl").contains("portal.example") || list.get(position).get("webPageUrl").contains("staging.example")) {
                                // Chooses the separator so the query stays valid: page?a=1 becomes
                                // page?a=1&hdcd=<userId>, while page becomes page?hdcd=<userId>.
                                if (list.get(position).get("webPageUrl").contains("?")) {
                                    Intent intent = new Intent(HyShareAty.this, WebActivity.class).putExtra("url", list.get(position).get("webPageUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(HyShareAty.this, WebActivity.class).putExtra("url", list.get(position).get("webPageUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                    startActivity(intent);

                                }
                            } else {
                                Intent intent = new Intent(HyShareAty.this, WebActivity.class).putExtra("url", list.get(position).get("webPageUrl")).putExtra("flag", "1");
                                startActivity(intent);

                            }
                        }
                    } else if ("2".equals(list.get(position).get("isType"))) {
                        // toUserId is sent as id and the item's own id as id1.
                        Intent intent = new Intent(HyShareAty.this, HuifangDetail.class);
                        intent.putExtra("id", list.get(position).get("toUserId"));
                        intent.putExtra("listTitle", list.get(position).get("topicTitle"));
                        intent.putExtra("startTimestamp", list.get(position).get("startTimestamp"));
                        intent.putExtra("endTimestamp", list.get(position).get("endTimestamp"));
                        intent.putExtra("id1", list.get(position).get("id"));
                        startActivity(intent);
                    } else if ("0".equals(list.get(position).get("isType"))) {
                        Intent intent = new Intent(HyShareAty.this, HuifangDetail.class);
                        intent.putExtra("id", list.get(position).get("toUserId"));
                        intent.putExtra("id1", list.get(position).get("id"));
                        intent.putExtra("listTitle", list.get(position).get("topicTitle"));
                        intent.putExtra("startTimestamp", list.get(position).get("startTimestamp"));
                        intent.putExtra("endTimestamp", list.get(position).get("endTimestamp"));
                        startActivity(intent);

                    }
                }
            }
        });

        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList(1);
            }
        });

        //上拉加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so getList asks for the next page; on failure
                // getList steps it back. For example, after page 3, load-more asks for 4, and a
                // failure returns pageNo to 3 so the next pull asks for 4 again.
                pageNo++;
                getList(2);
            }
        });

    }


    @Override
    public void setView() {
        setContentView(R.layout.hy_share);

    }


    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Fetches the page held in pageNo, 20 items at a time, with the stored token and user id.
     * Retrofit delivers the callbacks on Android's main thread, which lets them touch the views
     * and the list directly.
     */
    public void getList(final int tag) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map1.put("page", "" + pageNo);
        map1.put("length", "20");
        map1.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map1.toString());
        HttpUtil http = HttpUtil.getInstance();
        RetrofitService findList = http.createReq(RetrofitService.class);
        Call<ResponseBody> call = findList.findRongMsg(map1);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // Both spinners are stopped on every response, whichever gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A missing body counts as a failure: an append gives back its page number, and a
                // refresh clears the list.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNo--;
                    } else {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(HyShareAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    // Any code other than 200 shows the server's message and leaves the list as it
                    // was.
                    if (200 != jsonObject.getInteger("code")) {
                        msg = jsonObject.getString("message");
                        if (tag == 2) pageNo--;
                    } else {
                        switch (tag) {
                            case 1:
                                List<Map<String, String>> temp = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty first page marks the adapter as empty and turns off
                                // load-more.
                                if (temp == null || temp.isEmpty()) {
                                    list.clear();
                                    adapter.setEmpty(true);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    list.clear();
                                    list.addAll(temp);
                                    adapter.notifyDataSetChanged();
                                    // A first page shorter than the 20 requested means there are
                                    // no more pages, so load-more is turned off. For example, 13
                                    // items disables it and 20 items keeps it on.
                                    if (temp.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                                break;
                            case 2:
                                List<Map<String, String>> temp2 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty appended page ends paging; load-more stays off until a
                                // refresh that returns 20 items turns it back on.
                                if (temp2 == null || temp2.isEmpty()) {
                                    refreshLayout.setEnableLoadMore(false);
                                    break;
                                } else {
                                    // A non-empty appended page is added without checking its
                                    // size, so load-more stays on even if it held fewer than 20
                                    // items.
                                    list.addAll(temp2);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                        }
                    }
                } catch (
                        IOException e
                        )

                {
                    e.printStackTrace();
                    // Reading the body failed; an append gives back its page number so it can be
                    // retried.
                    msg = "服务器返回数据失败!";
                    if (tag == 2) pageNo--;
                }


                // msg is set only on a server error or a read failure, so a successful load shows
                // no toast.
                if (StringUtils.isNotEmpty(msg))

                {
                    UIHelper.showToast(HyShareAty.this, msg);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure an append gives back its page number, and the list is left
                // unchanged.
                if (tag == 2) pageNo--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                UIHelper.showToast(HyShareAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }




    /**
     * Writes bytes to dir + fileName and returns that file, creating dir first if needed. dir must
     * end with a separator because the two strings are joined directly.
     */
    private static File saveFile(byte[] bytes, String dir, String fileName) throws IOException {
        File file = null;//创建文件对象
        File fileDir = new File(dir);
        if (!fileDir.exists()) fileDir.mkdirs();
        file = new File(dir + fileName);
        //创建输出流对象
        BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
        //向文件中写入字节
        fos.write(bytes);

        fos.flush();
        fos.close();
        return file;
    }


}
