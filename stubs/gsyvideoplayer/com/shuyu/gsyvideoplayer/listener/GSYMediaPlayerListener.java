// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// what the shared player tells the view that plays on it.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Declares only these four events, while the library's listener also has buffering, seek, info and
 * video size callbacks.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onError(int what, int extra);
}
