/*
 * Two callbacks with no arguments, so listeners must read any other state themselves.
 */
package com.alrovan.swplus.service;

/**
 * Told by the lesson audio players when playback starts and when it pauses.
 */
public interface OnPlaystatesListener {

    void onPlaying();

    void onPauseing();
}
