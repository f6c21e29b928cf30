/*
 * Keeps one static VideoViewConfig: getConfig builds the default lazily on first use, and
 * setConfig replaces it for VideoViews created afterwards.
 */
package com.alrovan.swplus.dk.player;

/**
 * Holds the VideoViewConfig that new VideoViews read; a default one until setConfig is called.
 */
public class VideoViewManager {

    private static VideoViewConfig sConfig;

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    public static VideoViewConfig getConfig() {
        if (sConfig == null) {
            sConfig = VideoViewConfig.newBuilder().build();
        }
        return sConfig;
    }
}
