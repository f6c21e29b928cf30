/*
 * Shows the user's favorited items in a paged pull-to-refresh list, opens an item's detail screen
 * on tap, and removes an item from favorites after a confirm dialog. initDate builds the adapter
 * over the shared list, then loads the first page and wires the refresh, load-more, tap and delete
 * listeners. getList fetches 20 items per page using the shared pageNum field: tag 1 replaces the
 * list and tag 2 appends to it. getObject posts the removal and, on success, calls getList(1) from
 * page 1 again so the removed row disappears.
 */
package com.alrovan.swplus.mine;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//我收藏的物品
public class MyscAty extends BaseActivity {

    @Override
    protected void initDate() {
        title.setText("我收藏的物品");
        // The adapter keeps this same list instance, so every later update mutates it with clear
        // or addAll and then calls notifyDataSetChanged, never reassigning it.
        adapter1 = new FabushopAdapter(this, list);
        listView.setAdapter(adapter1);
        // The adapter must exist before this first load, because getList's callback notifies it.
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with tag 1, so the response replaces whatever was
                // loaded, including appended pages.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so getList asks for the next one; each
                // failure path in getList's callback steps it back.
                pageNum++;
                getList(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the backing list directly, and that row's goodsId is
                // passed to the detail screen as the "id" extra.
                startActivity(new Intent(MyscAty.this, ShopDetail1.class)
                        .putExtra("id", list.get(position).get("goodsId"))
                );
            }
        });
        // This registers the adapter's OnDeleteClickListener; position is final so the confirm
        // callback can read the row when the user agrees.
        adapter1.setOnItemClickListener(new FabushopAdapter.OnDeleteClickListener() {

            @Override
            public void onDeleteClick(View v, final int position) {

                new ConfimDialog(MyscAty.this)
                        .builder()
                        .setMessage("确定要取消收藏吗")
                        .setNegativeButton(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The loading dialog opened here is closed by both of getObject's
                                // callbacks.
                                LoadingDialog.getInstance(MyscAty.this)
                                        .showLoadDialog("");
                                getObject(list.get(position).get("goodsId"));

                            }
                        }).show();

            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.my_fabu);
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    FabushopAdapter adapter1;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * 1-based page number sent as "page"; load-more raises it, a failed load-more lowers it again,
     * and a refresh or a successful removal resets it to 1.
     */
    int pageNum = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * tag 1 means load the first page and replace the list; tag 2 means append the next page.
     * Example: a first page of 13 items fills the list and disables load-more, since 13 < 20. A
     * full page of 20 keeps it enabled, and the next pull requests page 2.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        // Token and userId come from shared preferences and default to an empty string when unset.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).getObjectList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped because either gesture may have started this
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no body, the list is emptied whatever tag was, so a failed load-more also
                // clears what was shown; its page is stepped back.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(MyscAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Any code other than 200 counts as a failure, and the server's message is
                    // shown by the toast below.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    } else {
                        // The "data" field is parsed as a list of string-to-string maps, one per
                        // favorited item.
                        List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list2 == null || list2.isEmpty()) {
                            // an empty further page keeps the items already loaded
                            if (tag == 1) {
                                listView.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                                list.clear();
                                adapter1.notifyDataSetChanged();
                            }
                            // An empty page means there is nothing further to fetch, so load-more
                            // is turned off for either tag.
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        listView.setVisibility(View.VISIBLE);
                        empty_layout.setVisibility(View.GONE);
                        // Load-more is turned back on here, because an earlier empty or short page
                        // may have disabled it.
                        refreshLayout.setEnableLoadMore(true);
                        switch (tag) {
                            case 1:
                                list.clear();
                                list.addAll(list2);
                                adapter1.notifyDataSetChanged();

                                if (list2.size() < 20) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                return;
                            case 2:
                                if (list2.size() == 0) {
                                    refreshLayout.setEnableLoadMore(false);
                                    return;
                                }
                                // Later pages are appended after the rows already shown.
                                list.addAll(list2);
                                adapter1.notifyDataSetChanged();
                                return;
                            default:
                                return;
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body string can throw IOException; it is reported like a server
                    // error, and a load-more page is stepped back.
                    msg = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }

                // Only the error paths reach this point with a message, because every success
                // branch returns first.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(MyscAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the rows already shown stay as they are; only the page
                // counter is rolled back for load-more.
                if (tag == 2) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(MyscAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends goodsId, status "0" and userId as a JSON body, with the token passed separately, to
     * remove one favorite. On code 200 it reloads from page 1. On any other outcome the list is
     * left unchanged and a toast is shown.
     */
    private void getObject(String id) {

        JSONObject obj = new JSONObject();
        obj.put("goodsId", id);
        obj.put("status", "0");
        obj.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(obj.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .getObject(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        // The dialog is closed before any branch, so it never stays open whatever
                        // the response.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(MyscAty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                // The reload starts again at page 1 with tag 1, so the whole list
                                // is replaced with the server's current favorites.
                                pageNum = 1;
                                getList(1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(MyscAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(MyscAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });

    }
}
