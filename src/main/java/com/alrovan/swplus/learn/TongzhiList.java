/*
 * Shows the user's notifications in a list with pull-to-refresh and load-more. pageNum holds the
 * current page. Refresh resets it to 1 and getList(1) replaces the list, while load-more
 * increments it and getList(2) appends. On failures during load-more, pageNum is stepped back so
 * the same page is asked for again. Tapping a row opens TongzhiDetail for a result. A RESULT_OK
 * return reloads page 1.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.alrovan.swplus.adapter.MsgAdapter;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TongzhiList extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    String id;
    MsgAdapter adapter1;
    /**
     * pageNum is 1-based and is the page number sent in each request. Only load-more moves it
     * forward, and it is stepped back when that load fails.
     */
    int pageNum = 1;
    /**
     * The adapter shares this list instance, so it is only changed in place and then notified.
     */
    private List<Map<String, String>> list = new ArrayList<>();


    @OnClick(R.id.back)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initDate() {
        title.setText("\u901a\u77e5");

        adapter1 = new MsgAdapter(TongzhiList.this, list);
        listView.setAdapter(adapter1);
        // The first page is requested before the refresh and load-more listeners are set.
        pageNum = 1;
        getList(1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 and replaces the list contents.
                pageNum = 1;
                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. Example: after pages 1 and 2,
                // pageNum becomes 3 and page 3 is asked for.
                pageNum++;
                getList(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's pushId is passed as the id extra. Request code 1001 lets
                // onActivityResult recognise the detail screen's return.
                startActivityForResult(new Intent(TongzhiList.this, TongzhiDetail.class).putExtra("id", list.get(position).get("pushId")),1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TongzhiDetail sets RESULT_OK on both of its back paths, so returning from a notification
        // reloads the first page.
        if (resultCode==RESULT_OK&&requestCode==1001) {
            pageNum = 1;
            getList(1);
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.tongzhi_list);
    }


    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        // Each page holds up to 30 rows, and the page number comes from pageNum.
        map.put("length", "30");
        map.put("page", "" + pageNum);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        //日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // The token is removed only from the logged copy of the request map.
        logMap.remove("access_token");
        L.e(logMap.toString());
        Call<okhttp3.ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .findGroupPushData(map);
        call.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                // Any response ends both the refresh and the load-more animations and shows the
                // refresh layout.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = "";
                if (response.body() == null) {
                    // A failed load-more steps pageNum back. Example: 3 returns to 2, so the next
                    // pull asks for page 3 again.
                    if (tag == 2) pageNum--;
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(TongzhiList.this, "\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u65b0\u52a0\u8f7d~");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:
                            // The list of rows sits one level down, in data.data of the response.
                            object = object.getJSONObject("data");
                            List<Map<String, String>> list1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list1 != null && !list1.isEmpty()) {
                                // A non-empty page turns load-more back on, in case an earlier
                                // empty page had turned it off.
                                refreshLayout.setEnableLoadMore(true);
                                switch (tag) {
                                    case 1:
                                        //刷新
                                        list.clear();
                                        list.addAll(list1);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        //加载
                                        list.addAll(list1);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                }
                            } else {
                                //没有数据
                                adapter1.notifyDataSetChanged();
                                // An empty or missing page turns load-more off, and the list is
                                // left as it was. Only a refresh that returns rows turns it back
                                // on.
                                refreshLayout.setEnableLoadMore(false);
                            }
                            break;

                        default:
                            // Any code other than 200 undoes a load-more page step and shows the
                            // server's message.
                            if (tag == 2) pageNum--;
                            msg = object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that can't be read also undoes the load-more page step.
                    if (tag == 2) pageNum--;
                    msg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";

                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(TongzhiList.this, msg);
                }

            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                // On a network failure both animations are stopped, so neither spinner stays on
                // screen.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The page step is undone here too, so a failed load-more leaves pageNum at the
                // last page that was loaded.
                if (tag == 2) pageNum--;
                UIHelper.showToast(TongzhiList.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
            }
        });
    }

}
