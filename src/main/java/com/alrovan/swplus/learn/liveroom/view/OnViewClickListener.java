/*
 * A callback with no arguments; the beauty panel calls it when its close text is tapped.
 */
package com.alrovan.swplus.learn.liveroom.view;

/**
 * Told when a view's own button is tapped.
 */
public interface OnViewClickListener {
    void onClick();
}
