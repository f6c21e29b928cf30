/*
 * Lists, page by page, the questions the signed-in user has asked, and opens a detail screen for a
 * tapped row. onCreateView binds the views, puts an adapter over list and loads page 1.
 * Pull-to-refresh resets to page 1 and replaces the list; load-more increments pageNum first and
 * then appends. getList sends pageNum with the stored token and user id. Its callback stops both
 * indicators, updates list and the adapter together, and steps pageNum back when a load-more
 * fails, so the next attempt asks for the same page.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.AlltiwenAdapter;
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
import retrofit2.Callback;
import retrofit2.Response;

public class TiwenAll1Fg extends Fragment {
    /**
     * Bundle key under which newInstance stores the string that onCreate reads back into id.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;


    /**
     * Changed in place by getList and indexed by position in the row click handler; each change is
     * followed by adapter1.notifyDataSetChanged.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    AlltiwenAdapter adapter1;
    Activity activity;
    /**
     * 1-based page number sent to the server; it is incremented before a load-more request and
     * decremented again if that request fails.
     */
    int pageNum = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; this reference is used for intents, toasts and the
        // adapter.
        activity = (Activity) context;
    }

    /**
     * 创建 fragment 的时候传入字符串
     *
     * @param str fragment 标识
     * @return fragment
     */
    public static TiwenAll1Fg newInstance(String str) {
        // The string goes into the arguments Bundle, which the system keeps when it recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, str);
        TiwenAll1Fg fragment = new TiwenAll1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    String id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, id keeps its empty default.
        if (getArguments() != null) {
            id = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tiwen1_fg, container, false);
        ButterKnife.bind(this, view);
        adapter1 = new AlltiwenAdapter(activity, list);
        listView.setAdapter(adapter1);
        // Reset because the view can be rebuilt while the fragment instance, and its old pageNum,
        // stays alive.
        pageNum = 1;
        getList(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Records an analytics event carrying the question id before the detail screen
                // opens.
                UIHelper.collectEventLog(activity, AnalyticsEvent.QuestionListDetailClick,
                        AnalyticsEvent.QuestionListDetailClickRemark, list.get(position).get("id"));

                // The detail screen receives only the row's id value.
                startActivity(new Intent(activity, HuifuDetail.class).putExtra("id", list.get(position).get("id")));
            }
        });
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
                // Example: with pages 1 and 2 loaded, pageNum becomes 3; if that request fails it
                // drops back to 2, so the next pull asks for page 3 again.
                pageNum++;
                getList(2);
            }
        });

        return view;
    }

    /**
     * 分页获取问题列表，state 为 1 时刷新，为 2 时加载更多
     */
    public void getList(int state) {
        Map<String, String> map = new HashMap<>();
        // The page size is fixed at 30 rows.
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // This tab filters by fromUserId, the asking user, on the same endpoint that the replies
        // tab calls with expertId.
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        // Only a copy with the token removed is logged, so the access token does not appear in the
        // log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findAskByExpertId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The layout is shown and both indicators stop whatever the outcome, so no spinner
                // is left running.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = "";
                // Retrofit gives a null body for a non-2xx status; this path empties the list even
                // during load-more, rolls back the page step and returns before parsing.
                if (response.body() == null) {
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    if (state == 2) pageNum--;
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject json = JSON.parseObject(string);
                    switch (json.getInteger("code")) {
                        case 200:
                            // data is parsed as a list of string maps, and each map becomes one
                            // adapter row.
                            List<Map<String, String>> list1 = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty or missing page turns load-more off, and a non-empty page
                            // turns it back on. pageNum is not rolled back here, so it stays one
                            // past the last page that had rows.
                            if (null != list1 && !list1.isEmpty()) {
                                refreshLayout.setEnableLoadMore(true);
                                // State 1 (refresh) replaces the list; state 2 (load-more) appends
                                // to it.
                                switch (state) {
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
                            } else {
                                adapter1.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            }
                            break;
                        case 401:
                            // A 401 response is handed to UIHelper.clearApp and shows no toast.
                            UIHelper.clearApp(activity);
                            break;
                        default:
                            // Any other code shows the server's message and undoes a load-more
                            // page step.
                            msg = json.getString("message");
                            if (state == 2) pageNum--;
                            break;
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException; that case shows a fixed message and
                    // undoes the page step, the same as a server error.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                    if (state == 2) pageNum--;
                }
                // msg stays empty on success and on 401, so only the error paths show a toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the list is left as it was, the indicators stop and a load-more page is rolled back.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (state == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


}
