/*
 * The contract between BaseVideoController and each overlay view: attach receives the
 * ControlWrapper, getView supplies the view laid over the player, and the callbacks deliver play
 * states and progress as duration and position ints.
 */
package com.alrovan.swplus.dk.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * A view laid over the player that follows its state: BaseVideoController hands each component
 * the play state, the progress and a ControlWrapper to drive the player.
 */
public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
