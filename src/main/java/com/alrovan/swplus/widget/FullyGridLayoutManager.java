/*
 * onMeasure takes over only for a vertical grid that has items and a height that is not EXACTLY.
 * It then measures each item through measureChildHeight, adds up the tallest height of each row
 * and reports that sum, capped by an AT_MOST size. Every other case goes to GridLayoutManager's
 * own measuring.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A GridLayoutManager for a RecyclerView inside a scroll view: when the height is not fixed it
 * measures every row and asks for their whole height, so all cells show and the list does not
 * scroll by itself.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int count = state.getItemCount();
        if (count == 0 || heightMode == View.MeasureSpec.EXACTLY || getOrientation() != VERTICAL) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int spanCount = getSpanCount();
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            int childHeight = measureChildHeight(recycler, i, widthSpec);
            rowHeight = Math.max(rowHeight, childHeight);
            // A row ends at every spanCount-th item or at the last item. With 3 spans and 7 items
            // the rows are items 0-2, 3-5 and 6, and each row adds its tallest item.
            if (i % spanCount == spanCount - 1 || i == count - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        if (heightMode == View.MeasureSpec.AT_MOST) {
            // AT_MOST caps the sum at the given size; UNSPECIFIED keeps the full sum.
            height = Math.min(height, heightSize);
        }
        // With no width given, the minimum width is used.
        int width = widthMode == View.MeasureSpec.UNSPECIFIED ? getMinimumWidth() : widthSize;
        setMeasuredDimension(width, height);
    }

    private int measureChildHeight(RecyclerView.Recycler recycler, int position, int widthSpec) {
        try {
            View view = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Each cell gets an equal share of the inner width: 1080 wide with no padding and 3
            // spans gives 360.
            int cellWidth = (View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / getSpanCount();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), View.MeasureSpec.EXACTLY),
                    0, p.width);
            // An unspecified height lets the item take its natural height.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, p.height);
            view.measure(childWidthSpec, childHeightSpec);
            Rect decor = new Rect();
            // Decoration insets and margins are added so each row is as tall as it will be when
            // laid out.
            calculateItemDecorationsForChild(view, decor);
            int h = view.getMeasuredHeight() + p.topMargin + p.bottomMargin + decor.top + decor.bottom;
            // Handed back so the recycler can reuse the view when it lays out.
            recycler.recycleView(view);
            return h;
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
