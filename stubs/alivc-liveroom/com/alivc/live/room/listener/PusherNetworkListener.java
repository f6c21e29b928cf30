// Stand-in for the Alivc live-room SDK's PusherNetworkListener (SDK not served by any registry here): the
// host pusher's network reports.
package com.alivc.live.room.listener;

public interface PusherNetworkListener {
    void onNetworkPoor(Object pusher);

    void onNetworkRecovery(Object pusher);

    void onConnectFail(Object pusher);

    void onSendDataTimeout(Object pusher);

    void onConnectionLost(Object pusher);

    String onPushURLAuthenticationOverdue(Object pusher);

    void onReconnectStart();

    void onReconnectSucceed();

    void onReconnectFail();
}
