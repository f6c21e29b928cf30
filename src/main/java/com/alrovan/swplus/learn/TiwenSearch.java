/*
 * Runs a keyword search when the keyboard's search action fires and shows the results in a list.
 * Tapping a row opens HuifuDetail with that row's id. getList builds the request map from the
 * search text, an optional expert id and stored login values, and sends it asynchronously. The
 * callback then refills the shared list and notifies the adapter, or shows a toast for errors.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索页面
 */
public class TiwenSearch extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * id comes from the launching intent and, when non-empty, limits the search to that expert.
     */
    String id,flag;
    /**
     * The adapter is built over the same list instance that getList mutates.
     */
    MytiwenAdapter adapter1;
    /**
     * The list must only be changed in place with clear and addAll, followed by
     * notifyDataSetChanged. Replacing the reference would leave the adapter showing the old list.
     */
    private List<Map<String,String>> list=new ArrayList<>();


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
        // A missing extra leaves id null; getList then sends no expertId.
        id = getIntent().getStringExtra("id");
        adapter1 = new MytiwenAdapter(TiwenSearch.this, list);
        listView.setAdapter(adapter1);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action starts a query; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(TiwenSearch.this,et_search);

                    getList(1);
                }

                // Returning false marks the action as not consumed, so the editor's default
                // handling still runs after the search starts.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The long parameter named id shadows the id field here. The value passed on is
                // the id string stored in the list row at the tapped position.
                startActivity(new Intent(TiwenSearch.this, HuifuDetail.class).putExtra("id", list.get(position).get("id")));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.search_tiwen);
    }


    /**
     * tag 1 replaces the list contents with the results, and tag 2 appends them. Example: with 100
     * rows shown, tag 2 and 100 new rows gives 200 rows, while tag 1 gives 100.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        // Every search asks for page 1 with a length of 100, regardless of tag.
        map.put("length", "100");
        map.put("keywords", et_search.getText().toString());
        map.put("page", "1");
        if (StringUtils.isNotEmpty(id)) {
            // The empty-string prefix turns id into a new String value for the map.
            map.put("expertId", "" + id);
        }
        // With no stored token or user id, empty strings are sent.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        //日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        Call<okhttp3.ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .findAskByExpertId(map);
        call.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                String msg = "";
                // Retrofit gives a null body for non-success HTTP statuses. In that case the shown
                // results are cleared and a load-failure toast is shown.
                if (response.body() == null) {
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(TiwenSearch.this, "\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u65b0\u52a0\u8f7d~");
                    return;
                }
                try {
                    // Reading the body can throw IOException, which the catch below turns into a
                    // toast message.
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:
                            // The data field is parsed as a list of string maps, one map per
                            // result row.
                            List<Map<String, String>> list1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty or missing data array empties the list of a new search
                            // (tag 1) and redraws the view.
                            if (list1 != null && !list1.isEmpty()) {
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
                                if (tag == 1) list.clear();
                                adapter1.notifyDataSetChanged();
                            }
                            break;

                        // On 401 the app's stored state is cleared through UIHelper, and msg stays
                        // empty, so no toast follows.
                        case 401:
                            //token失效，清除app信息
                            UIHelper.clearApp(TiwenSearch.this);
                            break;
                        default:
                            // For any other code, the server's message is shown as the toast.
                            msg = object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";

                }
                // On success msg stays empty, so no toast is shown.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(TiwenSearch.this, msg);
                }

            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                // Network failures leave the current list untouched and only show a toast.
                UIHelper.showToast(TiwenSearch.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
            }
        });
    }

}
