/*
 * Shows the mutual friends of the signed-in user and another user, whose id comes from the "id"
 * intent extra, with pull-to-refresh, load-more paging of 20 per request and a keyword search.
 * initDate sets up the list, the search box and the refresh listeners, then loads page 1 through
 * myFriendsList, which fills the list field. A search goes through myFriendsListS into the
 * separate searchList field. The adapter is handed one of these two lists, and the code checks
 * which one by reference, so the paged list survives a search and is shown again when the search
 * text is cleared. pageNum is shared by the listeners and the callbacks, which lower it again when
 * a load-more fails.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Intent;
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
import com.alrovan.swplus.adapter.FriendListAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class CommonFriendAty extends BaseActivity {
    /**
     * Held so the anonymous listeners and callbacks can use the activity as a Context for toasts,
     * dialogs and inflation.
     */
    Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    FriendListAdapter adapter;
    /**
     * Paged results gathered so far: emptied and refilled on refresh, appended on load-more, and
     * passed to the adapter with setNewData(list) so every loaded page shows together.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page of the latest paged request, starting at 1. Load-more raises it before the request and
     * the callback lowers it if the request fails, so a failed page 3 leaves it at 2 and the next
     * load-more asks for page 3 again.
     */
    int pageNum = 1;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * The other user's id, sent as toUserId; getStringExtra gives null when the intent has no "id"
     * extra.
     */
    String id;

    @Override
    protected void initDate() {
        activity = this;
        title.setText("共同好友");
        id = getIntent().getStringExtra("id");
        adapter = new FriendListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Reads the id from adapter.getData() rather than from list, so a tap opens the right
        // person whether the paged list or the search results are showing.
        adapter.setOnItemClickListener((adapter, view1, i) -> {
            startActivity(new Intent(CommonFriendAty.this, PersonHomepageAty.class).putExtra(
                    "id", (String) ((Map) adapter.getData().get(i)).get("id")));
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the box is empty, whether by typing or through iv_clear, the full paged
                // list replaces any search results.
                if (!StringUtils.isNotEmpty(s.toString())) {
                    adapter.setNewData(list);
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed with true; any other
                // action returns false so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isNotEmpty(et.getText().toString())) {
                        UIHelper.showToast("请输入内容搜索");
                    } else {
                        UIHelper.displaykeyboard1(activity, et);
                        // The dialog is closed again in both callbacks of myFriendsListS.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1, whatever was loaded before.
                pageNum = 1;
                myFriendsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the call so the request built in myFriendsList carries the next
                // page number.
                pageNum++;
                myFriendsList(2);
            }
        });
        pageNum = 1;
        myFriendsList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.common_friend_aty);
    }

    @OnClick({R.id.back
            , R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // setText("") also notifies the TextWatcher, which does the same reset; both paths end
            // with the icon hidden and list shown.
            case R.id.iv_clear:
                et.setText("");
                iv_clear.setVisibility(View.GONE);
                adapter.setNewData(list);
                break;
        }
    }

    // tag 1: refresh, tag 2: load the next page
    private void myFriendsList(int tag) {
        // Asks for one page of 20 mutual friends at pageNum, using the token and user id kept in
        // shared preferences, which are empty strings when absent.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", id);
        map.put("length", "20");
        map.put("page", pageNum + "");
        // Logs a copy with the access token removed, so the token stays out of the log while the
        // sent map still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).mutualFriendsList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators stop before any early return, so neither keeps spinning.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                String msg = "";
                if (response.body() == null) {
                    // With no body, a failed load-more takes back its page increment; a refresh
                    // has nothing to take back since pageNum is already 1.
                    if (tag == 2) pageNum--;
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // Only code 200 counts as success; any other code shows the server's message
                    // field as a toast.
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String, String>> list_search = JSON.parseObject(jsonObject.getString("mutualFriendsList")
                                , new TypeReference<List<Map<String, String>>>() {
                                });
                        // For a missing or empty page, a refresh empties the list and shows the
                        // empty-state view; in both modes load-more is switched off.
                        if (list_search == null || list_search.isEmpty()) {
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
                                    list.addAll(list_search);
                                    adapter.setNewData(list);
                                    // A first page shorter than 20 means nothing more to fetch, so
                                    // 13 friends disables load-more. A full page of 20 keeps it on
                                    // and makes ll_search visible.
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                        ll_search.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    if (list_search.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    } else {
                                        list.addAll(list_search);
                                    }
                                    // While the adapter holds searchList, the new page is only
                                    // added to list and the search results stay on screen; it
                                    // appears once the search is cleared and list is handed back.
                                    if (adapter.getData() != searchList) {
                                        adapter.setNewData(list);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        msg = jsonObject.getString("message");
                        if (tag == 2) pageNum--;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed: a fixed error toast is shown and a load-more's page
                    // increment is taken back.
                    msg = "服务器返回数据失败!";
                    if (tag == 2) pageNum--;
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: the same page rollback, plus a fixed connection-error toast.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private void myFriendsListS(String s) {
        // One-off keyword search that asks for up to 100 matches on page 1; search results have no
        // paging.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", id);
        map.put("length", "100");
        map.put("page", "1");
        map.put("keyword", s);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).mutualFriendsList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first, so the dialog also goes away on the null-body early return.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) return;
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String, String>> list_search = JSON.parseObject(jsonObject.getString("mutualFriendsList")
                                , new TypeReference<List<Map<String, String>>>() {
                                });
                        // searchList is cleared and refilled in place, then handed to the adapter.
                        // The empty case hands it over too, so a search with no match shows an
                        // empty list rather than the earlier results.
                        searchList.clear();
                        if (list_search == null || list_search.isEmpty()) {
                            adapter.setNewData(searchList);
                        } else {
                            searchList.addAll(list_search);
                            adapter.setNewData(searchList);
                        }
                    } else {
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Search results, kept apart from list so a search never overwrites paged data; myFriendsList
     * compares the adapter's data with this reference to tell whether a search is on screen.
     */
    List<Map<String, String>> searchList = new ArrayList<>();
}
