// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// the playing position, reported while a player plays (percentages, then milliseconds).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
