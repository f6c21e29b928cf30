/*
 * Receives the panel's own settings object, which is updated in place on each change.
 */
package com.alrovan.swplus.learn.liveroom.view;

/**
 * Told each time the host changes a beauty setting.
 */
public interface OnBeautyParamsChangeListener {
    void onBeautyChange(BeautyParams beautyParams);
}
