/*
 * Turns a list of image paths into grid cells: each cell is an ImageView whose image GlideUtils
 * loads from the path at that position. The list is kept by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrovan.swplus.util.GlideUtils;

import java.util.ArrayList;

/**
 * A grid of square thumbnails; the screen opens the image viewer on a tap.
 */
public class ImgAdapter1 extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> list;

    public ImgAdapter1(Context context, ArrayList<String> list) {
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
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Cells are made square by setting their height to the grid's column width: columns 240 px
        // wide give cells 240 px tall. Outside a GridView, or while the width is still 0, the
        // height falls back to WRAP_CONTENT.
        int side = parent instanceof GridView ? ((GridView) parent).getColumnWidth() : 0;
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                side > 0 ? side : ViewGroup.LayoutParams.WRAP_CONTENT));
        GlideUtils.into(list.get(position), imageView);
        return imageView;
    }
}
