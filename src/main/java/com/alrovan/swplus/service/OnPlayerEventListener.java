package com.alrovan.swplus.service;

import com.alrovan.swplus.bean.Music;

/**
 * Told of what the audio player does, by the players in this package (AudioPlayer1, AudioPlayer3).
 */
public interface OnPlayerEventListener {

    /** The player switched to this lesson. */
    void onChange(Music music);

    /** Playback started or went on. */
    void onPlayerStart();

    /** Playback paused. */
    void onPlayerPause();

    /** The current lesson played to its end. */
    void onPlayComplet();

    /** The lesson at this position played to its end. */
    void onPlayComplet1(int position);

    /** The current position, in milliseconds. */
    void onPublish(int progress);

    /** How much of the stream is buffered, in percent. */
    void onBufferingUpdate(int percent);

    /** The lesson is ready to play; its length in milliseconds. */
    void onPrepared(int duration);
}
