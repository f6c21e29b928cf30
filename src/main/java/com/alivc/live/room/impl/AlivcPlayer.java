/*
 * Wraps a fresh MediaPlayer for each opening. startPlay and reconnect both go through open, which
 * releases any earlier player, prepares a new one asynchronously for the stored URL, and reports
 * one Outcome when preparing ends or the first error comes before it. The view, mute and scaling
 * mode are kept in fields so every new player gets them, and they also apply at once to a live
 * player. mPrepared gates pause and resume, and it decides whether an error answers the pending
 * call or only reaches the error listener.
 */
package com.alivc.live.room.impl;

import android.content.Context;
import android.media.MediaPlayer;

import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.room.AlivcPlayerApi;
import com.alivc.live.room.PlayerResult;
import com.alivc.live.room.config.AlivcPlayerConfig;
import com.alivc.live.room.listener.IAlivcPlayerNotifyListener;
import com.alivc.live.room.listener.PlayerNetworkListener;
import com.alivc.live.room.model.AlivcLiveScalingMode;
import com.alivc.live.room.view.AlivcSurfaceView;

import java.io.IOException;

/**
 * One remote user's stream, played by the platform's MediaPlayer into the user's view. Each start
 * or reconnect opens the URL afresh; the answer comes when the stream is prepared or fails. The
 * listeners hear of each state under the remote user's appUid.
 */
public class AlivcPlayer implements AlivcPlayerApi {
    /**
     * This is null before the first opening, after stop, release or a failed open, and otherwise
     * it is the player of the latest opening.
     */
    private MediaPlayer mPlayer;
    private String mAppUid;
    private String mPlayUrl;
    private String mPlayUrlExpireTime;
    private AlivcSurfaceView mView;
    private boolean mMute;
    /**
     * This is true only between onPrepared and the next error or opening.
     */
    private boolean mPrepared;
    private AlivcLiveScalingMode mScalingMode;
    private IAlivcPlayerNotifyListener mNotifyListener;
    private PlayerNetworkListener mNetworkListener;
    private IAlivcErrorListener mErrorListener;

    /** The outcome of one opening: null when the stream plays. */
    private interface Outcome {
        void done(AlivcCommonError error);
    }

    /**
     * There is nothing to set up, because open creates each player and the config is not read.
     */
    @Override
    public void init(Context context, AlivcPlayerConfig config) {
    }

    @Override
    public void setPlayUrl(String url, String expireTime) {
        mPlayUrl = url;
        mPlayUrlExpireTime = expireTime;
    }

    @Override
    public String getPlayUrlExpireTime() {
        return mPlayUrlExpireTime;
    }

    @Override
    public void setRemoteView(String appUid, AlivcSurfaceView view) {
        // A null view is rejected. appUid is stored as given and used only to label reports to the
        // notify listener.
        if (view == null) {
            throw new IllegalArgumentException("illegal view");
        }
        mAppUid = appUid;
        mView = view;
        // A player that is already open switches to the new surface at once.
        if (mPlayer != null) {
            mPlayer.setDisplay(view.getHolder());
        }
    }

    @Override
    public void setPlayerNotifyListener(IAlivcPlayerNotifyListener listener) {
        mNotifyListener = listener;
    }

    @Override
    public void setNetworkListener(PlayerNetworkListener listener) {
        mNetworkListener = listener;
    }

    @Override
    public void setErrorListener(IAlivcErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void startPlay(final IAlivcCallback<PlayerResult, AlivcCommonError> callback) {
        open(new Outcome() {
            @Override
            public void done(AlivcCommonError error) {
                // With a null callback the opening still runs and the notify listener still hears
                // of the start, but nothing answers.
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(new PlayerResult());
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }

    /** Stopping is local, so it is answered at once. */
    @Override
    public void stopPlay(IAlivcCallback<PlayerResult, AlivcCommonError> callback) {
        // The notify listener hears of a stop only when a player existed, while the callback
        // succeeds either way.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            if (mNotifyListener != null) mNotifyListener.onPlayerStopped(this, mAppUid);
        }
        if (callback != null) {
            callback.onSuccess(new PlayerResult());
        }
    }

    @Override
    public void reconnect(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        // The listener hears the reconnect start before open runs, so a missing URL is followed at
        // once by the fail report.
        if (mNetworkListener != null) mNetworkListener.onReconnectStart();
        open(new Outcome() {
            @Override
            public void done(AlivcCommonError error) {
                if (error == null) {
                    if (mNetworkListener != null) mNetworkListener.onReconnectSucceed();
                    if (callback != null) callback.onSuccess(new AlivcCommonSuccess(null));
                } else {
                    if (mNetworkListener != null) mNetworkListener.onReconnectFail();
                    if (callback != null) callback.onFailure(error);
                }
            }
        });
    }

    /** Opens the URL afresh; the outcome is told once, and a later error goes to the error listener only. */
    private void open(final Outcome outcome) {
        // Once released, the old player sends no more callbacks, so an earlier opening still
        // preparing is never answered.
        if (mPlayer != null) {
            mPlayer.release();
        }
        // The flag is cleared before anything can fail, so the first error of this opening counts
        // as this opening's answer.
        mPrepared = false;
        // A missing or empty URL is answered on the caller's thread, and no player is left behind.
        if (mPlayUrl == null || mPlayUrl.isEmpty()) {
            mPlayer = null;
            outcome.done(new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_NO_INPUTFILE, "no play url"));
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The flag is set before the outcome, so any later error goes only to the error
                // listener.
                mPrepared = true;
                mp.start();
                if (mNotifyListener != null) mNotifyListener.onPlayerStarted(AlivcPlayer.this, mAppUid);
                outcome.done(null);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mNotifyListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mNotifyListener.onPlayerBufferingStarted(AlivcPlayer.this, mAppUid);
                } else if (mNotifyListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mNotifyListener.onPlayerBufferingEnded(AlivcPlayer.this, mAppUid);
                }
                return false;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The code comes from extra, and both numbers go into the message. For example,
                // extra MEDIA_ERROR_TIMED_OUT maps to ALIVC_ERROR_LOADING_TIMEOUT.
                AlivcCommonError error = new AlivcCommonError(errorCode(extra), "player error " + what + "/" + extra);
                if (mErrorListener != null) mErrorListener.onSDKError(AlivcPlayer.this, error);
                if (!mPrepared) {
                    outcome.done(error);
                }
                // Clearing the flag makes pause and resume ignore this failed player.
                mPrepared = false;
                // Returning true marks the error as handled, so MediaPlayer does not go on to its
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(mPlayUrl);
        } catch (IOException | RuntimeException e) {
            player.release();
            mPlayer = null;
            outcome.done(new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_INVALID_INPUTFILE, String.valueOf(e.getMessage())));
            return;
        }
        // The surface and mute are applied before preparing, so the first frame and first sound
        // already follow them.
        if (mView != null) {
            player.setDisplay(mView.getHolder());
        }
        if (mMute) {
            player.setVolume(0f, 0f);
        }
        // The answer comes later through the prepared or error listener.
        player.prepareAsync();
        if (mScalingMode != null) {
            player.setVideoScalingMode(mScalingMode.getScalingMode());
        }
    }

    /**
     * Anything other than these four extra codes maps to ALIVC_ERROR_UNKNOWN_ERROR.
     */
    private static int errorCode(int extra) {
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return AlivcCommonError.ALIVC_ERROR_LOADING_TIMEOUT;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                return AlivcCommonError.ALIVC_ERROR_VIDEO_FORMAT_UNSUPORTED;
            case MediaPlayer.MEDIA_ERROR_IO:
                return AlivcCommonError.ALIVC_ERROR_READ_DATA_FAILED;
            default:
                return AlivcCommonError.ALIVC_ERROR_UNKNOWN_ERROR;
        }
    }

    @Override
    public void pause() {
        // Pause acts only on a prepared player that is playing; otherwise it does nothing.
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void resume() {
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    @Override
    public void setMute(boolean mute) {
        // The flag is stored so that later openings start muted or unmuted. 0f silences both
        // channels, and 1f sets both to full volume.
        mMute = mute;
        if (mPlayer != null) {
            float volume = mute ? 0f : 1f;
            mPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setScalingMode(AlivcLiveScalingMode mode) {
        // A null mode is stored and leaves the live player as it is, while later openings then
        // apply no mode.
        mScalingMode = mode;
        if (mPlayer != null && mode != null) {
            mPlayer.setVideoScalingMode(mode.getScalingMode());
        }
    }

    @Override
    public void release() {
        // Release neither notifies nor answers anyone. The URL, view and listeners stay, so a
        // later startPlay opens again.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
