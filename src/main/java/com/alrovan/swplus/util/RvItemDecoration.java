/*
 * Offsets every item except the one at adapter position 0 by four fixed pixel values, so spacing
 * appears between items but never before the first.
 */
package com.alrovan.swplus.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space, in pixels, between the items of a list: every item but the first gets the given
 * left, top, right and bottom offsets. A negative left offset makes each item overlap the one
 * before it (a row of avatars).
 */
public class RvItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public RvItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is being
        // removed, so such a view also gets zero offsets.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(left, top, right, bottom);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
