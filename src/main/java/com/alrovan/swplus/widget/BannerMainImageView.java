/*
 * Inflates banner_main_item straight into itself at construction, so the layout's views become
 * this RelativeLayout's children and lookups by id work on the instance at once. The one-argument
 * constructor goes through the two-argument one, so inflation happens whether the view is built in
 * code or from XML.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alrovan.swplus.R;

/**
 * Container for BannerMainImageLoader: one page of the home banner, inflated from
 * banner_main_item with the ids img, tv_name1, tv_name2 and tv_tag that the loader looks up.
 */
public class BannerMainImageView extends RelativeLayout {

    public BannerMainImageView(Context context) {
        this(context, null);
    }

    public BannerMainImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_main_item, this, true);
    }
}
