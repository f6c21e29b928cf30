/*
 * Shows a paged, pull-to-refresh history for one planet id passed in the launching Intent,
 * grouping records under date headers in an expandable list. initDate reads the extras, wires the
 * RecyclerView and adapter over the shared list, installs refresh and load-more listeners, then
 * requests page 1. getList posts the query and, in its callback, rebuilds or extends list,
 * notifies the adapter and expands every group. pageNum is shared state: the listeners set it
 * before each call, and getList rolls it back when a load-more fails.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GpthistoryAdapter;
import com.alrovan.swplus.bean.Gpthistory;
import com.alrovan.swplus.bean.GpthistoryContext;
import com.alrovan.swplus.bean.GpthistoryDate;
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

public class ChatgptHisotryAty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page requested by the next getList call; it starts at 1, is reset to 1 by refresh and is
     * only moved forward by load-more.
     */
    int pageNum=1;
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call on the adapter.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();
    GpthistoryAdapter adapter;
    String planetId;
    String name;
    String bg;

    @Override
    protected void initDate() {
        planetId=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        bg=getIntent().getStringExtra("bg");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter also receives the Intent extras; any of them is null if the launcher did not
        // put it.
        adapter = new GpthistoryAdapter(list,planetId,name,bg);
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum=1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so getList sends the next page; for example,
                // after pages 1 and 2 this asks for page 3, and a failure brings it back to 2.
                pageNum++;
                getList(2);
            }
        });
        pageNum=1;
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.chatgpt_history_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * t selects the merge mode: 1 replaces list with the returned page, 2 appends it, and any
     * other value leaves list unchanged on success.
     */
    public void getList(int t) {
        Map<String, String> map = new HashMap();
        // Five grouped entries per page; page comes from pageNum, so callers must set pageNum
        // before calling.
        map.put("length", "5");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planetId", planetId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).planetInfoPublishHistory(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whichever mode started the call, so the layout does
                // not stay in a loading state.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    // Undo the load-more increment so the same page is asked for again next time;
                    // the list is cleared here in both modes.
                    if (t == 2) pageNum--;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(ChatgptHisotryAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    String msg = "";
                    // A non-200 code is handled like a failure: the page is rolled back for
                    // load-more, and the server message is shown below.
                    if (jsonObject.getInteger("code") != 200) {
                        if (t == 2) pageNum--;
                        msg = jsonObject.getString("message");
                    } else {
                        // data is parsed as a JSON array of day groups, each with a record time
                        // and a record list.
                        List<Gpthistory> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Gpthistory>>() {
                        });
                        if (list1 != null && !list1.isEmpty()) {
                            // A non-empty page turns load-more back on, since an earlier empty
                            // page may have turned it off.
                            refreshLayout.setEnableLoadMore(true);
                            switch (t) {
                                case 1:
                                    list.clear();
                                    // Each day becomes one header holding its records as children;
                                    // for example, two days with 3 and 1 records give 2 headers
                                    // and 4 child rows.
                                    for (int i = 0; i < list1.size(); i++) {
                                        GpthistoryDate gpthistoryDate = new GpthistoryDate();
                                        gpthistoryDate.setRecordTime(list1.get(i).getRecordTime());
                                        for (int j = 0; j < list1.get(i).getRecordList().size(); j++) {
                                            GpthistoryContext gpthistoryContext = new GpthistoryContext();
                                            gpthistoryDate.addSubItem(list1.get(i).getRecordList().get(j));
                                        }
                                        list.add(gpthistoryDate);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Expanding after the notify makes the children visible as
                                    // rows under their headers.
                                    adapter.expandAll();
                                    break;
                                case 2:
                                    for (int i = 0; i < list1.size(); i++) {
                                        GpthistoryDate gpthistoryDate = new GpthistoryDate();
                                        gpthistoryDate.setRecordTime(list1.get(i).getRecordTime());
                                        for (int j = 0; j < list1.get(i).getRecordList().size(); j++) {
                                            GpthistoryContext gpthistoryContext = new GpthistoryContext();
                                            gpthistoryDate.addSubItem(list1.get(i).getRecordList().get(j));
                                        }
                                        list.add(gpthistoryDate);
                                    }
                                    adapter.notifyDataSetChanged();
                                    adapter.expandAll();
                                    break;
                            }
                        } else {
                            // An empty first page shows an empty list; an empty later page keeps
                            // what is shown and only stops further load-more.
                            if (t == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // msg is set only on the non-200 branch, so successful pages show no toast.
                    if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(ChatgptHisotryAty.this, msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (t == 2) pageNum--;
                    UIHelper.showToast(ChatgptHisotryAty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                // A network failure keeps the list that is shown and only rolls back a load-more
                // page.
                if (t == 2) pageNum--;
                UIHelper.showToast(ChatgptHisotryAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
