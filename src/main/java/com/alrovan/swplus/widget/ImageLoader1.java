/*
 * Banner image loader that treats each banner item as a String and hands it with the ImageView to
 * GlideUtils.intoBanner.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.widget.ImageView;

import com.alrovan.swplus.util.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader for the course tab: each item is an image URL, loaded as a banner image.
 */
public class ImageLoader1 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An item that is not a String throws ClassCastException here.
        GlideUtils.intoBanner((String) path, imageView);
    }
}
