/*
 * Shows a paged list of joined branches in a pull-to-refresh list. initDate wires up the header
 * entry, item clicks and the refresh and load-more listeners, then loads page 1. getList sends the
 * current pageNum to the channel-list endpoint and merges the reply into the shared list that the
 * adapter displays. The tag argument tells a fresh load (1), which replaces the list, apart from a
 * load-more (2), which appends and must undo its page increment if the request fails.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class ChannelAllAty extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.title)
    TextView title;

    ChannelAllAdapter adapter;

    /**
     * Backing data for the adapter. The same instance is passed to setNewData every time, so
     * clearing or appending here is what the screen shows, and item clicks index into it.
     */
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * Page number sent with the next request. It is reset to 1 for a fresh load and bumped before
     * a load-more, so it always names the page being requested or the last page loaded.
     */
    int pageNum = 1;

    LinearLayout ll_channel;

    @Override
    public void setView() {
        setContentView(R.layout.channel_all);
    }

    @Override
    protected void initDate() {
        title.setText("已加盟分会");
        adapter = new ChannelAllAdapter(0);
        LinearLayoutManager manager = new LinearLayoutManager(ChannelAllAty.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The header is inflated against the RecyclerView's parent with attachToRoot false, so it
        // gets layout params without being added there; the adapter then holds it as its header.
        View head_view = getLayoutInflater().inflate(R.layout.channel_head_view, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(head_view);
        ll_channel = head_view.findViewById(R.id.ll_channel);
        ll_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChannelAllAty.this,ChannelAll1Aty.class));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's belongCityId as the id extra, which the detail screen puts into
                // its page address.
                startActivity(new Intent(ChannelAllAty.this,ChannelDetaulAty.class).putExtra("id",list.get(position).get("belongCityId")));
            }
        });
        // The initial load counts as a fresh load: page 1, tag 1.
        pageNum = 1;
        getList(1);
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
                // Increment first so the request asks for the next page. getList rolls it back on
                // any failure with tag 2: for example 3 becomes 4, then returns to 3 if the call
                // fails.
                pageNum++;
                getList(2);
            }
        });
    }

    @OnClick({R.id.back,R.id.right_text})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(this,ChannelSearchAty.class).putExtra("flag",0));
                break;
        }
    }

    /**
     * tag 1 replaces the list and tag 2 appends to it; each request asks for 20 rows of page
     * pageNum.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("types", "1");
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).channelList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (ChannelAllAty.this == null) return;
                // Both indicators are stopped whatever the tag, so neither a refresh nor a
                // load-more spinner is left running after the reply.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    UIHelper.showToast(ChannelAllAty.this, "加载失败,请重新加载~");
                } else {
                    try {
                        // string() reads the body stream. An IOException here goes to the catch,
                        // which reports a server data error and undoes a load-more page bump.
                        String bodyContent = response.body().string();
                        L.e(bodyContent);
                        JSONObject object = JSON.parseObject(bodyContent);
                        // Any code other than 200 shows the server's message and leaves the list
                        // unchanged.
                        if (object.getInteger("code") != 200) {
                            msg = object.getString("message");
                            if (tag == 2) pageNum--;
                        } else {
                            List<Map<String, String>> mlist = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {});
                            // An empty page ends paging: load-more is disabled, and on a fresh
                            // load the old rows are cleared, so an empty result shows an empty
                            // list.
                            if (mlist == null || mlist.isEmpty()) {
                                if (tag == 1) list.clear();
                                adapter.setNewData(list);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // A non-empty page turns load-more back on, undoing an earlier
                                // disable once a refresh brings rows again.
                                refreshLayout.setEnableLoadMore(true);
                                switch (tag) {
                                    case 1:
                                        list.clear();
                                        list.addAll(mlist);
                                        adapter.setNewData(list);
                                        break;
                                    case 2:
                                        list.addAll(mlist);
                                        adapter.setNewData(list);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                        if (tag == 2) pageNum--;
                    }

                }
                // msg is only set by a non-200 code or a read failure, so a successful load shows
                // no toast.
                if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(ChannelAllAty.this, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (ChannelAllAty.this == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                // On a network failure, undo the load-more page bump so the next attempt asks for
                // the same page.
                if (tag == 2) pageNum--;
                UIHelper.showToast(ChannelAllAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
