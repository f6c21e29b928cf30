// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// a VideoAllCallBack that does nothing, for the app to override in part.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onStartPrepared(String url, Object... objects) { }
    @Override public void onPrepared(String url, Object... objects) { }
    @Override public void onClickStartIcon(String url, Object... objects) { }
    @Override public void onClickStop(String url, Object... objects) { }
    @Override public void onClickStopFullscreen(String url, Object... objects) { }
    @Override public void onClickResume(String url, Object... objects) { }
    @Override public void onClickResumeFullscreen(String url, Object... objects) { }
    @Override public void onClickSeekbar(String url, Object... objects) { }
    @Override public void onClickSeekbarFullscreen(String url, Object... objects) { }
    @Override public void onAutoComplete(String url, Object... objects) { }
    @Override public void onEnterFullscreen(String url, Object... objects) { }
    @Override public void onQuitFullscreen(String url, Object... objects) { }
    @Override public void onPlayError(String url, Object... objects) { }
}
