/*
 * Looks up users on the server by the phone number typed into the search box and lists the
 * results; tapping a row opens that user's homepage. Pressing the keyboard's search key calls
 * getList, which sends the query with the stored token and user id. Its asynchronous callback
 * rewrites the shared list in place and refreshes the adapter. The list is the same instance given
 * to FriendAdapter1, so it is only ever cleared and refilled, never reassigned. Nothing is fetched
 * until the first search.
 */
package com.alrovan.swplus.shangbang;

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
import com.alrovan.swplus.adapter.FriendAdapter1;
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

public class SearchFriend1 extends BaseActivity {

        @BindView(R.id.listview)
        ListView listView;
        /**
         * Rows are string maps taken directly from the response's data array; this list is shared
         * with adapter1.
         */
        List<Map<String,String>> list = new ArrayList<>();
        FriendAdapter1 adapter1;
        @BindView(R.id.et_search)
        EditText et_search;

        @Override
        protected void initDate() {
            adapter1=new FriendAdapter1(this,list);
            listView.setAdapter(adapter1);
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //调用搜索逻辑
                        UIHelper.displaykeyboard(SearchFriend1.this, et_search);
                            // A search runs only on the search key, not as the text changes; an
                            // empty box is still sent.
                            getList();
                    }
                    return false;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchFriend1.this, PersonHomepageAty.class);
                    // Only the row's "id" value is passed on; a row without that key sends a null
                    // extra.
                    intent.putExtra("id",list.get(position).get("id"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public void setView() {
            setContentView(R.layout.search1_activity);
        }

        @OnClick({R.id.back})
        public void Onclick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    SearchFriend1.this.finish();
                    break;
            }
        }

    public void getList() {
        Map<String,String> map=new HashMap<>();
        // The paging values are fixed, so only the first page of results is ever requested.
        map.put("length","30");
        map.put("page","1");
        // Credentials come from SharedPreferences; when they are absent, the empty default is sent
        // and the server decides the outcome.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The whole box text is sent untrimmed as the phone parameter.
        map.put("phone",et_search.getText().toString());
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findFriends(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String errorMsg = "";
                        // A missing body, as for a non-2xx HTTP status, clears old results so
                        // stale rows are not shown, then toasts and returns.
                        if (response.body() == null) {
                            list.clear();
                            adapter1.notifyDataSetChanged();
                            UIHelper.showToast(SearchFriend1.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String body = response.body().string();
                            L.e(body);
                            JSONObject object = JSON.parseObject(body);
                            // Branches on the server's own code field, not on the HTTP status.
                            switch (object.getInteger("code")) {
                                case 200:
                                    // data is reparsed from its string form into a list of string
                                    // maps; a missing data field gives null, which is handled like
                                    // an empty list.
                                    List<Map<String, String>> list1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (list1 != null && !list1.isEmpty()) {
                                        list.clear();
                                        list.addAll(list1);
                                        adapter1.notifyDataSetChanged();
                                    } else {
                                        list.clear();
                                        adapter1.notifyDataSetChanged();
                                        UIHelper.showToast(SearchFriend1.this,"无此用户");
                                    }
                                    break;
                                case 1001:
                                    // Code 1001 hands the activity to UIHelper.clearApp and shows
                                    // no message.
                                    UIHelper.clearApp(SearchFriend1.this);
                                    break;
                                default:
                                    // Any other code shows the server's message and leaves the
                                    // current rows unchanged.
                                    errorMsg = object.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        // errorMsg stays empty on code 200 and code 1001, so neither shows this
                        // toast.
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(SearchFriend1.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only toasts; the rows from the last successful search
                        // stay on screen.
                        UIHelper.showToast(SearchFriend1.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
