// Stand-in for the Alivc live-room SDK's AlivcLiveScalingMode (SDK not served by any registry here): how
// a video fills its view, by the platform's video scaling mode.
package com.alivc.live.room.model;

import android.media.MediaPlayer;

public enum AlivcLiveScalingMode {
    SCALE_TO_FIT_WITH_CROPPING(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

    private final int scalingMode;

    AlivcLiveScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public int getScalingMode() {
        return scalingMode;
    }
}
