// Stand-in for the Alivc live-room SDK's IAlivcMessageCenterNotifyListener (SDK not served by any
// registry here): the message channel's connection and token reports.
package com.alivc.message.listener;

public interface IAlivcMessageCenterNotifyListener {
    void onConnectionLost(String reason);

    void onNotifyConnected(String serverHost);

    void onSubscribeTopicError(int errorCode, String errorMessage);

    void onNotifyIllegalToken(int code, String errorMessage);

    void onNotifyTokenOutofDate();

    void onNotifyCommonError(int code, String errorMessage);
}
