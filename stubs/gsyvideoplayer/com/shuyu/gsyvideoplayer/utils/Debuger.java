// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// the player's debug log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    /**
     * Logs every message here, while the library logs only after Debuger.enable() has turned
     * debugging on.
     */
    public static void printfLog(String log) {
        Log.i("GSYVideo", log);
    }
}
