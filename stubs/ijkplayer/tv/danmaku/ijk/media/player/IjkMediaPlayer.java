// Stand-in for ijkplayer's IjkMediaPlayer (native FFmpeg player, not served by any registry here).
// It decodes nothing: prepareAsync reports onPrepared (or onError when there is no source) on the
// main looper, and while started the position runs on the clock (times the speed) up to a fixed
// duration, where onCompletion is reported, or playback starts over when looping.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** Every source lasts this long: nothing is decoded, so no real length is known. */
    public static final long DURATION_MS = 60 * 1000;
    /** The error code reported when there is no source to prepare. */
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private float speed = 1f;
    private long position;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnErrorListener onErrorListener;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(dataSource)) {
                if (onErrorListener != null) {
                    onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                }
                return;
            }
            prepared = true;
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        }
    };

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = DURATION_MS;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /**
     * This stub ignores options, while ijkplayer passes each one to its native FFmpeg player
     * before prepare.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void prepareAsync() {
        handler.removeCallbacks(prepareTask);
        handler.post(prepareTask);
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completionTask);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        dataSource = null;
        prepared = false;
        playing = false;
        position = 0;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onErrorListener = null;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, DURATION_MS));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(now, DURATION_MS);
    }

    @Override
    public long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (playing) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) {
            scheduleCompletion();
        }
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    /**
     * This stub ignores the volume, while ijkplayer sets the gain of each output channel.
     */
    public void setVolume(float leftVolume, float rightVolume) {
    }

    /**
     * This stub always gives 0, while ijkplayer asks its native player for the session id of its
     * audio output.
     */
    public int getAudioSessionId() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        handler.postDelayed(completionTask, (long) ((DURATION_MS - position) / speed));
    }
}
