/*
 * Forwards its context and the caller's path list to ImgAdapter1, which keeps the list and renders
 * each thumbnail.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The picture grid of goods, orders and posts: the same square thumbnails as ImgAdapter1, under
 * the name these screens use.
 */
public class ImgAdapter extends ImgAdapter1 {

    public ImgAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
}
