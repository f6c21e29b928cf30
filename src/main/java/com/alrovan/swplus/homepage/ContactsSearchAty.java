/*
 * Search screen for finding people. It shows saved search history and server-supplied hot terms as
 * tag chips, runs a keyword search through esMultiQueryV1, and opens PersonHomepageAty when a
 * result is tapped. initDate restores history from the "historyContactSearch" preference as a JSON
 * string list, starts the hot-term request, and wires up the history chips, hot chips, keyboard
 * search action and result clicks. Each search path hides the history and hot panels, switches the
 * background, logs an analytics event, shows the loading dialog and calls getList; getList's
 * callbacks close that dialog. getList replaces list with the results, and item clicks index into
 * that same list.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.graphics.Color;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ContactsAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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
 * 找人脉的搜索框搜索
 */
public class ContactsSearchAty extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout id_flowlayout1;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    /**
     * Search results backing the adapter. An item click reads "id" from the row at the clicked
     * position, so this list must stay in step with what the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * History terms, newest first. They are saved as a JSON array under "historyContactSearch",
     * and id_flowlayout's TagAdapter is built on this same list.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * Hot terms filled by hotSearching; id_flowlayout1 chip positions index into this list.
     */
    List<String> hotList = new ArrayList<>();
    ContactsAdapter adapter;
    String content;

    @Override
    protected void initDate() {
        // White background while the history and hot panels show; each search path switches it to
        // #f6f5f5.
        ll_bg.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new ContactsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Nothing stored, or the empty string written by iv_delete, both lead to the
        // hidden-history branch below.
        String string = SharedPreferencesUtils.getString("historyContactSearch", "");
        if (StringUtils.isNotEmpty(string)) {
            // This local list shadows the results field of the same name; only its contents are
            // copied into historyList.
            List<String> list = JSON.parseObject(string, new TypeReference<List<String>>() {
            });
            if (list != null && list.size() > 0) {
                ll_history.setVisibility(View.VISIBLE);
                historyList.clear();
                historyList.addAll(list);
                // Each term becomes a tv_history TextView inflated against id_flowlayout without
                // being attached; the flow layout adds it itself.
                id_flowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView tv = (TextView) LayoutInflater.from(ContactsSearchAty.this)
                                .inflate(R.layout.tv_history, id_flowlayout, false);
                        tv.setText(o);
                        return tv;
                    }
                });
            } else {
                ll_history.setVisibility(View.GONE);
            }
        } else {
            ll_history.setVisibility(View.GONE);
        }
        // The hot-term request runs asynchronously and independently of the history restore above.
        hotSearching();
        // A history chip runs a search for its term. position indexes historyList, the list behind
        // this TagAdapter. Unlike the keyboard search, this path does not add the term to history
        // again.
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ll_history.setVisibility(View.GONE);
                ll_hot.setVisibility(View.GONE);
                // setText fires the TextWatcher below, so the clear icon appears.
                et_search.setText(historyList.get(position));
                ll_bg.setBackgroundColor(Color.parseColor("#f6f5f5"));
                UIHelper.collectEventLog(ContactsSearchAty.this, AnalyticsEvent.contacts_searchcontent,
                        AnalyticsEvent.contacts_searchcontentRemark, et_search.getText().toString());
                UIHelper.displaykeyboard(ContactsSearchAty.this, et_search);
                // Shown here and closed in both of getList's callbacks.
                LoadingDialog.getInstance(ContactsSearchAty.this).showLoadDialog("");
                getList(et_search.getText().toString());
                content = et_search.getText().toString();
                return false;
            }
        });
        // Same steps as a history chip, but the term comes from hotList.
        id_flowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ll_hot.setVisibility(View.GONE);
                ll_history.setVisibility(View.GONE);
                et_search.setText(hotList.get(position));
                ll_bg.setBackgroundColor(Color.parseColor("#f6f5f5"));
                UIHelper.collectEventLog(ContactsSearchAty.this, AnalyticsEvent.contacts_searchcontent,
                        AnalyticsEvent.contacts_searchcontentRemark, et_search.getText().toString());
                UIHelper.displaykeyboard(ContactsSearchAty.this, et_search);
                LoadingDialog.getInstance(ContactsSearchAty.this).showLoadDialog("");
                getList(et_search.getText().toString());
                content = et_search.getText().toString();
                return false;
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Any other action returns false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input (as judged by StringUtils.isNotEmpty) shows a prompt and
                    // consumes the action without searching.
                    if (!StringUtils.isNotEmpty(et_search.getText().toString())) {
                        UIHelper.showToast("请输入搜索内容");
                        return true;
                    }
                    ll_history.setVisibility(View.GONE);
                    // The new term goes to the front, and the whole list is saved as JSON, so the
                    // next visit restores it newest first. The chip view is not redrawn here
                    // because ll_history is hidden.
                    historyList.add(0, et_search.getText().toString());
                    ll_hot.setVisibility(View.GONE);
                    SharedPreferencesUtils.commitString("historyContactSearch", JSONObject.toJSONString(historyList));
                    UIHelper.displaykeyboard(ContactsSearchAty.this, et_search);
                    ll_bg.setBackgroundColor(Color.parseColor("#f6f5f5"));
                    UIHelper.collectEventLog(ContactsSearchAty.this, AnalyticsEvent.contacts_searchcontent,
                            AnalyticsEvent.contacts_searchcontentRemark, et_search.getText().toString());
                    LoadingDialog.getInstance(ContactsSearchAty.this).showLoadDialog("");
                    getList(et_search.getText().toString());
                    content = et_search.getText().toString();
                    // Returning true consumes the search action once the search has started.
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
                // The clear icon is visible only while the field has text.
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped person's homepage, passing their "id" and a "from" extra that
                // names this screen as the source.
                startActivity(new Intent(ContactsSearchAty.this, PersonHomepageAty.class)
                        .putExtra("id", list.get(position).get("id")).putExtra("from", "找人脉搜索"));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.contact_search);
    }

    @OnClick({R.id.back, R.id.iv_clear, R.id.iv_delete})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Only empties the field; the TextWatcher then hides the clear icon. The current
                // results stay in place.
                et_search.setText("");
                break;
            case R.id.iv_delete:
                // Both the stored history and historyList in memory are cleared.
                SharedPreferencesUtils.commitString("historyContactSearch", "");
                historyList.clear();
                // Hiding the panel is enough, since the next visit finds an empty stored string
                // and keeps it hidden.
                ll_history.setVisibility(View.GONE);
                break;
        }
    }

    private void hotSearching() {
        // Requests hot terms for the signed-in user, with the token and userId read from
        // preferences.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .hotSearching(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code()+"zzzz");
                        // No body (a non-success HTTP status under Retrofit): a retry message is
                        // toasted and the hot panel is left unchanged.
                        if (null == response.body()) {
                            UIHelper.showToast(ContactsSearchAty.this, "加载失败，请重试");
                            return;
                        }
                        String msg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jo = JSON.parseObject(json);
                            // Server-level error: the message is toasted in finally.
                            if (jo.getInteger("code") != 200) {
                                msg = jo.getString("message");
                            } else {
                                String str = jo.getString("list");
                                List<String> list1 = JSON.parseObject(str, new TypeReference<List<String>>() {
                                });
                                // No hot terms means the panel is hidden rather than shown empty.
                                if (list1 == null || list1.size() <= 0) {
                                    ll_hot.setVisibility(View.GONE);
                                } else {
                                    ll_hot.setVisibility(View.VISIBLE);
                                    // Terms are added to hotList, and a new TagAdapter over that
                                    // list turns each one into a tv_history chip.
                                    hotList.addAll(list1);
                                    id_flowlayout1.setAdapter(new TagAdapter<String>(hotList) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, String o) {
                                            TextView tv = (TextView) LayoutInflater.from(ContactsSearchAty.this)
                                                    .inflate(R.layout.tv_history, id_flowlayout1, false);
                                            tv.setText(o);
                                            return tv;
                                        }
                                    });
                                }
                            }
                        } catch (IOException ie) {
                            // Reading the body failed, so a generic server-data message is set for
                            // the toast in finally.
                            ie.printStackTrace();
                            msg = "服务器返回数据失败!";
                        } finally {
                            // Shows the server message or the read-error message, if either was
                            // set.
                            if (StringUtils.isNotEmpty(msg)) {
                                UIHelper.showToast(ContactsSearchAty.this, msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failure: only a toast; the hot panel keeps its initial
                        // visibility.
                        UIHelper.showToast(ContactsSearchAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    public void getList(String content) {
        // One request fetches up to 100 matches (pageSize 100, pageIndex 1), so this screen has no
        // paging. "types" is sent as "1", and keyword is the raw text of the field.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("keyword", content);
        params.put("types", "1");
        L.e(params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQueryV1(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (ContactsSearchAty.this == null) {
                            return;
                        } else {
                            // The loading dialog opened by every search path is closed before the
                            // body is checked, so it closes on every response.
                            LoadingDialog.closeLoadDialog();
                        }
                        // No body: the results are cleared so rows from an earlier search do not
                        // remain, and a reload message is toasted.
                        if (null == response.body()) {
                            list.clear();
                            adapter.setNewData(list);
                            UIHelper.showToast(ContactsSearchAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jo = JSON.parseObject(json);
                            if (jo.getInteger("code") != 200) {
                                // Server-level error: the previous results stay on screen and the
                                // message is toasted in finally.
                                msg = jo.getString("message");
                            } else {
                                // Results sit under userParams.userList in the reply, one map per
                                // person.
                                JSONObject jo1 = jo.getJSONObject("userParams");
                                String str = jo1.getString("userList");
                                List<Map<String, String>> list1 = JSON.parseObject(str, new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty result clears the list, so no rows from the previous
                                // search stay on screen.
                                if (list1 == null || list1.isEmpty()) {
                                    list.clear();
                                    adapter.setNewData(list);
                                } else {
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                }
                            }
                        } catch (IOException ie) {
                            ie.printStackTrace();
                            // Reading the body failed; the previous results stay on screen and a
                            // generic message is toasted.
                            msg = "服务器返回数据失败!";
                        } finally {
                            if (StringUtils.isNotEmpty(msg)) {
                                UIHelper.showToast(ContactsSearchAty.this, msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (ContactsSearchAty.this == null) {
                            return;
                        } else {
                            // Network failure also closes the dialog. The previous results are not
                            // cleared, unlike the no-body case.
                            LoadingDialog.closeLoadDialog();
                        }
                        UIHelper.showToast(ContactsSearchAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
