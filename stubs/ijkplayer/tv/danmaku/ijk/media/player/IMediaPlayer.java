// Stand-in for ijkplayer's IMediaPlayer (native player, not served by any registry here):
// the player type and the listener interfaces that the app's audio services implement.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
