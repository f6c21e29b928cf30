/*
 * Single shared lesson player built on IjkMediaPlayer and a four-value state field that every
 * method checks. playReset creates the player on first use, loads a lesson and enters PREPARING.
 * The prepared callback then starts playback, and the start, pause and stop steps move the state
 * and notify every registered listener. While PLAYING, a runnable on the main-looper Handler
 * reposts itself to publish the position. Neither the state nor the listener list has any locking.
 */
package com.alrovan.swplus.service;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.util.L;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player of one course's audio (VoiceFg): playReset starts a lesson from its beginning,
 * playPause pauses or goes on with the lesson loaded. Listeners hear of each change, and of the
 * position every 300 ms while it plays.
 */
public class AudioPlayer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final long TIME_UPDATE = 300L;

    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IjkMediaPlayer mediaPlayer;
    private int state = STATE_IDLE;

    /**
     * Reports the position and reposts itself while the state is PLAYING; once it is not, the
     * chain ends by itself, even if removeCallbacks missed a queued run.
     */
    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onPublish((int) mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    private AudioPlayer() {
    }

    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class loads on the first get(), so the instance is built lazily and once, with no
     * locking in get().
     */
    private static class SingletonHolder {
        private static final AudioPlayer instance = new AudioPlayer();
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** Loads the lesson and plays it from its beginning. */
    public void playReset(Music music) {
        // The player and its three callbacks are created only once; later calls reuse it and only
        // replace the data source.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Starts only while PREPARING, so a prepare that finishes after stopPlayer set
                    // IDLE neither reports a duration nor plays.
                    if (state == STATE_PREPARING) {
                        for (OnPlayerEventListener listener : listeners) {
                            listener.onPrepared((int) mp.getDuration());
                        }
                        startPlayer();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Completion goes straight to IDLE, so the position publisher stops at its
                    // next run, and playPause on the same lesson afterwards reloads it through
                    // playReset instead of resuming.
                    state = STATE_IDLE;
                    for (OnPlayerEventListener listener : listeners) {
                        listener.onPlayComplet();
                    }
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    for (OnPlayerEventListener listener : listeners) {
                        listener.onBufferingUpdate(percent);
                    }
                }
            });
        }
        try {
            // reset clears the previous lesson so that setDataSource is allowed on a player that
            // has already played.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getSongUrl());
            mediaPlayer.prepareAsync();
            // PREPARING is set only after setDataSource and prepareAsync returned without
            // throwing.
            state = STATE_PREPARING;
            for (OnPlayerEventListener listener : listeners) {
                listener.onChange(music);
            }
        } catch (Exception e) {
            L.e(e.getMessage());
            stopPlayer();
        }
    }

    /** Pauses the lesson playing, goes on with the one paused, or loads this one. */
    public void playPause(Music music) {
        // A tap while preparing cancels the load rather than queueing a start; PLAYING goes to
        // PAUSE, PAUSE goes back to PLAYING, and only IDLE uses music to load it.
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            playReset(music);
        }
    }

    private void startPlayer() {
        mediaPlayer.start();
        state = STATE_PLAYING;
        // post runs the first report on the next main-loop turn, after which the runnable keeps
        // itself going.
        handler.post(publishRunnable);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerStart();
        }
    }

    private void pausePlayer() {
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerPause();
        }
    }

    public void stopPlayer() {
        // This guard also covers a player that was never created, since mediaPlayer is still null
        // only while the state is IDLE.
        if (state == STATE_IDLE) {
            return;
        }
        handler.removeCallbacks(publishRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
        for (OnPlayerEventListener listener : listeners) {
            // Stopping reuses onPlayerPause; listeners get no separate stop event.
            listener.onPlayerPause();
        }
    }

    /** Moves the lesson loaded to this position, in milliseconds. */
    public void seekTo(int msec) {
        // Has no state check and needs playReset to have created the player first.
        mediaPlayer.seekTo(msec);
    }

    /** The position in the lesson, in milliseconds; 0 when none is loaded. */
    public long getAudioPosition() {
        return isPlaying() || isPausing() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }
}
