// Stand-in for the Alivc live-room SDK's IAlivcPusherNotifyListener (SDK not served by any registry
// here): the host pusher's state reports.
package com.alivc.live.room.listener;

import com.alivc.live.pusher.AlivcLivePusher;

public interface IAlivcPusherNotifyListener {
    void onPushStarted(AlivcLivePusher pusher);

    void onPushPauesed(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStoped(AlivcLivePusher pusher);

    void onPushRestarted(AlivcLivePusher pusher);

    void onFirstFramePreviewed(Object sender);

    void onDropFrame(Object sender, int countBefore, int countAfter);

    void onAdjustBitRate(Object sender, int before, int after);

    void onAdjustFps(Object sender, int before, int after);
}
