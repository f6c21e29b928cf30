/*
 * Banner image loader that casts each banner item to a String and passes it with the target
 * ImageView to GlideUtils.intoBanner.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.widget.ImageView;

import com.alrovan.swplus.util.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader for the picture rows of business chances and goods details: each item is a
 * picture URL, loaded as a banner image.
 */
public class ImageLoader2 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An item of any other type throws ClassCastException.
        GlideUtils.intoBanner((String) path, imageView);
    }
}
