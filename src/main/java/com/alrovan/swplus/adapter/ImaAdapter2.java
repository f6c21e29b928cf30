/*
 * Adds nothing of its own: the constructor hands context and list to ImgAdapter1, which does all
 * the binding.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pictures of an OSA step record in a grid; the same grid as {@link ImgAdapter1}.
 */
public class ImaAdapter2 extends ImgAdapter1 {

    public ImaAdapter2(Context context, ArrayList<String> list) {
        super(context, list);
    }
}
