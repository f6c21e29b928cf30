/*
 * Shows recommended users (the request asks for ten) and lets the signed-in user send a friend
 * request to one of them, or to every listed user at once, before moving on to MainActivity.
 * initDate sets up the RecyclerView and adapter and starts findRecommendUserByIdV2, whose callback
 * appends the server rows to the shared list field. The row button and the tv_lianxi batch send
 * both read that same list, so they only act on rows already loaded. The user id, nickname and
 * token come from SharedPreferencesUtils, and each request is an asynchronous Retrofit call whose
 * outcome is reported by toast. tv_add and the back key leave for MainActivity without sending
 * anything.
 */
package com.alrovan.swplus.guide;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.TuijianPerson2Adapter;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Guide4Aty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    TuijianPerson2Adapter adapter;
    /**
     * Rows from the recommendation response, one map per user. The handlers read its "id" and
     * "isFriend" keys, and item positions from the adapter index straight into it, so it must
     * match what the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    @Override
    protected void initDate() {
        adapter = new TuijianPerson2Adapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        // Only the tv_send child of a row is handled; clicks on other children fall through the
        // switch.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case  R.id.tv_send:
                        // A row whose isFriend is "1" is skipped, while any other value, or no
                        // isFriend key, sends a request. The remark embeds the stored nickname,
                        // which is empty when none is saved.
                        if(!"1".equals(list.get(position).get("isFriend"))){
                            addApply("我是"+SharedPreferencesUtils.getString("nickname","")+",请求加您为好友(^ - ^)",list.get(position).get("id"));
                        }
                        break;
                }
            }
        });
        // Runs after the adapter is attached, because the response callback hands the loaded list
        // to that adapter.
        findRecommendUserByIdV2();
    }
    @Override
    public void setView() {
        setContentView(R.layout.guide4_aty);
    }
    @OnClick({R.id.tv_lianxi,R.id.tv_add})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.tv_lianxi:
                // The dialog opened here is closed in addApplyList's callbacks, whatever the
                // outcome.
                LoadingDialog.getInstance(this).showLoadDialog("");
                // Builds one askUserId/replyUserId pair per loaded row, with no isFriend check.
                // Three rows give a JSON array of three objects, and an empty list gives an empty
                // array.
                List<Map<String, String>> list1 = new ArrayList<>();
                for(int i=0;i<list.size();i++){
                    Map<String, String> map = new HashMap<>();
                    map.put("askUserId",SharedPreferencesUtils.getString("userId",""));
                    map.put("replyUserId",list.get(i).get("id"));
                    list1.add(map);
                }
                addApplyList(JSONObject.toJSONString(list1));
                break;
            case R.id.tv_add:
                // Skips the batch request and goes straight on.
                startActivity(new Intent(Guide4Aty.this,MainActivity.class));
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is turned into the same exit as tv_add. Returning true consumes the key, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(Guide4Aty.this,MainActivity.class));
            finish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    //    发送好友请求,单个
    private void addApply(String remark,String id){
        // Request body for one application: the current user asks, the given id replies, and
        // applyFrom is a fixed source label.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("askUserId", SharedPreferencesUtils.getString("userId",""));
        jsonObject.put("replyUserId", id);
        jsonObject.put("remark",remark);
        jsonObject.put("applyFrom","好友推荐");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addApply(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String result = "";
                        // Retrofit leaves body() null for non-2xx responses, so any HTTP error
                        // ends here with a generic retry toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(Guide4Aty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject jsb = JSON.parseObject(s);
                            // A code other than 200 puts the server's message into result, which
                            // the single toast at the end shows; a 200 code gives a sent
                            // confirmation instead.
                            if (jsb.getInteger("code") != 200) {
                                result = jsb.getString("message");
                            } else {
                                UIHelper.showToast("请求已发送");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            UIHelper.showToast(Guide4Aty.this, result);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Guide4Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends the whole JSON array built in Onclick as one request. Only a 200 code leads to
     * MainActivity and finishes this screen; any error leaves the user here to retry or skip.
     */
    private void addApplyList(String str){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addApplyList(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the dialog opened by the tv_lianxi click before any result is
                        // shown.
                        LoadingDialog.closeLoadDialog();
                        String result = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(Guide4Aty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject jsb = JSON.parseObject(s);
                            if (jsb.getInteger("code") != 200) {
                                result = jsb.getString("message");
                            } else {
                                UIHelper.showToast("请求已发送");
                                startActivity(new Intent(Guide4Aty.this, MainActivity.class));
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            UIHelper.showToast(Guide4Aty.this, result);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Guide4Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    //    根据用户id获取推荐uid
    private void findRecommendUserByIdV2() {
        // Query parameters go in a map, and limitNum asks the server for ten recommendations.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("limitNum", "10");
        // the access token is left out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findRecommendUserByIdV2(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String result = "";
                        // A missing body is ignored silently, which leaves the list empty and
                        // shows no toast.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject jsb = JSON.parseObject(s);
                            if (jsb.getInteger("code") != 200) {
                                result = jsb.getString("message");
                            } else {
                                // The data field is expected to be a JSON array of flat
                                // string-keyed objects, and each object becomes one row map.
                                List<Map<String, String>> list1 = JSON.parseObject(jsb.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list1 != null && list1.size() > 0) {
                                    // Rows are appended rather than replaced; this fetch runs once
                                    // per screen, from initDate.
                                    list.addAll(list1);
                                }
                                // Runs even when no rows came back, so the adapter is refreshed
                                // with the current list.
                                adapter.setNewData(list);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            UIHelper.showToast(Guide4Aty.this, result);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the list stays as it was and only a toast is shown.
                        UIHelper.showToast(Guide4Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
