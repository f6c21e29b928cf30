/*
 * Takes and returns audio focus for the music stream through the system AudioManager. This object
 * is registered as the focus listener in both calls, so a request and its abandon pair up on one
 * instance.
 */
package com.alrovan.swplus.service;

import android.content.Context;
import android.media.AudioManager;

/**
 * Asks the system for audio focus before a lesson plays, and gives it back when playback stops.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;

    public AudioFocusManager(Context context) {
        // A missing audio service leaves the field null; requestAudioFocus then returns false and
        // abandonAudioFocus does nothing.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** True when the focus was granted, so playback may start. */
    public boolean requestAudioFocus() {
        return audioManager != null && audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
