/*
 * Shows a chatroom entry notice: the arriving user's name in red, followed by "  进入直播间". The name
 * is the message's extra field when it is set, else the name in RongUserInfoManager's cache, else
 * "用户". Only when no cached name is available does findUserById request the profile from the
 * server and put it into RongIM's user cache. That reply does not rewrite the notice already
 * shown.
 */
package com.alrovan.swplus.message;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 欢迎消息
 */
public class WelcomeMsgView extends BaseMsgView {
    private TextView username;
    private TextView msgText;

    /**
     * Uses the same msg_text_view layout as the text message view and writes only to msg_text.
     */
    public WelcomeMsgView(Context context) {
        super(context);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
        username = (TextView) mView.findViewById(R.id.username);
        msgText = (TextView) mView.findViewById(R.id.msg_text);
    }

    /**
     * messageContent must be a ChatroomWelcome; the cast throws otherwise.
     */
    @Override
    public void setContent(MessageContent messageContent, String senderUserId) {
        ChatroomWelcome chatroomWelcome = (ChatroomWelcome) messageContent;
        if (StringUtils.isNotEmpty(chatroomWelcome.getExtra())){
            // The extra name is HTML-escaped, so markup in it shows as plain text.
            msgText.setText(Html.fromHtml("<font color='#FF0000'>" + TextUtils.htmlEncode(chatroomWelcome.getExtra()) + "</font>" + "  进入直播间"));
        }else {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(senderUserId);
            if (userInfo != null) {
                // A cached, non-empty name is shown directly, and no server request is made.
                if (StringUtils.isNotEmpty(userInfo.getName())) {
                    String name = userInfo.getName();
                    msgText.setText(Html.fromHtml("<font color='#FF0000'>" + TextUtils.htmlEncode(name) + "</font>" + "  进入直播间"));
                } else {
                    String nameExtractId = "";
                    if (StringUtils.isNotEmpty(senderUserId)) {
                        // Uses the piece after the first "U": "U305" splits to ["", "305"] and
                        // looks up 305. An id with no "U" gives one piece and skips the request.
                        String[] userIds = senderUserId.split("U");
                        if (userIds.length > 1) {
                            nameExtractId = userIds[1];
                            findUserById(nameExtractId);
                        }
                    }
                    // The placeholder is shown now; a lookup result only reaches the cache.
                    msgText.setText(Html.fromHtml("<font color='#FF0000'>" + "用户" + "</font>" + "  进入直播间"));
                }
            } else {
                String nameExtractId = "";
                if (StringUtils.isNotEmpty(senderUserId)) {
                    String[] userIds = senderUserId.split("U");
                    if (userIds.length > 1) {
                        nameExtractId = userIds[1];
                        findUserById(nameExtractId);
                    }
                }
                msgText.setText(Html.fromHtml("<font color='#FF0000'>" + "用户" + "</font>" + "  进入直播间"));
            }
        }

    }

    /**
     * Sends the saved token (an empty string if none is saved) and the id; the call is queued, and
     * the result is handled in the callback.
     */
    private void findUserById(String nameExtractId) {
        Map<String, String> map = new HashMap<>();
        String user_token = SharedPreferencesUtils.getString("token", "");
        map.put("access_token", user_token);
        map.put("id", nameExtractId);
        // the access token is kept out of the log
        L.e("Map", "id=" + nameExtractId);
        RetrofitService retrofitService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> responseBodyCall = retrofitService.findUserDetailByIdBrief(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() != null) {
                    try {
                        // The body is read in full here; an IOException is caught below, and
                        // nothing is cached.
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsStr = JSON.parseObject(result);
                        int code = jsStr.getInteger("code");
                        switch (code) {
                            case 200:  //成功
                                JSONObject jsonUserInfo = jsStr.getJSONObject("data");
                                // The display name prefers a non-empty nickname over cnname; the
                                // portrait Uri is null when headImgUrl is empty.
                                UserInfo userInfo = new UserInfo(jsonUserInfo.getString("rongUserId"), StringUtils.isNotEmpty(jsonUserInfo.getString("nickname")) ? jsonUserInfo.getString("nickname") : jsonUserInfo.getString("cnname"), StringUtils.isNotEmpty(jsonUserInfo.getString("headImgUrl")) ? Uri.parse(jsonUserInfo.getString("headImgUrl")) : null);
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                break;
                            // A 401 or any other code leaves the cache as it was.
                            case 401:
                                break;
                            default:
                                String message = jsStr.getString("message");
                                break;

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A network failure only closes the loading dialog.
                LoadingDialog.closeLoadDialog();
            }
        });
    }

}
