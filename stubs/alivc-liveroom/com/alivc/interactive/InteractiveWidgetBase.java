// Stand-in for the Alivc live-room SDK's InteractiveWidgetBase (SDK not served by any registry here):
// what a room's interaction part (likes, chat, history) offers.
package com.alivc.interactive;

import android.content.Context;

import com.alivc.auth.AlivcSts;
import com.alivc.auth.AuthToken;
import com.alivc.interactive.listener.IAlivcInteractiveNotifyListener;
import com.alivc.interactive.listener.InteractiveErrorListener;
import com.alivc.interactive.model.AlivcChatHistoryMsg;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.message.MessageCenter;

import java.util.List;

public abstract class InteractiveWidgetBase {
    public abstract void login(AlivcSts sts);

    public abstract void logout();

    public abstract void refreshSts(AlivcSts sts);

    public abstract void refreshToken(IAlivcCallback<AuthToken, AlivcCommonError> callback);

    public abstract void setInteractiveNotifyListener(IAlivcInteractiveNotifyListener listener);

    public abstract void setErrorListener(InteractiveErrorListener listener);

    public abstract void init(Context context, String appId, String roomId, String anchorUid, String userId, String userDespt, MessageCenter msgChannel, String role);

    public abstract void release();

    public abstract void sendChatMessage(String content, String originDanmuData, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void sendLike(int likeCount, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void getLikeCount(IAlivcCallback<Long, AlivcCommonError> callback);

    public abstract void getHistoryChatMessage(IAlivcCallback<List<AlivcChatHistoryMsg>, AlivcCommonError> callback);
}
