// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the pusher's error reports.
package com.alivc.live.pusher;

public interface AlivcLivePushErrorListener {
    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
