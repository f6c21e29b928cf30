// Stand-in for the Alivc live-room SDK's IAlivcNetworkListener (SDK not served by any registry here): the
// room's network reports.
package com.alivc.live.room.listener;

public interface IAlivcNetworkListener {
    void onNetworkPoor(Object room);

    void onNetworkRecovery(Object room);

    void onConnectFail(Object room);

    void onSendDataTimeout(Object room);

    void onReconnectStart();

    void onReconnectSucceed();

    void onReconnectFail();
}
