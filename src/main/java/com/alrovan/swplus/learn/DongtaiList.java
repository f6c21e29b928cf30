/*
 * Shows a paged list of rows from moreDynamics for the id passed in the starting Intent, and opens
 * DynamicdetailAty for a tapped row. initDate sets the title and adapter, then connects refresh
 * (page 1, tag 1) and load-more (pageNum raised, tag 2) to getList. The listeners are registered
 * before the first load. getList keeps two parallel lists that must stay the same length: list for
 * the row data and list1 for one false flag per row. Both go to the adapter after each change.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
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
import com.alrovan.swplus.adapter.Dongtai3Adapter;
import com.alrovan.swplus.find.DynamicdetailAty;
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

public class DongtaiList extends BaseActivity {
    Dongtai3Adapter adapter1;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Holds one Boolean per row of list, always false when added, and is passed to the adapter
     * through setList. Example: a refresh with 20 rows gives 20 flags, and a load-more with 20
     * more adds 20, giving 40.
     */
    private List<Boolean> list1 = new ArrayList<>();
    int pageNum=1;
    /**
     * The "" default is overwritten by getStringExtra, so a missing extra leaves null here. That
     * null is then sent as expertId.
     */
    String  id="";

    @Override
    protected void initDate() {
        id=getIntent().getStringExtra("id");
        title.setText("更多动态");
        adapter1 = new Dongtai3Adapter( this,list);
        listView.setAdapter(adapter1);
        // Refresh resets to page 1 with tag 1, so both the rows and the flags are rebuilt from
        // scratch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        // pageNum is raised before getList because the request map reads it; getList lowers it
        // again if the load fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                getList(2);
            }
        });
        // The tapped row's "id" goes to the detail screen as its "id" extra.
        adapter1.setOnItemclickListener(new Dongtai3Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                startActivity(new Intent(DongtaiList.this, DynamicdetailAty.class)
                        .putExtra("id",list.get(position).get("id")));
            }
        });
        pageNum=1;
        getList(1);
    }
    @Override
    public void setView() {
        setContentView(R.layout.question_activity);
    }

    /**
     * The body checks the clicked id, so the back button is the only view it acts on.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * 获取列表数据
     */
    public void getList(final int tag) {
        // Asks for 20 rows per page. tag 1 replaces the rows and tag 2 appends them, and only tag
        // 2 rolls pageNum back on failure.
        Map<String, String> map = new HashMap<String, String>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("expertId", id);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .moreDynamics(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A null body (a non-2xx HTTP status in Retrofit) clears both the rows and
                        // the flags so they stay the same size. It then hands the empty flag list
                        // back to the adapter.
                        if (response.body() == null) {
                            if (tag == 2) {
                                pageNum = pageNum - 1;
                            }
                            list.clear();
                            DongtaiList.this.list1.clear();
                            adapter1.setList(DongtaiList.this.list1);
                            adapter1.notifyDataSetChanged();
                            UIHelper.showToast(DongtaiList.this, "加载失败,请重新加载~");
                        } else {
                            String str = "";
                            JSONObject object = null;
                            try {
                                str = response.body().string();
                                L.e(str);
                                object = JSON.parseObject(str);
                                // Only code 200 is handled apart; every other code, 401 included,
                                // toasts the server message.
                                switch (object.getInteger("code")) {
                                    case 200:
                                        str = "";
                                        // This local list1 shadows the flag field, so the flags
                                        // are reached as DongtaiList.this.list1 in the branches
                                        // below.
                                        List<Map<String, String>> list1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                        if (list1 != null && !list1.isEmpty()) {
                                            refreshLayout.setEnableLoadMore(true);
                                            switch (tag) {
                                                // After a replace, the flags are rebuilt to
                                                // list.size(); after an append, only list1.size()
                                                // new flags are added. Both ways the two lists end
                                                // up the same length.
                                                case 1:
                                                    list.clear();
                                                    list.addAll(list1);
                                                    DongtaiList.this.list1.clear();
                                                    for (int i = 0; i < list.size(); i++) {
                                                        DongtaiList.this.list1.add(false);
                                                    }
                                                    adapter1.setList(DongtaiList.this.list1);
                                                    adapter1.notifyDataSetChanged();
                                                    break;
                                                case 2:
                                                    list.addAll(list1);
                                                    for (int i = 0; i < list1.size(); i++) {
                                                        DongtaiList.this.list1.add(false);
                                                    }
                                                    adapter1.setList(DongtaiList.this.list1);
                                                    adapter1.notifyDataSetChanged();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            // An empty or missing page disables load-more and
                                            // leaves pageNum at the value load-more raised it to;
                                            // a later refresh resets it.
                                            adapter1.notifyDataSetChanged();
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        break;
                                    default:
                                        if (tag == 2) {
                                            pageNum = pageNum - 1;
                                        }
                                        str = object.getString("message");
                                        break;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A body that cannot be read counts as a failed load-more, so the
                                // page number is put back.
                                if (tag == 2) {
                                    pageNum = pageNum - 1;
                                }
                                str = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(str)) {
                                UIHelper.showToast(DongtaiList.this, str);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The indicators stop here and a raised pageNum is lowered again. The rows
                        // and flags stay as they are.
                        if (tag == 2) {
                            pageNum = pageNum - 1;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(DongtaiList.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
