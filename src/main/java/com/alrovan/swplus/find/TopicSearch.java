/*
 * Lets the user search topics by keyword and returns the chosen or newly created topic to the
 * caller as "name" and "id" extras. Each non-empty edit of the search box, and the keyboard search
 * action, sends the text to topicSearch. The response replaces the shared list, and the server's
 * isExist flag shows or hides the "add" row. The add row opens TopicCreateAty with the searched
 * text, and its result is forwarded unchanged before this screen finishes. Clearing the box, by
 * editing or with the clear icon, hides the add row and empties the list without any request.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Topic1Adapter;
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

public class TopicSearch extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    public void setView() {
        setContentView(R.layout.topic_search);
    }

    /**
     * Last text sent to topicSearch. It is mirrored into tv_name, and that label's text is what
     * the add row later passes on as the new topic name.
     */
    String content = "";

    @Override
    protected void initDate() {
        adapter = new Topic1Adapter(this, list);
        listview.setAdapter(adapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(TopicSearch.this, et_search);
                    // A loading dialog is shown only on this path. topicSearch's callbacks close
                    // it on every outcome.
                    LoadingDialog.getInstance(TopicSearch.this).showLoadDialog("");
                    topicSearch(et_search.getText().toString());
                    content = et_search.getText().toString();
                    tv_name.setText(content);
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text searches on every change, with no loading dialog. Empty text
                // hides the clear and add views and clears results locally instead of querying.
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                    topicSearch(et_search.getText().toString());
                    content = et_search.getText().toString();
                    tv_name.setText(content);
                } else {
                    iv_clear.setVisibility(View.GONE);
                    ll_add.setVisibility(View.GONE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Same extras as TopicListAty uses, so a pick here can be forwarded by that screen
                // without translation.
                intent.putExtra("name", list.get(position).get("topicTitle"));
                intent.putExtra("id", list.get(position).get("topicId"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    List<Map<String, String>> list = new ArrayList<>();
    Topic1Adapter adapter;

    @OnClick({R.id.back, R.id.iv_clear, R.id.ll_add})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text also fires the watcher's empty branch. The explicit resets
                // that follow leave the views in that same cleared state.
                et_search.setText("");
                iv_clear.setVisibility(View.GONE);
                ll_add.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_add:
                Intent intent = new Intent(this, TopicCreateAty.class);
                // The label's text, meaning the last searched keyword, goes to the create screen
                // as "name". Its result returns under request code 1001 to onActivityResult.
                startActivityForResult(intent.putExtra("name", tv_name.getText().toString()), 1001);
                break;
        }
    }

    private void autocompleteTopic(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("prefix", name);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).autocompleteTopic(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String error = "";
                if (response.body() == null) {
                    UIHelper.showToast(TopicSearch.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        error = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> list_1 = JSON.parseObject(jsonObject.getString("publishes"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list_1 == null || list_1.isEmpty()) {//请求数据为空
                            list.clear();
                            adapter.notifyDataSetChanged();
                            ll_add.setVisibility(View.VISIBLE);
                        } else {
                            list.clear();
                            list.addAll(list_1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(TopicSearch.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TopicSearch.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Always asks for pageIndex 1 with pageSize 3, and a successful response replaces the whole
     * list instead of adding to it. userId and token come from shared preferences, with "" when
     * they are missing.
     */
    private void topicSearch(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageIndex", "1");
        map.put("pageSize", "3");
        map.put("keyword", name);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // Logs a copy without the access token, so the token stays out of the log output.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).topicSearch(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closing the dialog here is harmless when the request came from typing, since no
                // dialog was opened on that path.
                LoadingDialog.closeLoadDialog();
                String error = "";
                // A null body keeps the previous results on screen and only shows a toast.
                if (response.body() == null) {
                    UIHelper.showToast(TopicSearch.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        error = jsonObject.getString("message");
                    } else {
                        // An isExist of exactly 1 hides the add row; any other value shows it,
                        // offering to create the searched topic.
                        if (1 == jsonObject.getInteger("isExist")) {
                            ll_add.setVisibility(View.GONE);
                        } else {
                            ll_add.setVisibility(View.VISIBLE);
                        }
                        // Results are read from the "publishes" field of the response.
                        List<Map<String, String>> list_1 = JSON.parseObject(jsonObject.getString("publishes"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty result still clears the old rows, so results from an earlier
                        // keyword do not stay visible.
                        if (list_1 == null || list_1.isEmpty()) {//请求数据为空
                            list.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            list.clear();
                            list.addAll(list_1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                // Any error set above, either the server message or the body read failure, is
                // shown as a toast, and the list is left untouched.
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(TopicSearch.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TopicSearch.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A topic created in TopicCreateAty comes back under code 1001. Its name and id are passed
        // on as this screen's own result, then the screen closes.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("name", data.getStringExtra("name"));
            intent.putExtra("id", data.getStringExtra("id"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
