/*
 * Immutable playback settings assembled by the nested Builder: setters record values and return
 * the builder for chaining, and build() copies them into a new config whose fields cannot change
 * afterwards.
 */
package com.alrovan.swplus.dk.player;

import com.alrovan.swplus.dk.IjkPlayerFactory;

/**
 * Settings shared by every VideoView: which factory makes the players and whether playback may
 * start on a mobile network. The app allows mobile networks (ShortSortAty), so VideoView plays on
 * any network and has no check of its own for it.
 */
public class VideoViewConfig {

    public final IjkPlayerFactory mPlayerFactory;
    public final boolean mPlayOnMobileNetwork;

    /**
     * A builder that never had setPlayerFactory called, or was given null, yields
     * IjkPlayerFactory.create(), so mPlayerFactory is never null once built.
     */
    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory == null ? IjkPlayerFactory.create() : builder.mPlayerFactory;
        mPlayOnMobileNetwork = builder.mPlayOnMobileNetwork;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private IjkPlayerFactory mPlayerFactory;
        /**
         * Stays false unless setPlayOnMobileNetwork(true) is called.
         */
        private boolean mPlayOnMobileNetwork;

        public Builder setPlayerFactory(IjkPlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            mPlayOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
