/*
 * Only a constructor that passes the context and path list to ImgAdapter1; every cell is built
 * there.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pictures of a visit record in a grid; the same grid as {@link ImgAdapter1}.
 */
public class ImageGridAdapter extends ImgAdapter1 {

    public ImageGridAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
}
