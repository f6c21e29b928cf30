/*
 * Shows a chat text message as one line: the sender's name in color, a colon, then the message
 * text, with both parts HTML-escaped. The name comes from the message's extra field when it is
 * set, else from the name cached by RongUserInfoManager, else the placeholder "用户". Without a
 * cached name, findUserById fetches the sender's profile from the server in the background and
 * puts it into RongIM's user cache. The line already set is not redrawn from that reply.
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
import com.alrovan.swplus.widget.panel.EmojiManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 文本消息类型模板
 */
public class TextMsgView extends BaseMsgView {
    private TextView username;
    private TextView msgText;

    /**
     * Inflates msg_text_view into this view and keeps its msg_text TextView, which setContent
     * fills.
     */
    public TextMsgView(Context context) {
        super(context);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
        username = (TextView) mView.findViewById(R.id.username);
        msgText = (TextView) mView.findViewById(R.id.msg_text);

    }

    /**
     * messageContent must be a TextMessage, or the cast throws ClassCastException.
     */
    @Override
    public void setContent(MessageContent messageContent, String senderUserId) {
        TextMessage textMessage= (TextMessage) messageContent;
        if(StringUtils.isNotEmpty(textMessage.getExtra())){
            msgText.setText(Html.fromHtml("<font color='#3ce1ff'>"+TextUtils.htmlEncode(textMessage.getExtra())+"</font>:" + TextUtils.htmlEncode(String.valueOf(EmojiManager.parse(textMessage.getContent(),msgText.getTextSize())))));
            // Escaping both the name and the text keeps tags typed into a message from becoming
            // formatting; String.valueOf turns a null content into the text "null".
            msgText.setText(Html.fromHtml("<font color='#3ce1ff'>"+TextUtils.htmlEncode(textMessage.getExtra())+"</font>:"+TextUtils.htmlEncode(String.valueOf(textMessage.getContent()))));
        }else {
            // Null when the sender is not cached yet.
            UserInfo userInfo= RongUserInfoManager.getInstance().getUserInfo(senderUserId);
            if(userInfo!=null){
                String name="用户";
                String nameExtractId="";
                if(StringUtils.isNotEmpty(userInfo.getName())){
                    name=userInfo.getName();
                }else if (StringUtils.isNotEmpty(senderUserId)){
                    // Keeps the piece after the first "U": "U88" becomes ["", "88"] and looks up
                    // 88. An id without a "U" yields one piece and sends no request.
                    String[] userIds=senderUserId.split("U");
                    if(userIds.length>1){
                        nameExtractId=userIds[1];
                        findUserById(nameExtractId);
                    }
                }
                msgText.setText(Html.fromHtml("<font color='#3ce1ff'>"+TextUtils.htmlEncode(name)+"</font>:" + TextUtils.htmlEncode(String.valueOf(EmojiManager.parse(textMessage.getContent(),msgText.getTextSize())))));
                // Uses the cached name, or "用户" while a lookup may still be running.
                msgText.setText(Html.fromHtml("<font color='#3ce1ff'>"+TextUtils.htmlEncode(name)+"</font>:"+TextUtils.htmlEncode(String.valueOf(textMessage.getContent()))));
            }else {
                String nameExtractId="";
                if (StringUtils.isNotEmpty(senderUserId)){
                    String[] userIds=senderUserId.split("U");
                    if(userIds.length>1){
                        nameExtractId=userIds[1];
                        findUserById(nameExtractId);
                    }
                }
                msgText.setText(Html.fromHtml("<font color='#3ce1ff'>"+"用户"+"</font>:" + TextUtils.htmlEncode(String.valueOf(EmojiManager.parse(textMessage.getContent(),msgText.getTextSize())))));
                // With no cached user at all, this always shows "用户", even when a lookup has been
                // started.
                msgText.setText(Html.fromHtml("<font color='#3ce1ff'>"+"用户"+"</font>:"+TextUtils.htmlEncode(String.valueOf(textMessage.getContent()))));
            }

        }
    }

    /**
     * Builds the request from the saved token (an empty string if absent) and the id, then
     * enqueues it, so this method returns before any reply arrives.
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
                        // Reading the body can throw IOException, which is caught below and leaves
                        // the cache untouched.
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsStr = JSON.parseObject(result);
                        int code = jsStr.getInteger("code");
                        switch (code) {
                            case 200:  //成功
                                JSONObject jsonUserInfo = jsStr.getJSONObject("data");
                                // nickname is used when it is non-empty, else cnname; headImgUrl
                                // becomes the portrait Uri, or null when it is empty.
                                UserInfo userInfo=new UserInfo(jsonUserInfo.getString("rongUserId"),StringUtils.isNotEmpty(jsonUserInfo.getString("nickname"))?jsonUserInfo.getString("nickname"):jsonUserInfo.getString("cnname"),StringUtils.isNotEmpty(jsonUserInfo.getString("headImgUrl"))?Uri.parse(jsonUserInfo.getString("headImgUrl")):null);
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                break;
                            // A 401 or any other code changes nothing.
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

                // On a network failure only the loading dialog is closed; the text already shown
                // is left as it is.
                LoadingDialog.closeLoadDialog();
            }
        });
    }
}
