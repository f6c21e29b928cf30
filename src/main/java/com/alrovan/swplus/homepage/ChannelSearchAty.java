/*
 * Searches channels by keyword and shows the results in a list. initDate picks the adapter mode
 * from the "flag" extra. Pressing the keyboard's search action calls getList, which posts the
 * request and refills list when the response arrives. list is shared by the adapter and the
 * item-click handler, so click positions index straight into the last results. An item click
 * either returns belongCityId and channelName to the caller when the "flag1" extra is non-empty,
 * or opens ChannelDetaulAty with the id.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ChannelAllAdapter;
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

/**
 * 频道搜索界面
 */
public class ChannelSearchAty extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ChannelAllAdapter adapter;
    /**
     * This one instance is passed to setNewData every time and only cleared and refilled, so
     * adapter positions and list indexes stay aligned.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * This holds the last submitted keyword and is only written here.
     */
    String content="";
    /**
     * A flag of 0 selects adapter mode 0 and request types "1". Any other value, for example 3,
     * selects mode 1 and types "2".
     */
    int flag;
    @Override
    protected void initDate() {
        flag=getIntent().getIntExtra("flag",0);
        if(flag==0){
            adapter = new ChannelAllAdapter(0);
        }else{
            adapter = new ChannelAllAdapter(1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // flag1 is read at click time, and when it is non-empty the screen finishes with
                // RESULT_OK instead of navigating onward.
                if(StringUtils.isNotEmpty(getIntent().getStringExtra("flag1"))){
                    Intent intent = new Intent();
                    intent.putExtra("id", list.get(position).get("belongCityId"));
                    intent.putExtra("name",list.get(position).get("channelName"));
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    startActivity(new Intent(ChannelSearchAty.this, ChannelDetaulAty.class).putExtra("id", list.get(position).get("belongCityId")));
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled, and other actions return false so the default
                // editor handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Text that fails StringUtils.isNotEmpty shows a toast and sends no request,
                    // and returning true still consumes the action.
                    if (!StringUtils.isNotEmpty(et_search.getText().toString())) {
                        UIHelper.showToast("请输入搜索内容");
                        return true;
                    }
                    // Search button on the soft keyboard pressed: run the search
                    UIHelper.displaykeyboard(ChannelSearchAty.this, et_search);
                    // The dialog is shown before the request starts, and both onResponse and
                    // onFailure close it.
                    LoadingDialog.getInstance(ChannelSearchAty.this).showLoadDialog("");
                    getList(et_search.getText().toString());
                    content=et_search.getText().toString();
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
                // iv_clear is shown only while the field has text, so it hides again after an
                // iv_clear click empties the field.
                String str = s.toString();
                if (StringUtils.isNotEmpty(str)) {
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
        setContentView(R.layout.channel_search_aty);
    }

    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Emptying the field leaves the current results in list untouched.
                et_search.setText("");
                break;
        }
    }

    /**
     * This always asks for page 1 with length 100, and no later page is ever requested.
     */
    public void getList(String str) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "100");
        map.put("page", "1");
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        if(flag==0){
            map.put("types","1");
        }else{
            map.put("types","2");
        }
        map.put("keyword", str);
        // The access token is kept out of the log
        Map<String, String> logMap = new HashMap<>(map);
        // The copy is made first, so the map actually sent still carries access_token.
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).channelList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (ChannelSearchAty.this == null) {
                    return;
                }
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for an unsuccessful HTTP status, and this clears the
                // results and shows the failure toast.
                if (response.body() == null) {
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(ChannelSearchAty.this, "加载失败,请重新加载~");
                    return;
                }
                String message = "";
                try {
                    // string() consumes the body, so it is read only once, and a read error turns
                    // into the message shown below.
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // Any code other than 200 shows the server's message field and leaves the
                    // current results unchanged.
                    if (jsonObject.getInteger("code") != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> temp = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A missing or empty "list" field empties the shown results without a
                        // toast.
                        if (temp == null || temp.isEmpty()) {
                            list.clear();
                            adapter.setNewData(list);
                        } else {
                            list.clear();
                            list.addAll(temp);
                            adapter.setNewData(list);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                // message stays empty on a successful parse, so only error paths show a toast.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(ChannelSearchAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (ChannelSearchAty.this == null) {
                    return;
                }
                // A network failure leaves the previous results on screen and shows only the
                // connection toast.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChannelSearchAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
