/*
 * Fetches one expert's asks page by page from findAskByExpertId and shows them in a list.
 * onCreateView builds the adapter over the shared list and requests page 1. Refresh resets pageNum
 * and reloads; load more raises pageNum first and then fetches. getList's callback either replaces
 * or extends list before notifying the adapter. If a load more fails, pageNum is stepped back so
 * the same page is asked for again next time.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.MytiwenAdapter;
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

/**
 * Lists all the asks for the expert id passed in, answered or not (Mytiwen2Fg and Mytiwen3Fg
 * list one relaystate each). Rows come in pages of 30; pull to refresh reloads page 1, load more
 * appends the next page, a tap opens the ask in HuifuDetail.
 */
public class Mytiwen1Fg extends Fragment {
    /**
     * Bundle key that carries the expert id from newInstance to onCreate.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    SmartRefreshLayout refreshLayout;
    Activity activity;
    MytiwenAdapter adapter1;
    /**
     * The adapter shows this same list object, so rows are changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * The page the current or next request asks for, starting at 1, with 30 rows asked per page.
     */
    int pageNum = 1;
    /**
     * Stays empty when the fragment is created without arguments, so the request then sends an
     * empty expertId.
     */
    String id = "";

    public static Mytiwen1Fg newInstance(String text) {
        Mytiwen1Fg f = new Mytiwen1Fg();
        Bundle b = new Bundle();
        b.putString(FRAGMENT_INDEX, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tiwen1_fg, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ListView listView = view.findViewById(R.id.listview);
        adapter1 = new MytiwenAdapter(activity, list);
        listView.setAdapter(adapter1);
        pageNum = 1;
        getList(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index maps straight into list, so the adapter's rows must stay in list
                // order. The row's "id" value is passed on as the "id" extra.
                startActivity(new Intent(activity, HuifuDetail.class).putExtra("id", list.get(i).get("id")));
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
                // Advanced before the request so getList sends the new page. For example, with
                // pageNum 3 a load more asks for page 4; if it fails, pageNum returns to 3, so the
                // next try asks for 4 again.
                pageNum += 1;
                getList(2);
            }
        });
        return view;
    }

    /** tag 1 replaces the rows, tag 2 appends them. */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "" + 30);
        map.put("page", pageNum + "");
        map.put("expertId", id + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findAskByExpertId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run on every answer, since the same callback serves refresh
                // and load more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives no body for a non-2xx answer, so that case counts as a failed
                // load.
                if (response.body() == null) {
                    if (tag == 2) pageNum -= 1;
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject objects = JSON.parseObject(string);
                    int code = objects.getInteger("code");
                    if (code == 200) {
                        List<Map<String, String>> jsonlist = JSON.parseObject(objects.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A non-empty page turns load more back on. An empty one turns it off, so
                        // no later page is requested until a refresh brings rows again.
                        if (jsonlist != null && !jsonlist.isEmpty()) {
                            refreshLayout.setEnableLoadMore(true);
                            // Only a refresh clears the rows, and only once the new page has
                            // arrived, so a failed refresh leaves the old rows in view.
                            if (tag == 1) {
                                list.clear();
                            }
                            list.addAll(jsonlist);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        adapter1.notifyDataSetChanged();
                    } else if (code == 401) {
                        UIHelper.clearApp(activity);
                    } else {
                        // Any other code undoes a load-more page step and shows the server's
                        // message, if there is one.
                        if (tag == 2) pageNum -= 1;
                        msg = objects.getString("message");
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException; that too undoes the page step and
                    // shows a fixed error toast.
                    e.printStackTrace();
                    if (tag == 2) pageNum -= 1;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            // Network or conversion failure: stops both spinners, undoes a load-more page step and
            // asks the user to check the connection.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNum -= 1;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
