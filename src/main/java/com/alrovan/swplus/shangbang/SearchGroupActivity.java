/*
 * Searches the user's groups by keyword and lets a tapped result open a group chat through RongIM.
 * The search key calls getList only when the box is not empty. getList sends the keyword with the
 * stored token and RongIM user id, and its callback rewrites the shared list in place before
 * refreshing GroupAdapter. Because the adapter holds the same list instance, results are cleared
 * and refilled rather than replaced. A successful search also empties the search box.
 */
package com.alrovan.swplus.shangbang;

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
import com.alrovan.swplus.adapter.GroupAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchGroupActivity extends BaseActivity {
   @BindView(R.id.listview)
    ListView listView;
    /**
     * Rows are string maps from the response; the click handler reads rongGroupId, groupName and
     * currentMemberCount from each.
     */
    private List<Map<String,String>> list = new ArrayList<>();
    GroupAdapter adapter;
   @BindView(R.id.et_search)
   EditText et_search;
    @Override
    protected void initDate() {
            adapter=new GroupAdapter(this,list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chat title joins the name and member count: groupName "Hiking" and
                    // currentMemberCount "12" give "Hiking(12)". A missing key shows as "null" in
                    // the title.
                    RongIM.getInstance().startGroupChat(SearchGroupActivity.this,list.get(position).get("rongGroupId"), list.get(position).get("groupName")+"("+list.get(position).get("currentMemberCount")+")");
                }
            });
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //调用搜索逻辑
                        if (StringUtils.isNotEmpty(et_search.getText().toString())) {
                            UIHelper.displaykeyboard(SearchGroupActivity.this, et_search);
                            getList(1);
                        }else{
                            UIHelper.showToast(SearchGroupActivity.this,"请输入名称");
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void setView() {
            setContentView(R.layout.search_group);
        }

        @OnClick({R.id.back})
        public void Onclick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    SearchGroupActivity.this.finish();
                    break;
            }
        }
    /**
     * Issues one asynchronous lookup; the request carries no paging values, and the response
     * replaces the rows rather than appending to them.
     */
    public void getList(int page) {
        Map<String,String> map=new HashMap<>();
        // Token and RongIM user id come from SharedPreferences; absent values are sent as empty
        // strings.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("keyword",et_search.getText().toString());
        map.put("rongUserId",SharedPreferencesUtils.getString("rongUserId",""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findMyGroup(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String errorMsg = "";
                        // A null body, as for a non-2xx response, empties the list before the
                        // failure toast, so no stale rows remain.
                        if (response.body() == null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            UIHelper.showToast(SearchGroupActivity.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String body = response.body().string();
                            L.e(body);
                            JSONObject object = JSON.parseObject(body);
                            // Only code 200 counts as success; every other code shows the server's
                            // message.
                            switch (object.getInteger("code")) {
                                case 200:
                                    // The box is cleared before parsing, so it is emptied even
                                    // when data turns out empty.
                                    et_search.setText("");
                                    List<Map<String, String>> list1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // Empty or missing data empties the previous results and
                                    // gives no toast.
                                    list.clear();
                                    if (list1 != null && !list1.isEmpty()) {
                                        list.addAll(list1);
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                                default:
                                    // Non-200 responses keep the current rows and show the
                                    // server's message below.
                                    errorMsg = object.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            // A body that cannot be read sets a fixed fallback message, which is
                            // toasted below.
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(SearchGroupActivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures only toast; the list is left as it was.
                        UIHelper.showToast(SearchGroupActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
