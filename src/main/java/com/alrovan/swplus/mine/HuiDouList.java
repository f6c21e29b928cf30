/*
 * Shows the user's 慧豆 transaction records, fetched 30 per page from the huidouFlow endpoint, with
 * pull-to-refresh and load-more. getList's tag chooses the mode: 1 replaces the rows and 2 appends
 * them. pageNum is shared state between the listeners and the callbacks. Load-more raises pageNum
 * before it sends the request, and each failure path of a load-more lowers it again so the same
 * page is asked for next time. Tapping a row opens JiaoyiOrder with that row serialized as JSON.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.HuidouAdapter;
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

public class HuiDouList extends Base1Activity {
    @Override
    protected void initDate() {
        title.setText("慧豆交易流水");
        // The adapter is given this same list object, and rows are only cleared or appended in
        // place followed by notifyDataSetChanged, so the list must not be replaced by a new one.
        adapter1 = new HuidouAdapter(HuiDouList.this, list);
        listView.setAdapter(adapter1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, and tag 1 makes the response replace every row.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If page 3 fails, pageNum goes back to
                // 2, so the next load-more asks for page 3 again.
                pageNum++;
                getList(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String createBy = list.get(position).get("createBy");
                // A row whose createBy matches the stored userId opens JiaoyiOrder without extras
                // beyond res. Any other row also passes flag "1".
                if (createBy.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    Intent intent = new Intent(HuiDouList.this, JiaoyiOrder.class);
                    intent.putExtra("res", JSONObject.toJSONString(list.get(position)));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HuiDouList.this, JiaoyiOrder.class);
                    intent.putExtra("res", JSONObject.toJSONString(list.get(position)));
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                }
            }
        });
        // The first load on opening behaves like a refresh.
        pageNum = 1;
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.huidou_list);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
            }
        }
    }
    HuidouAdapter adapter1;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Pages are numbered from 1 and sent as a decimal string.
     */
    int pageNum = 1;

    public void getList(int tag) {
        Map map = new HashMap();
        // Page size sent to the server; the list ends only when a page comes back empty, not when
        // it has fewer than 30 rows.
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).huidouFlow(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String errorMsg = "";
                // Both spinners are stopped whichever of them started this request.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for a non-2xx response. A refresh then empties the
                // list, and a load-more steps pageNum back.
                if (response.body() == null) {
                    if (tag == 1) {
                        list.clear();
                        adapter1.notifyDataSetChanged();
                    } else {
                        pageNum--;
                    }
                    UIHelper.showToast(HuiDouList.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String req = response.body().string();
                    L.e(req);
                    JSONObject object = JSON.parseObject(req);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:
                            List<Map<String, String>> list1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty page disables load-more. On refresh it also swaps in the
                            // empty view. For example, if page 2 brought 30 rows and page 3 brings
                            // none, 30 rows stay shown, pageNum stays 3 and no further page is
                            // asked for.
                            if (list1 == null || list1.isEmpty()) {
                                if (tag == 1) {
                                    listView.setVisibility(View.GONE);
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                                adapter1.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                empty_layout.setVisibility(View.GONE);
                                // Any non-empty page re-enables load-more, even a short one.
                                refreshLayout.setEnableLoadMore(true);
                                switch (tag) {
                                    case 1:
                                        list.clear();
                                        list.addAll(list1);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        list.addAll(list1);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                }
                            }
                            break;
                        // A 401 is passed to UIHelper.clearApp and shows no toast.
                        case 401:
                            UIHelper.clearApp(HuiDouList.this);
                            break;
                        // Any other code shows the server's message and undoes a load-more's page
                        // step.
                        default:
                            if (tag == 2) {
                                pageNum--;
                            }
                            errorMsg = object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    errorMsg = "服务器返回数据失败!";
                }
                // Only the error paths set errorMsg, so a successful load shows no toast.
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(HuiDouList.this, errorMsg);
                }
            }

            // A connection failure stops both spinners, leaves the rows as they were and steps
            // pageNum back after a failed load-more.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // can not connect to server
                if (tag == 2) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(HuiDouList.this, "无法连接服务器,请检查网络连接!");
            }


        });
    }
}
