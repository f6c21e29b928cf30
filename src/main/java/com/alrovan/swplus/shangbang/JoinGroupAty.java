/*
 * Screen for joining a group chat from a passed-in string. On start it splits the "res" intent
 * extra and sends the group id and encrypted string to the server. It fills the name, member count
 * and avatar views from the reply, and caches the group's ids, name, count and icon in fields.
 * Tapping join shows a loading dialog and posts the cached ids to the join endpoint. On success it
 * updates the Rong group cache, opens the group chat and closes, so the join step relies on the
 * lookup reply having arrived first.
 */
package com.alrovan.swplus.shangbang;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinGroupAty extends Base1Activity {
    String id;
    /**
     * Rong group id from the lookup reply; it is sent in the join body and used to open the chat.
     */
    String rongGroupId;
    String res;
    /**
     * Display values from the lookup reply, reused after joining to build the chat title
     * "name(count)" and the group icon; groupName and currentMemberCount are set only when
     * non-empty, and head1 only when an icon URL is present.
     */
    String groupName;
    String currentMemberCount;
    String head1;


    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        title.setText("加入群聊");

        res=getIntent().getStringExtra("res");
        if(StringUtils.isNotEmpty(res)) {

            // expected format: x-x-groupId-encryptString
            String parms[]= res.split("-");
            // Example: "a-b-42-Xy9" splits into four parts, so 42 is the group id and Xy9 the
            // encrypted string. With fewer than four parts no lookup is made. A dash inside the
            // encrypted part would split it further, and only its first piece would be sent.
            if(parms.length>=4){
                findByEncryptString(parms[2], parms[3]);
            }


        }

    }

    @Override
    public void setView() {

        setContentView(R.layout.join_group);
    }


    @OnClick({R.id.back,R.id.tv_join})
    public void Onclick(View view) {

        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.tv_join:

                // The dialog is closed in both callbacks of add(), whether the request fails or
                // returns.
                LoadingDialog.getInstance(this).showLoadDialog("");
                add();
                break;

        }
    }

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.head)
    RoundedImageView head;

    public void findByEncryptString(String groupId,String encryptString) {

        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("encryptString", encryptString);
        // Logged before the token is added, so the log line holds only the group id and encrypted
        // string.
        L.e(map.toString());
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findByEncryptString(map)
                .enqueue(new Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                        if (JoinGroupAty.this == null) {
                            return;
                        }
                        L.e("response" + response.code());
                        // Retrofit leaves body() null for non-2xx replies, so those also land in
                        // this failure toast.
                        if (response.body() == null) {
                            UIHelper.showToast(JoinGroupAty.this, "加载失败,请重新加载~");
                        } else {
                            String result = "";
                            try {
                                result = response.body().string();
                                L.e(result);
                                JSONObject j = JSON.parseObject(result);
                                int code = j.getInteger("code");
                                // Any code other than 200 turns result into the server's message,
                                // which is toasted below; on 200 result is cleared so no toast
                                // appears.
                                if (code != 200) {
                                    result = j.getString("message");
                                } else {
                                    result = "";



                                    JSONObject data = j.getJSONObject("data");


                                    if(StringUtils.isNotEmpty(data.getString("icon"))) {
                                        head1=data.getString("icon");
                                    }

                                    // The icon is handed to Glide even when empty, whereas head1
                                    // keeps only a non-empty URL for the group cache.
                                    GlideUtils.into(data.getString("icon"), head);


                                    if(StringUtils.isNotEmpty(data.getString("groupName"))) {
                                        tv_name.setText(data.getString("groupName"));
                                        groupName=data.getString("groupName");
                                    }
                                    if(StringUtils.isNotEmpty(data.getString("currentMemberCount"))) {
                                        tv_num.setText("(共"+data.getString("currentMemberCount")+"人)");
                                        currentMemberCount=data.getString("currentMemberCount");
                                    }

                                    // These two are stored without an emptiness check, unlike the
                                    // display values above.
                                    id=data.getString("id");
                                    rongGroupId=data.getString("rongGroupId");


                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Reading the body failed, so a fixed fallback message is toasted
                                // instead.
                                result = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(result)) {
                                UIHelper.showToast(JoinGroupAty.this, result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                        if (JoinGroupAty.this == null) {
                            return;
                        }
                        UIHelper.showToast(JoinGroupAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });

    }

    /**
     * Posts a JSON body holding rongGroupId and rongUserId, with the token passed as a separate
     * argument. The group id comes from the lookup reply and the user id from shared preferences,
     * which gives an empty string when unset.
     */
    private void add() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rongGroupId",rongGroupId);
        jsonObject.put("rongUserId",SharedPreferencesUtils.getString("rongUserId",""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<okhttp3.ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).join(requestBody, SharedPreferencesUtils.getString("token",""));
        call.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                // Closed first, so the dialog shown on click goes away on every reply, including
                // the error branches.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(JoinGroupAty.this,"请求失败,请重试!");
                } else {
                    String result = "";
                    try {
                        result = response.body().string();
                        L.e(result);
                        JSONObject jsonObject1 = JSON.parseObject(result);
                        int code = jsonObject1.getInteger("code");
                        if (code != 200) {
                            result = jsonObject1.getString("message");
                        } else {
                            result = "";

                            // Example: groupName "Team" and currentMemberCount "12" give the name
                            // "Team(12)"; the icon Uri is null when no icon URL was received.
                            Group group=new Group(rongGroupId,
                                    groupName+"("+currentMemberCount+")",
                                    StringUtils.isNotEmpty(head1)?Uri.parse(head1):null);
                            // Updates Rong's cached info for this group id to match the lookup
                            // before the chat is opened.
                            RongIM.getInstance().refreshGroupInfoCache(group);
                            UIHelper.showToast(JoinGroupAty.this,"加入成功");


                          // The chat title uses the same name(count) string; the activity then
                          // finishes, so back navigation skips this screen.
                          RongIM.getInstance().startGroupChat(JoinGroupAty.this, rongGroupId,
                                  groupName+"("+currentMemberCount+")");
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        result = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(result)) {
                        UIHelper.showToast(JoinGroupAty.this, result);
                    }
                }
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                // Network failure: close the dialog and show a connection error.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(JoinGroupAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
