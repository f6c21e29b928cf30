/*
 * Shows one paged list of question records for the id it was created with, requested with
 * relaystate set to 1, inside a pull-to-refresh list. newInstance stores the id in the fragment
 * arguments, onCreate copies it into id, and onCreateView binds the views, attaches adapter1 to
 * the shared list and sends the first request. A refresh resets pageNum to 1 and calls getList(1),
 * which replaces the rows; a load-more advances pageNum first and calls getList(2), which appends.
 * The error paths inside the callback step pageNum back after a failed load-more, so the next pull
 * asks for the same page again.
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

public class Mytiwen2Fg extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    Activity activity;
    MytiwenAdapter adapter1;
    /**
     * Rows shown by adapter1, which is built on this same list instance, so getList changes it in
     * place and then calls notifyDataSetChanged. Each row is a string map, and the click handler
     * reads its "id" key.
     */
    private List<Map<String, String>>list = new ArrayList<>();

    /**
     * 1-based page sent as "page". For example, after pages 1 and 2 have loaded, a load-more sets
     * it to 3, and a failed response sets it back to 2.
     */
    int pageNum =1;
    /**
     * Sent as expertId; stays empty when the fragment has no arguments.
     */
    String id="";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the adapter, toasts and intents; the cast throws ClassCastException if the host
        // context is not an Activity.
        activity = (Activity)context;
    }

    /**
     * The text goes into the arguments bundle under FRAGMENT_INDEX, so the fragment gets it back
     * if the system recreates it, and onCreate reads it into id.
     */
    public static Mytiwen2Fg newInstance(String text) {
        Mytiwen2Fg f = new Mytiwen2Fg();
        Bundle b = new Bundle();
        b.putString(FRAGMENT_INDEX, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            id = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tiwen1_fg, container, false);
        ButterKnife.bind(this, view);
        // A new adapter is made for each view but shares the old list, so rows kept from an
        // earlier view show until the first response replaces them.
        adapter1= new MytiwenAdapter(activity,list);
        listView.setAdapter(adapter1);
        // Reset so every new view starts from page 1, even if an earlier view had paged further.
        pageNum =1;
        getList(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes list directly, so list must hold exactly what the adapter
                // shows.
                startActivity(new Intent(activity,HuifuDetail.class).putExtra("id",list.get(i).get("id")));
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
                // Advanced before the request because getList reads pageNum when it builds the
                // parameters; the failure branches undo it.
                pageNum += 1;
                getList(2);
            }
        });
        return view;
    }

    private static final String FRAGMENT_INDEX = "fragment_index";

    /**
     * tag 1 replaces list with the returned page and tag 2 appends it; any other tag still sends
     * the request but leaves list alone on success. Each call asks for 30 rows of page pageNum and
     * adds the token and userId from SharedPreferences, which are empty strings if unset.
     */
    public void getList(final int tag){
        Map<String,String> map = new HashMap<>();
        map.put("length",""+ 30);
        map.put("page", pageNum +"");
        map.put("expertId",id+"");
        map.put("relaystate","1");
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("fromUserId",SharedPreferencesUtils.getString("userId",""));
        // log the request without the access token
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil util = HttpUtil.getInstance();
        RetrofitService tagService = util.createReq(RetrofitService.class);
        Call<ResponseBody> call = tagService.findAskByExpertId(map);
        // enqueue returns at once, and the callback later touches refreshLayout, list and
        // adapter1, so these must still exist when the response arrives.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whichever gesture started the request, because one
                // callback serves refresh and load-more alike.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = "";
                // Retrofit gives a null body for unsuccessful HTTP statuses. The shown rows are
                // then cleared and a reload message is toasted right away.
                if (response.body() == null) {
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    if (tag == 2) pageNum -= 1;
                    msg = "加载失败,请重新加载~";
                    UIHelper.showToast(activity,msg);
                }else {
                    try {
                        // string() reads the whole body once and can throw IOException, which the
                        // catch below turns into a toast.
                        String string = response.body().string();
                        L.e(string);
                        JSONObject objects = JSON.parseObject(string);
                        int code = objects.getInteger("code");
                        // 200 loads data, 401 calls clearApp with no toast, and any other code
                        // toasts the server's "message" field.
                        switch (code) {
                            default:
                                if (tag == 2) pageNum -= 1;
                                msg = objects.getString("message");
                                break;

                            case 200:
                                // "data" is parsed as a JSON array of objects whose values are
                                // read as strings.
                                List<Map<String, String>> jsonlist = JSON.parseObject(objects.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // A non-empty page turns load-more back on, and an empty or null
                                // one turns it off. For example, with 30 rows per page and 45 rows
                                // in total, page 2 returns 15 rows and page 3 returns none;
                                // pageNum then stays at 3 until a refresh resets it.
                                if (jsonlist != null && !jsonlist.isEmpty()) {
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        default:
                                            break;
                                        case 1:
                                            list.clear();
                                            list.addAll(jsonlist);
                                            adapter1.notifyDataSetChanged();
                                            break;

                                        case 2:
                                            list.addAll(jsonlist);
                                            adapter1.notifyDataSetChanged();
                                            break;
                                    }
                                } else {
                                    // An empty result leaves list untouched, so an empty refresh
                                    // keeps the rows already shown.
                                    adapter1.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                            case 401:
                                if (tag == 2) pageNum -= 1;
                                // Kept empty so no toast follows clearApp.
                                msg = "";
                                UIHelper.clearApp(activity);
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (tag == 2) pageNum -= 1;
                        msg = "服务器返回数据失败!";


                    }
                    // Skips the toast when msg is empty, as after a 200 or a 401.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity,msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection-level failure: the rows stay, the spinners stop and the load-more
                // page is rolled back.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNum -= 1;
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }
}
