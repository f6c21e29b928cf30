// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// the ijkplayer engine, named in PlayerFactory.setPlayManager.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
