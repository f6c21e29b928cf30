/*
 * Sets each grid cell's offsets from its adapter position alone. The column gives the cell's left
 * and right shares of the gap. Comparing the position with the first position of the last row
 * decides whether the cell gets a gap below it.
 */
package com.alrovan.swplus.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of spacing pixels between the cells of a grid of spanCount columns. Unlike
 * GridSpacingItemDecoration, the row gap goes below each row but the last, so nothing is added
 * above the first row. With includeEdge the left and right edges get the gap too.
 */
public class GridSpacingItem1Decoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItem1Decoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position, so its offsets stay as
        // they were passed in.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 30 and spanCount 3: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30. Every cell loses 40, and each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: count 7 and spanCount 3 give 7 - 1 - (6 % 3) = 6, so positions 0 to 5 get a
        // bottom gap and position 6 does not.
        int lastRowStart = count - 1 - (count - 1) % spanCount;
        if (position < lastRowStart) {
            outRect.bottom = spacing;
        }
    }
}
