// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the pusher's state.
package com.alivc.live.pusher;

public enum AlivcLivePushStats {
    IDLE, INIT, PREVIEWED, PUSHED, PAUSED
}
