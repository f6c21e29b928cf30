/*
 * Shows a paged list of branches, fetched 20 per page from channelList. Pull-to-refresh reloads
 * page 1 and load-more fetches the next page. When the "flag" extra is present, tapping a row, or
 * picking in a search started from here, returns the branch's belongCityId and channelName to the
 * caller. Without the flag, rows open ChannelDetaulAty. pageNum is shared by all requests and is
 * stepped back when a load-more fails.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ChannelAllAdapter;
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

public class ChannelAll1Aty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    /**
     * Rows as string maps parsed from the server's list. The adapter is given this same list, and
     * item clicks read it by position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page to request. It is reset to 1 on refresh, raised before load-more, and lowered again
     * when that load-more fails, so a retry asks for the same page. For example, if page 3 fails,
     * pageNum returns to 2 and the next load-more asks for 3 again.
     */
    int pageNum = 1;
    ChannelAllAdapter adapter;

    @Override
    protected void initDate() {
        title.setText("待加盟分会");
        adapter = new ChannelAllAdapter(1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        pageNum = 1;
        // Tag 1 replaces the rows (first load and refresh). Tag 2 appends them (load more).
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty flag means the caller, such as ChanneJoinAty with "1", expects a
                // branch back, so the row's id and name are returned instead of opening the detail
                // page.
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("flag"))) {
                    Intent intent = new Intent();
                    intent.putExtra("id", list.get(position).get("belongCityId"));
                    intent.putExtra("name", list.get(position).get("channelName"));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(ChannelAll1Aty.this, ChannelDetaulAty.class).putExtra("id", list.get(position).get("belongCityId")));
                }


            }
        });
    }


    @Override
    public void setView() {
        setContentView(R.layout.channel_all);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("flag"))) {
                    // In pick mode, the search is started for a result under 1001 so its choice
                    // can be passed on in onActivityResult. Otherwise it is simply opened.
                    startActivityForResult(new Intent(this, ChannelSearchAty.class).putExtra("flag", 1).putExtra("flag1", "1"), 1001);
                } else {
                    startActivity(new Intent(this, ChannelSearchAty.class).putExtra("flag", 1));
                }
                break;
        }
    }

    /**
     * Requests page pageNum, 20 rows, with types "2". The tag decides whether the rows replace or
     * extend the list and whether pageNum is stepped back on failure.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("types", "2");
        // The logged copy leaves out access_token, so the token is not written to the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        Call<ResponseBody> call2 = HttpUtil.getInstance().createReq(RetrofitService.class).channelList(map);
        call2.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (ChannelAll1Aty.this == null) {
                    return;
                }
                // Both indicators are ended because this response may answer either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // A null body, which Retrofit gives for non-2xx responses, is handled as a failed
                // load.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(ChannelAll1Aty.this, "加载失败,请重新加载~");
                    return;
                }
                String result = "";
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject obj = JSON.parseObject(content);
                    if (obj.getInteger("code") != 200) {
                        result = obj.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    } else {
                        // The "list" field is read as JSON text and parsed into string maps, one
                        // per branch.
                        List<Map<String, String>> list1 = JSON.parseObject(obj.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A non-empty page re-enables load-more. An empty page clears the rows
                        // only on tag 1 and turns load-more off. For example, with 45 branches,
                        // pages 1 to 3 hold 20, 20 and 5 rows, and the request for page 4 comes
                        // back empty and stops further loading until a refresh.
                        if (list1 != null && !list1.isEmpty()) {
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                                case 2:
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            if (tag == 1) {
                                list.clear();
                            }
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed. The same toast path below shows this message.
                    result = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(ChannelAll1Aty.this, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (ChannelAll1Aty.this == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(ChannelAll1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the search's id and name straight on to this activity's caller and closes. The
        // caller receives the same extras as when a row is tapped here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("id", data.getStringExtra("id"));
            intent.putExtra("name", data.getStringExtra("name"));
            setResult(RESULT_OK, intent);

            finish();
        }
    }
}
