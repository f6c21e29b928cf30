/*
 * Gives control components a narrow handle on the player and controller. Duration and buffered
 * percentage are read from VideoView, togglePlay pauses while playing and starts otherwise, and
 * startProgress restarts the controller's once-a-second progress updates.
 */
package com.alrovan.swplus.dk.controller;

import com.alrovan.swplus.dk.player.VideoView;

/**
 * What a control component may do with the player and its controller.
 */
public class ControlWrapper {

    private final VideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(VideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public int getBufferedPercentage() {
        return mPlayer.getBufferedPercentage();
    }

    public void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    public void startProgress() {
        mController.startProgress();
    }
}
