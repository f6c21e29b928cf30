/*
 * Adds a cover image, loaded with Glide, to the GSY standard player. loadCoverImage builds one
 * centre-cropped ImageView, gives it to the player as its thumb view, and loads each new URL into
 * it.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A list player that shows the video's cover image until it plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cover view is created on the first call only, so later calls swap the picture without
     * installing another thumb view.
     */
    public void loadCoverImage(String url) {
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
        Glide.with(getContext().getApplicationContext()).load(url).into(mCoverImage);
    }
}
