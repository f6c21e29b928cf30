/*
 * Searches the check-in sign-ups of one activity by keyword and lists them. Pressing the
 * keyboard's search action shows a loading dialog and calls activityCheckinList, whose callback
 * closes the dialog and replaces the rows in the shared list and adapter with the server's
 * signupList. The activity id comes from the launching intent's "id" extra, and the token and user
 * id come from shared preferences. Tapping a row opens HdsignupDetail with that row's orderId and
 * userId, read from the same list the adapter shows. The clear icon is visible only while the
 * field holds text.
 */
package com.alrovan.swplus.learn;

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
import com.alrovan.swplus.adapter.HdsignAdapter;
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
 * 活动签到搜索
 */
public class HdscansearchAty extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    HdsignAdapter adapter;
    /**
     * Backing store for the adapter rows. Item clicks index into it by position, so it is cleared
     * and refilled in place before each setNewData call rather than replaced.
     */
    List<Map<String,String>> list=new ArrayList<>();
    @Override
    protected void initDate() {
        adapter=new HdsignAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, which matches the adapter because setNewData is always
                // handed this same list.
                startActivity(new Intent(HdscansearchAty.this,HdsignupDetail.class).putExtra("id",list.get(position).get("orderId")).putExtra("userId",list.get(position).get("userId")));
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a request. Returning false for other actions
                // leaves them to the editor's default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    UIHelper.displaykeyboard(HdscansearchAty.this,et_search);
                    // The dialog is closed again in both onResponse and onFailure of the request.
                    LoadingDialog.getInstance(HdscansearchAty.this).showLoadDialog("");
                    activityCheckinList(et_search.getText().toString());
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
                // Runs on every edit: typing one letter shows the clear icon, and deleting it
                // again hides the icon.
                if(StringUtils.isNotEmpty(s.toString())){
                    iv_clear.setVisibility(View.VISIBLE);
                }else{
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
     setContentView(R.layout.search2_aty);
    }

    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text fires onTextChanged, which hides the clear icon; the rows
                // already shown are left as they are.
                et_search.setText("");
                break;
        }
    }

    String content = "";
    /**
     * 搜索
     */
    private void activityCheckinList(String keyWord){
        // Always asks for page 1 with up to 20 matches; this screen does no paging.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("length", "20");
        map.put("page", "1");
        // The activity id is read from the launching intent on every search.
        map.put("activityId",getIntent().getStringExtra("id"));
        map.put("keyWord",keyWord);
        // the access token is kept out of the log
        Map<String,String> logMap=new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).activityCheckinList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body, as Retrofit gives for a non-2xx status, keeps the current rows and
                // shows no message.
                if(response.body()==null){
                    return;
                }
                String info="";
                try {
                    String message=response.body().string();
                    L.e(message);
                    JSONObject object = JSON.parseObject(message);
                    // Any code other than 200 keeps the current rows and shows the server's
                    // message as a toast.
                    if(object.getInteger("code")!=200){
                        info=object.getString("message");
                    }else{
                        List<Map<String,String>> lists =  JSON.parseObject(object.getString("signupList"),new TypeReference<List<Map<String,String>>>(){});
                        // A missing or empty signupList clears the rows, so a search with no hits
                        // shows an empty list.
                        if(lists==null||lists.isEmpty()){
                            list.clear();
                            adapter.setNewData(list);
                        }else{
                            list.clear();
                            list.addAll(lists);
                            adapter.setNewData(list);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body keeps the old rows and reports a generic
                    // error.
                    info="服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(info)){
                    UIHelper.showToast(HdscansearchAty.this, info);

                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HdscansearchAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
