// Stand-in for the Alivc live-room SDK's AlivcMessageCenter (the room's message service is not served by
// anything here): the channel cannot be created, which is reported on the main looper as an IM
// connect failure; no message ever arrives, so the delegates are only kept.
package com.alivc.message.impl;

import android.os.Handler;
import android.os.Looper;

import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.message.AlivcBaseMessageDelegate;
import com.alivc.message.MessageCenter;
import com.alivc.message.listener.IAlivcMessageCenterNotifyListener;

import java.util.ArrayList;
import java.util.List;

public class AlivcMessageCenter implements MessageCenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AlivcBaseMessageDelegate> delegates = new ArrayList<>();

    /**
     * The token, app id, room, client and group ids are ignored in this stub; the SDK's message
     * center uses them to connect its channel to the room.
     */
    public AlivcMessageCenter(String token, String appId, String roomId, String clientId, String groupId) {
    }

    /**
     * The listener is never kept in this stub, so no connection or token report reaches it, unlike
     * the SDK, which calls it as its channel changes.
     */
    public void setNotifyListener(IAlivcMessageCenterNotifyListener listener) {
    }

    public void createChannel(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_IM_CONNECT_FAIL,
                            "message service not reachable"));
                }
            }
        });
    }

    /** No channel was made, so there is nothing to close. */
    public void destroyChannel(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        delegates.clear();
        if (callback != null) {
            callback.onSuccess(new AlivcCommonSuccess(null));
        }
    }

    /**
     * The new token is ignored here; in the SDK it renews the message channel's login.
     */
    public void refreshToken(String token) {
    }

    /** -1: there is no client to disconnect. */
    public int syncDisconnectForcibly() {
        return -1;
    }

    public void resetConnect() {
    }

    @Override
    public void addMessageDelegate(AlivcBaseMessageDelegate delegate) {
        delegates.add(delegate);
    }
}
