/*
 * Feeds a list of image paths to a list view, one ImageView per entry, each loaded through
 * GlideUtils. Rows are built in code with no layout file, and a recycled view keeps its size and
 * scale setup and only gets a new image.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrovan.swplus.util.GlideUtils;

import java.util.List;

/**
 * The images of a post, one under the other at full width.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come from this method, which only returns ImageViews, so the cast holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Full width with adjustViewBounds lets the height follow the image's aspect ratio
            // instead of a fixed size.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        GlideUtils.into(list.get(position), imageView);
        return imageView;
    }
}
