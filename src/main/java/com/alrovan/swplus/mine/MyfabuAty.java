/*
 * Shows the signed-in user's published goods in a paged list with pull-to-refresh and load-more,
 * and lets the user open, edit or delete each row. initDate wires the adapter and listeners and
 * loads page 1. getList fetches one page of 20 for the current pageNum, then either replaces the
 * rows (tag 1) or appends to them (tag 2) in the list that backs the adapter. A confirmed delete,
 * or a RESULT_OK return from the edit screen, resets pageNum to 1 and reloads. Load-more raises
 * pageNum before it requests, so each failure path for tag 2 lowers it back.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.FabushopAdapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.find.ShopEditAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class MyfabuAty extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * Rows shown by adapter1. The adapter is built from this same instance, so the code changes it
     * in place with clear/addAll and then calls notifyDataSetChanged; it never reassigns it.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    FabushopAdapter adapter1;

    /**
     * One-based page number sent as the "page" parameter; it is shared by refresh, load-more and
     * every reload path.
     */
    int pageNum = 1;

    @Override
    public void setView() {

        setContentView(R.layout.my_fabu);
    }

    @Override
    protected void initDate() {
        title.setText("我发布的物品");
        adapter1 = new FabushopAdapter(MyfabuAty.this, list);
        listView.setAdapter(adapter1);


        // Reset before the first load so the request asks for page 1.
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
                // The page is advanced before the request is sent. getList undoes it on failure
                // for tag 2, so a failed load of page 3 leaves pageNum at 2 and the next load-more
                // asks for page 3 again.
                pageNum++;
                getList(2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly because the adapter shows that same list; the
                // row's goodsId is passed under the key "id".
                startActivity(new Intent(MyfabuAty.this, ShopDetail1.class)
                        .putExtra("id", list.get(position).get("goodsId"))
                );
            }
        });

        adapter1.setOnItemEditListener(new FabushopAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(View view, int position) {
                // The whole row map is passed as a JSON string under "res"; request code 1001 is
                // matched in onActivityResult to trigger a reload.
                startActivityForResult(new Intent(MyfabuAty.this, ShopEditAty.class)
                        .putExtra("res", JSONObject.toJSONString(list.get(position))), 1001);
            }
        });

        //删除
        adapter1.setOnItemClickListener(new FabushopAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                new ConfimDialog(MyfabuAty.this).builder().setMessage("确定要删除吗").setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The loading dialog opened here is closed in both deleteGood callbacks.
                        LoadingDialog.getInstance(MyfabuAty.this).showLoadDialog("");
                        deleteGood(list.get(position).get("goodsId"));
                        //统计点击
                        UIHelper.collectEventLog(MyfabuAty.this, AnalyticsEvent.DeleteGoodsClick, AnalyticsEvent.DeleteGoodsClickRemark, list.get(position).get("goodsId"));
                    }
                }).show();

            }
        });

    }

    /**
     * Handles the back view, bound by the generated binding class; any other id falls through and
     * does nothing.
     */
    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    //查询商品列表
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        // The page size of 20 must match the size < 20 check in the tag-1 branch, which decides
        // when there are no more pages.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findGoodsByUserId(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are finished whichever gesture started the request, since one
                // callback serves refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no body, either tag clears the list, so a failed load-more also drops the
                // rows already shown.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(MyfabuAty.this, "加载失败,请重新加载~");
                    return;
                }
                String res = "";
                try {
                    res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    // Only code 200 counts as success; any other code shows the server's "message"
                    // as a toast.
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String, String>> mlist;
                        mlist = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or null result disables load-more. Only a first-page load
                        // (tag 1) also clears the list and swaps in the empty layout.
                        if (mlist == null || mlist.isEmpty()) {
                            if (tag == 1) {
                                listView.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                                list.clear();
                                adapter1.notifyDataSetChanged();
                            }
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            empty_layout.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(mlist);
                                    adapter1.notifyDataSetChanged();
                                    // A short first page means there is nothing more to load. For
                                    // example, 12 rows disables load-more, while exactly 20 leaves
                                    // it on until a later empty page turns it off.
                                    if (mlist.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (mlist.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    } else {
                                        list.addAll(mlist);
                                        adapter1.notifyDataSetChanged();
                                    }
                                    break;
                            }
                        }
                        // Clearing res on success keeps the toast check below from showing the raw
                        // response body.
                        res = "";
                    } else {
                        // A rejected load-more rolls back the page, just like a transport failure,
                        // so the same page is asked for again.
                        if (tag == 2) pageNum--;
                        res = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // When the body cannot be read, res is replaced by a fixed message, so the
                    // toast never shows a partial body.
                    if (tag == 2) pageNum--;
                    res = "服务器返回数据失败!";
                }
                // A toast appears only when some branch left a message in res.
                if (StringUtils.isNotEmpty(res)) {
                    UIHelper.showToast(MyfabuAty.this, res);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No list change on network failure; only the load-more page is rolled back and
                // both indicators stop.
                if (tag == 2) pageNum--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(MyfabuAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //删除某个物品
    public void deleteGood(String goodsId) {
        final Map<String, String> map = new HashMap<>();
        // The delete request sends only the token and goodsId; the server decides ownership.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("goodsId", goodsId);

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteGood(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first so the dialog opened by the confirm handler goes away on every
                // response path.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(MyfabuAty.this, "加载失败,请重新加载~");
                    return;
                }
                String res = "";
                try {
                    res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    if (jsonObject.getInteger("code") == 200) {
                        // After a successful delete, the list reloads from page 1 rather than
                        // removing the row locally, so paging restarts and the deleted row
                        // disappears.
                        pageNum = 1;
                        getList(1);
                        res = "";
                    } else {
                        res = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    res = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(res)) {
                    UIHelper.showToast(MyfabuAty.this, res);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(MyfabuAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // Only RESULT_OK from the edit screen (request 1001) reloads; a cancelled edit
                // leaves the list and page as they are.
                if (resultCode == Activity.RESULT_OK) {
                    pageNum = 1;
                    getList(1);
                }
                break;
        }
    }

}
