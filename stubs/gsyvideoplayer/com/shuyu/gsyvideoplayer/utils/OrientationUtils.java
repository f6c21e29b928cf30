// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// turns the activity between portrait and landscape for a player's fullscreen. There is no
// rotation sensor here, so only the clicks turn it.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private int isLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    /** Turns by the sensor on or off; there is no sensor here. */
    public void setEnable(boolean enable) {
    }

    /** Toggles landscape (isLand 1) and portrait (isLand 0). */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait; returns how long the turn takes in ms (0 when already portrait). */
    public int backToProtVideo() {
        if (isLand == 0) {
            return 0;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLand = 0;
        return 500;
    }

    public int getIsLand() {
        return isLand;
    }

    /** No sensor listener to let go of. */
    public void releaseListener() {
    }
}
