/*
 * Lets the user pick one classmate from the people of an activity and hands the pick back to the
 * calling screen. Rows come from activityMateList 30 at a time through myFriendsList:
 * pull-to-refresh reloads page 1 and load-more asks for the next page, both sharing pageNum, which
 * is rolled back when a load-more fails. A keyword search from the edit box calls the same
 * endpoint through myFriendsListS and swaps the adapter over to searchList, and clearing the box
 * swaps it back to list. People already chosen arrive as JSON in the "res" extra, and tapping one
 * of them is refused.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alrovan.swplus.adapter.FriendListAdapter;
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

public class HdpjPeopleATY extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read from the "id" extra and sent with every list and search request.
     */
    String activityId;

    /**
     * Rows of the paged list, added to page by page; the adapter shows either this list or
     * searchList.
     */
    List<Map<String, String>> list = new ArrayList<>();
    FriendListAdapter adapter;
    Activity activity;
    /**
     * Page the pending or next request asks for: set to 1 before each full reload and raised
     * before each load-more.
     */
    int pageNum = 1;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Rows of the last search; replaced whole on each search and never paged.
     */
    List<Map<String, String>> searchList = new ArrayList<>();

    String res;

    /**
     * People already chosen, parsed from "res"; a tapped row equal to one of them is refused.
     */
    List<Map<String, String>> peopleList = new ArrayList<>();

    @Override
    protected void initDate() {
        activity = this;
        title.setText("选择同学");

        activityId = getIntent().getStringExtra("id");
        res = getIntent().getStringExtra("res");

        // An absent or empty "res", or one that parses to no rows, leaves peopleList empty, so
        // every row can be picked.
        if (StringUtils.isNotEmpty(res)) {
            List<Map<String, String>> data = JSON.parseObject(res, new TypeReference<List<Map<String, String>>>() {
            });

            if (data != null && data.size() > 0) {
                peopleList.clear();
                peopleList.addAll(data);
            }
        }

        adapter = new FriendListAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // contains compares maps by content, so a row counts as chosen only if its keys
                // and values all match an entry from "res"; one extra field on either side makes
                // them differ.
                if(peopleList.contains(HdpjPeopleATY.this.adapter.getData().get(position))) {
                    UIHelper.showToast("该同学已被选择");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", JSONObject.toJSONString(HdpjPeopleATY.this.adapter.getData().get(position)));
                    // The caller reads the picked row as a JSON object
                    // from "data".
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Emptying the box restores the paged list with no new request; non-empty text
                // only shows the clear icon, because the search waits for the keyboard's search
                // action.
                if (!StringUtils.isNotEmpty(s.toString())) {
                    adapter.setNewData(list);
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes the search action even when the box is empty, so only
                // the toast appears; any other action returns false and gets the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isNotEmpty(et.getText().toString())) {
                        UIHelper.showToast("请输入内容搜索");
                    } else {
                        UIHelper.displaykeyboard1(activity, et);
                        // The dialog is closed in both callbacks of myFriendsListS.
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        myFriendsListS(et.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again at page 1; tag 1 makes the response replace list instead
                // of appending.
                pageNum = 1;
                myFriendsList(1);
            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before the request so it names the next page; with tag 2 a
                // failed response lowers it again and the next load-more retries that page.
                pageNum++;
                myFriendsList(2);
            }
        });

        // First load on opening the screen, also as a full reload.
        pageNum = 1;
        myFriendsList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.friend_list_aty);
    }

    /**
     * Back closes the screen; the clear icon empties the box and shows the paged list again.
     */
    @OnClick({R.id.back,R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                et.setText("");
                iv_clear.setVisibility(View.GONE);
                adapter.setNewData(list);
                break;
        }

    }

    /**
     * Fetches page pageNum of 30 rows; tag 1 replaces list (first load or refresh) and tag 2
     * appends to it (load-more). Both the refresh and load-more indicators are finished on every
     * outcome.
     */
    private void myFriendsList(int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // This page size has to match the 30 used below to decide whether another page may exist.
        params.put("length", "30");
        params.put("activityId", activityId);
        params.put("page", "" + pageNum);
        // log the request without the access token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e("Map", logParams.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).activityMateList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();

                if (response.body() == null) {
                    // Undoes the pageNum++ of onLoadMore, e.g. 3 falls back to 2, so the next pull
                    // asks for page 3 again.
                    if (tag == 2) pageNum--;
                    return;
                }

                String data = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject object = JSON.parseObject(data);
                    // Any code other than 200 turns data into the server's message for the toast
                    // at the end; on success data is set to "" so no toast shows.
                    if (object.getInteger("code") != 200) {
                        if (tag == 2) pageNum--;
                        data = object.getString("message");
                    } else {
                        List<Map<String, String>> data2 = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page ends paging; on a full reload it also clears list and sets
                        // an empty view, while on load-more the rows already shown stay.
                        if (data2 == null || data2.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        } else {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(data2);
                                    adapter.setNewData(list);
                                    // A first page under 30 rows means no later page, so load-more
                                    // is switched off; 12 rows switch it off, exactly 30 leave it
                                    // on.
                                    if (list.size() < 30) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }

                                    break;
                                case 2:
                                    if (data2.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    }

                                    // Adding to list and passing that same list keeps the earlier
                                    // pages on screen.
                                    list.addAll(data2);
                                    adapter.setNewData(list);
                                    break;
                            }
                        }
                        data = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    data = "服务器返回数据失败!";
                }
                // Only error text reaches the toast, since the success paths leave data empty.
                if (StringUtils.isNotEmpty(data)) UIHelper.showToast(activity, data);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Runs one keyword search for page 1 with up to 100 rows and no paging; the result replaces
     * searchList and the adapter contents.
     */
    private void myFriendsListS(String str) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("length", "100");
        params.put("page", "1");
        params.put("keyword", str);
        params.put("activityId", activityId);
        // log the request without the access token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e("Map", logParams.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).activityMateList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) return;

                String data = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject object = JSON.parseObject(data);
                    if (object.getInteger("code") != 200) {
                        data = object.getString("message");
                    } else {
                        List<Map<String, String>> data2 = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty result clears searchList so no rows show; list stays intact for
                        // when the box is cleared.
                        if (data2 == null || data2.isEmpty()) {

                            searchList.clear();
                            adapter.setNewData(searchList);
                        } else {
                            searchList.clear();
                            searchList.addAll(data2);
                            adapter.setNewData(searchList);
                        }
                        data = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    data = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(data)) UIHelper.showToast(activity, data);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }

}
