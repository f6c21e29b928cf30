// Stand-in for the Alivc live-room SDK's LiveInteractiveManager (the interaction service is not served
// by anything here): each request goes to the network manager, which fails it.
package com.alivc.interactive.manager;

import com.alivc.auth.AlivcSts;
import com.alivc.auth.AuthToken;
import com.alivc.interactive.model.ChatHistoryResult;
import com.alivc.interactive.model.LikeCountResult;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.AlivcLiveEnvironment;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.net.AlivcNetManager;

import java.util.HashMap;
import java.util.Map;

public class LiveInteractiveManager {
    private final String appId;
    private AlivcSts sts;
    private String userId;
    private String userDesp;

    public static void setEnvironment(AlivcLiveEnvironment environment) {
    }

    public LiveInteractiveManager(String appId, AlivcSts sts) {
        this.appId = appId;
        this.sts = sts;
    }

    public void setUserInfo(String userId, String userDesp) {
        this.userId = userId;
        this.userDesp = userDesp;
    }

    public void updateSts(AlivcSts sts) {
        this.sts = sts;
    }

    private Map<String, String> params(String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("roomId", roomId);
        params.put("appUid", userId);
        params.put("userDesp", userDesp);
        return params;
    }

    public void refreshToken(String roomId, IAlivcCallback<AuthToken, AlivcCommonError> callback) {
        AlivcNetManager.getInstance().sendRequest("RefreshToken", params(roomId), sts, AuthToken.class, callback);
    }

    public void sendChatMessage(String content, String roomId, String originData, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        Map<String, String> params = params(roomId);
        params.put("content", content);
        params.put("data", originData);
        AlivcNetManager.getInstance().sendRequest("SendChatMessage", params, sts, AlivcCommonSuccess.class, callback);
    }

    public void sendLikeCount(String roomId, int count, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        Map<String, String> params = params(roomId);
        params.put("count", String.valueOf(count));
        AlivcNetManager.getInstance().sendRequest("SendLike", params, sts, AlivcCommonSuccess.class, callback);
    }

    public void getLikeCount(String roomId, IAlivcCallback<LikeCountResult, AlivcCommonError> callback) {
        AlivcNetManager.getInstance().sendRequest("GetLikeCount", params(roomId), sts, LikeCountResult.class, callback);
    }

    public void getHistoryChatMessage(String roomId, IAlivcCallback<ChatHistoryResult, AlivcCommonError> callback) {
        AlivcNetManager.getInstance().sendRequest("GetHistoryChatMessage", params(roomId), sts, ChatHistoryResult.class, callback);
    }
}
