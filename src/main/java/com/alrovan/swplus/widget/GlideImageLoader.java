/*
 * Loads banner images with Glide, casting each path to a String and using the application context
 * instead of the passed one.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrovan.swplus.MainApplication;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(MainApplication.context).load((String)(path)).into(imageView);
    }
}
