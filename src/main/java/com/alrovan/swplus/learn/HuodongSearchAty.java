/*
 * Runs a keyword search from the on-screen keyboard and shows the results in a two-column grid,
 * grouped under section header rows. initDate wires up the grid, the row clicks, the keyboard
 * search key and the clear button. allActivitySearch then posts the keyword, rebuilds the shared
 * list from the response and refreshes the adapter. The list field is the only state the adapter,
 * the span lookup, the click handler and the response callback all share, so they must agree on
 * its layout: header rows carry a multitemType key, and data rows carry the server fields such as
 * id.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HuodongAllAdapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HuodongSearchAty extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Created in initDate over the same list instance. Later updates therefore mutate list in
     * place and call notifyDataSetChanged, rather than replacing the list.
     */
    HuodongAllAdapter adapter;
    /**
     * Holds header rows and result rows in display order. Cleared and refilled only on a
     * successful response.
     */
    List<Map<String, String>> list = new ArrayList<>();
    String  content="";//默认是''空字符串  搜索时会赋值为搜索的内容

    @Override
    protected void initDate() {
        // A grid of two spans. Each result takes one span, so results sit two per row. The span
        // lookup below widens header rows to both spans.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(2, 15, false));

        adapter = new HuodongAllAdapter(this, list);
        recycler_view.setAdapter(adapter);
        // Registered after the adapter is set. It reads list by position, so it must always see
        // the same list the adapter renders.
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {  //分组标题占满一行
                // Only header rows have multitemType. For a list of [header, a, b, c], positions 0
                // to 3 get spans 2, 1, 1, 1: the header fills a row, a and b share the next row,
                // and c starts the third.
                if (StringUtils.isNotEmpty(list.get(position).get("multitemType"))) {
                    return 2;
                }
                return 1;
            }
        });
        adapter.setOnItemclickListener(new HuodongAllAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int position) {//跳转详情并传递  id
                // Opens HuodongDetail with the row's id value as the "id" extra. The value comes
                // straight from the server map for that position.
                startActivity(new Intent(HuodongSearchAty.this, HuodongDetail.class).putExtra("id", list.get(position).get("id")));
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {   //设置键盘的搜索按键
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning true consumes it,
                // and every other action returns false so the default handling still runs.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(HuodongSearchAty.this, et_search);
                    // The loading dialog is shown here and closed in both onResponse and
                    // onFailure, so every request path dismisses it.
                    LoadingDialog.getInstance(HuodongSearchAty.this).showLoadDialog("");
                    // Sends the field's current text as the keyword. An empty string is still
                    // sent, because nothing here checks for it.
                    allActivitySearch(et_search.getText().toString());
                    content = et_search.getText().toString();
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {   //是否显示 X
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "a" shows the clear icon. Deleting back to "" hides it again, including
                // when iv_clear sets the text to "".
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
    }

    @Override
    public void setView() {
        setContentView(R.layout.huodong_search_aty);

    }

    /**
     * Both bound views share this handler. ButterKnife wires it with debounced listeners, and
     * v.getId() picks the branch.
     */
    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear: {
                // Only clears the text. The earlier results stay in the grid, and the text watcher
                // hides the icon.
                et_search.setText("");

            }
            break;

            case R.id.back: {
                finish();
            }
            break;
        }
    }

    /**
     * Builds the form parameters from the stored token and userId, asks for page 1 with up to 1000
     * entries, and enqueues the call asynchronously.
     */
    private void allActivitySearch(String s) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("length", "1000");
        params.put("page", "1");
        params.put("keyword", s);

        // 日志中不输出 access_token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e("Map", logParams.toString());
        Call<ResponseBody> userDataCall = HttpUtil.getInstance().createReq(RetrofitService.class).allActivitySearch(params);
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and the adapter directly.
        userDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes both dialog types, whichever one was opened, before any early return.
                LoadingActivityDialog.closeLoadDialog();
                LoadingDialog.closeLoadDialog();
                L.e("res" + response.code());
                // A null body ends the callback with no message and leaves the previous results on
                // screen.
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    String msg = "";
                    // Any code other than 200 shows the server's message and leaves the list
                    // untouched.
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // Rebuilds the list as header "1", then notStartList, then header "2",
                        // then pastList. With 3 not-started and 0 past entries the list holds 4
                        // rows: one header and three results.
                        list.clear();
                        List<Map<String, String>>  notStartList = JSON.parseObject(jsonObject.getString("notStartList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A section that is null or empty gets no header at all, so an empty
                        // section leaves no blank title row.
                        if(notStartList!=null&&notStartList.size()>0){
                            Map<String, String> temp = new HashMap<>();
                            temp.put("multitemType", "1");
                            list.add(temp);
                            list.addAll(notStartList);
                        }
                        List<Map<String, String>>  pastList = JSON.parseObject(jsonObject.getString("pastList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (pastList != null && !pastList.isEmpty()) {
                            Map<String, String> temp = new HashMap<>();
                            temp.put("multitemType", "2");
                            list.add(temp);
                            list.addAll(pastList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Only a non-empty message is toasted, so a successful response shows nothing.
                    if (StringUtils.isNotEmpty(msg)) UIHelper.showToast(HuodongSearchAty.this, msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showToast(HuodongSearchAty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingActivityDialog.closeLoadDialog();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuodongSearchAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
