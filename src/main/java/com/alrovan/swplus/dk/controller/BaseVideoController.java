/*
 * A FrameLayout overlay that passes the player's state on to a list of control components. While
 * the player is playing, a repeating task gives each component the duration and position once a
 * second. VideoView.setVideoController calls setMediaPlayer, which builds the ControlWrapper and
 * attaches every component; components added later are attached at once. setPlayState forwards
 * each state, stops the progress loop on any state but playing, and empties the list on idle, so
 * components must be added again for the next video.
 */
package com.alrovan.swplus.dk.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alrovan.swplus.dk.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer above a VideoView: it passes the player's states to its control components and, while
 * playing, their progress once a second. A subclass gives its own layout in getLayoutId (0 for
 * none).
 */
public abstract class BaseVideoController extends FrameLayout {

    private final List<IControlComponent> mComponents = new ArrayList<>();
    protected ControlWrapper mControlWrapper;
    private VideoView mPlayer;
    /**
     * Keeps the progress task from being posted twice; cleared by stopProgress and by the task
     * itself once playback has stopped.
     */
    private boolean mShowingProgress;

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            // The task ends itself once the player is gone or not playing, and resets the flag so
            // a later startProgress can post it again.
            if (mPlayer == null || !mPlayer.isPlaying()) {
                mShowingProgress = false;
                return;
            }
            // Both values are narrowed from long to int for setProgress.
            int duration = (int) mPlayer.getDuration();
            int position = (int) mPlayer.getCurrentPosition();
            for (IControlComponent component : mComponents) {
                component.setProgress(duration, position);
            }
            // Reposts itself, so updates continue every 1000 ms until stopped; e.g. 10 seconds of
            // playback give about ten updates.
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs inside the constructor, before subclass fields are initialised, so it
        // must return a constant.
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    protected abstract int getLayoutId();

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mComponents) {
            component.attach(mControlWrapper);
        }
    }

    /**
     * Adds a component; a private one keeps its own place in the layout, any other one is added
     * over the player here.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mComponents.add(component);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        if (!isPrivate) {
            // Index 0 places the component beneath views added earlier, such as the inflated
            // layout.
            addView(component.getView(), 0);
        }
    }

    /**
     * Components hear the state before the list is cleared, so each one still receives idle.
     */
    public void setPlayState(int playState) {
        for (IControlComponent component : mComponents) {
            component.onPlayStateChanged(playState);
        }
        if (playState == VideoView.STATE_IDLE) {
            // a released player starts over with no components of the previous page
            mComponents.clear();
            stopProgress();
        } else if (playState != VideoView.STATE_PLAYING) {
            stopProgress();
        }
    }

    public void startProgress() {
        if (mShowingProgress) {
            return;
        }
        mShowingProgress = true;
        post(mShowProgress);
    }

    public void stopProgress() {
        mShowingProgress = false;
        removeCallbacks(mShowProgress);
    }
}
