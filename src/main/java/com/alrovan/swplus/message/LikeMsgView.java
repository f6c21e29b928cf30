/*
 * Shows a chatroom like notice as one line: the sender's name in color, then "给主播点了N个赞" with the
 * like count taken from the message. The name comes from the message's extra field when it is set,
 * else from the name in RongUserInfoManager's cache, else the placeholder "用户". When no cached
 * name exists, findUserById asks the server for the sender's profile in the background and puts
 * the reply into RongIM's user cache. That reply does not change the text already set on the view.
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
 * 点赞信息
 */
public class LikeMsgView extends BaseMsgView {
    private OnupdateListener mOnDeleteClickListener = null;

    public void setOnupdateListener(OnupdateListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    private TextView username;
    private TextView infoText;

    /**
     * Inflating with this view as the root attaches the msg_info_view layout to it; setContent
     * writes only to infoText.
     */
    public LikeMsgView(Context context) {
        super(context);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.msg_info_view, this);
        username = (TextView) mView.findViewById(R.id.username);
        infoText = (TextView) mView.findViewById(R.id.info_text);
    }

    /**
     * messageContent must be a ChatroomLike, or the cast below throws ClassCastException.
     * senderUserId is used only when extra is empty.
     */
    @Override
    public void setContent(MessageContent messageContent, String senderUserId) {
        L.e("likesenderUserId" + senderUserId);
        ChatroomLike chatroomWelcome = (ChatroomLike) messageContent;
        if (StringUtils.isNotEmpty(chatroomWelcome.getExtra())) {
            // The name and the count both go through htmlEncode before Html.fromHtml, so
            // characters such as < or & in a name show as text instead of being read as markup.
            infoText.setText(Html.fromHtml("<font color='#3ce1ff'>" + TextUtils.htmlEncode(chatroomWelcome.getExtra()) + "</font>:给主播点了" + TextUtils.htmlEncode(String.valueOf(chatroomWelcome.getCounts())) + "个赞"));
        } else {
            // Null when the sender is not in the cache; both outcomes are handled below.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(senderUserId);
            if (userInfo != null) {
                String name = "用户";
                String nameExtractId = "";
                if (StringUtils.isNotEmpty(userInfo.getName())) {
                    name = userInfo.getName();
                } else if (StringUtils.isNotEmpty(senderUserId)) {
                    // Takes the piece after the first "U": "U1024" splits to ["", "1024"] and
                    // looks up 1024, and "aU7U9" gives 7. An id with no "U" gives one piece and
                    // sends no request.
                    String[] userIds = senderUserId.split("U");
                    if (userIds.length > 1) {
                        nameExtractId = userIds[1];
                        findUserById(nameExtractId);
                    }
                }
                // name is either the cached name or "用户"; a lookup started above finishes later
                // and does not rewrite this text.
                infoText.setText(Html.fromHtml("<font color='#3ce1ff'>" + TextUtils.htmlEncode(name) + "</font>:给主播点了" + TextUtils.htmlEncode(String.valueOf(chatroomWelcome.getCounts())) + "个赞"));
            } else {
                String nameExtractId = "";
                if (StringUtils.isNotEmpty(senderUserId)) {
                    String[] userIds = senderUserId.split("U");
                    if (userIds.length > 1) {
                        nameExtractId = userIds[1];
                        findUserById(nameExtractId);
                    }
                }
                infoText.setText(Html.fromHtml("<font color='#3ce1ff'>" + "用户" + "</font>:给主播点了" + TextUtils.htmlEncode(String.valueOf(chatroomWelcome.getCounts())) + "个赞"));
            }
        }
    }

    /**
     * Sends the saved login token (an empty string when none is stored) and the extracted id;
     * enqueue returns at once, and the reply arrives in the callback.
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
                        // string() reads the whole body; a read error goes to the IOException
                        // catch, and nothing is cached.
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsStr = JSON.parseObject(result);
                        int code = jsStr.getInteger("code");
                        switch (code) {
                            case 200:  //成功
                                JSONObject jsonUserInfo = jsStr.getJSONObject("data");
                                // The display name is nickname when it is non-empty, else cnname;
                                // the portrait is the parsed headImgUrl, or null when that field
                                // is empty.
                                UserInfo userInfo = new UserInfo(jsonUserInfo.getString("rongUserId"), StringUtils.isNotEmpty(jsonUserInfo.getString("nickname")) ? jsonUserInfo.getString("nickname") : jsonUserInfo.getString("cnname"), StringUtils.isNotEmpty(jsonUserInfo.getString("headImgUrl")) ? Uri.parse(jsonUserInfo.getString("headImgUrl")) : null);
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                break;
                            // A 401 or any other code leaves the user cache unchanged.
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
                LoadingDialog.closeLoadDialog();
            }
        });
    }


    public interface OnupdateListener {

        void onResult(UserInfo userInfo);
    }
}
