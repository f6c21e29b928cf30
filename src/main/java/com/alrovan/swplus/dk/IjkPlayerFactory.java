/*
 * Hands out a new IjkMediaPlayer on each createPlayer call; VideoView calls it once and reuses
 * that player through reset until release.
 */
package com.alrovan.swplus.dk;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Makes the media players of the short-video VideoView: one ijkplayer instance per VideoView.
 */
public class IjkPlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    public IjkMediaPlayer createPlayer() {
        return new IjkMediaPlayer();
    }
}
