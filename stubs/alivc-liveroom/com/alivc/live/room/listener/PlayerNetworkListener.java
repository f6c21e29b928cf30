// Stand-in for the Alivc live-room SDK's PlayerNetworkListener (SDK not served by any registry here): a
// player's reconnect reports.
package com.alivc.live.room.listener;

public interface PlayerNetworkListener {
    void onReconnectStart();

    void onReconnectSucceed();

    void onReconnectFail();
}
