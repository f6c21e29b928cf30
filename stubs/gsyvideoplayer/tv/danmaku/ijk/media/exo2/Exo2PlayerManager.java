// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// the ExoPlayer engine of its exo2 module, named in PlayerFactory.setPlayManager.
package tv.danmaku.ijk.media.exo2;

/**
 * This stub has an empty body, while the library's class runs playback on ExoPlayer.
 */
public class Exo2PlayerManager {
}
