// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// picks the playing engine. Every source plays on the one stand-in player (ijkplayer's
// IjkMediaPlayer stand-in, which decodes nothing), so the choice changes nothing here.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Class<?> playManager) {
    }
}
