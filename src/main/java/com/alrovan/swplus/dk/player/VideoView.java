/*
 * Drives one IjkMediaPlayer through a small state machine (idle, preparing, prepared, playing,
 * paused, completed, error) and reports every change to the attached controller through
 * setPlayState. start resumes a paused or prepared player. From idle, error or completion, it
 * instead creates or resets the player, wires its callbacks, sets the url and prepares
 * asynchronously; the prepared callback then starts playback. release frees the player and returns
 * to idle, after which start builds a new player.
 */
package com.alrovan.swplus.dk.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrovan.swplus.dk.controller.BaseVideoController;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The short-video player view: it plays one url at a time through a player from the configured
 * factory (VideoViewManager) and reports each state to its controller.
 *
 * @param <P> the player type the factory makes
 */
public class VideoView<P extends IjkMediaPlayer> extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    protected P mMediaPlayer;
    protected BaseVideoController mVideoController;
    protected int mCurrentPlayState = STATE_IDLE;
    protected String mUrl;
    /**
     * Kept so that a player created later gets the same looping setting.
     */
    protected boolean mIsLooping;
    protected int mScreenScaleType;
    /**
     * The last percentage from the buffering callback; reset to 0 on release.
     */
    protected int mBufferedPercentage;

    public VideoView(Context context) {
        super(context);
    }


    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /** 0 fits the video to the screen (the default). The ijkplayer stand-in draws no picture, so it is only kept. */
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
    }

    public void setVideoController(BaseVideoController controller) {
        // Only one controller is attached at a time, so the previous one is removed from this
        // view.
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            // The controller gets this view first, so its ControlWrapper exists before it is
            // shown.
            controller.setMediaPlayer(this);
            // A view can have only one parent, so the controller is detached from any other parent
            // before being added over the player.
            ViewGroup parent = (ViewGroup) controller.getParent();
            if (parent != null) {
                parent.removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Prepares the url and plays it when ready, or carries on from a pause. */
    @SuppressWarnings("unchecked")
    public void start() {
        // A prepared or paused player only needs start; no new data source is set.
        if (mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        // Preparing and playing return here, so a repeated start while loading does not prepare a
        // second time.
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            return;
        }
        if (mMediaPlayer == null) {
            // Unchecked cast: the factory returns an IjkMediaPlayer, which is taken here as P.
            mMediaPlayer = (P) VideoViewManager.getConfig().mPlayerFactory.createPlayer();
        } else {
            // An existing player is reset so it accepts a new data source, e.g. after completion
            // or error.
            mMediaPlayer.reset();
        }
        mMediaPlayer.setLooping(mIsLooping);
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setPlayState(STATE_PREPARED);
                // Prepared is reported before playing, so the controller sees both states in
                // order.
                mMediaPlayer.start();
                setPlayState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                mBufferedPercentage = percent;
            }
        });
        mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR);
                // Returning true tells the player the error was handled.
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(mUrl);
        } catch (IOException e) {
            // A url the player cannot take moves the state to error, from which start may be
            // called again.
            setPlayState(STATE_ERROR);
            return;
        }
        mMediaPlayer.prepareAsync();
        // Preparing is reported after prepareAsync returns; the prepared callback moves the state
        // on later.
        setPlayState(STATE_PREPARING);
    }

    public void pause() {
        // Only a playing player is paused; in any other state the call is ignored.
        if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mBufferedPercentage = 0;
        // Idle is sent only on a real change; the controller empties its component list when it
        // receives it.
        if (mCurrentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        // Follows the tracked state rather than asking the player, so it is true only once the
        // state has become playing.
        return mMediaPlayer != null && mCurrentPlayState == STATE_PLAYING;
    }

    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }
}
