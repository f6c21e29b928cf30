package com.alrovan.swplus.interfaces;

/**
 * Implemented by the lesson screens that host a player fragment: the fragment reports its
 * playback position and state to the screen through this.
 */
public interface CurrentPositionListener {

    /** The player moved to the lesson at this position in the list. */
    void onUpPosition(int position);

    /** The audio lesson at this position was played. */
    void onVoiceUp(int position);

    /** The video lesson at this position was played. */
    void onVideoUp(int position);

    /** Playback progress of the current lesson. */
    void onPlayProgress(int progress);

    /** Playback started (true) or paused (false) for the lesson at this position. */
    void onPlay(boolean isPlaying, int position);
}
