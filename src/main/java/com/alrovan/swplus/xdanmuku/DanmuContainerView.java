/*
 * Lanes are taken in turn rather than by free space, and every line runs for the same fixed time,
 * so in a wider area lines move faster.
 */
package com.alrovan.swplus.xdanmuku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alrovan.swplus.danmu.DanmuAdapter;
import com.alrovan.swplus.danmu.DanmuEntity;

/**
 * Danmu area of the live room: each added line gets its view from the adapter and crosses the
 * area from right to left on the next of LANES lanes, then is removed.
 */
public class DanmuContainerView extends FrameLayout {
    private static final int LANES = 3;
    private static final long DURATION = 6000;
    private DanmuAdapter adapter;
    private int nextLane;

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DanmuAdapter adapter) {
        this.adapter = adapter;
    }

    public void addDanmu(DanmuEntity entity) {
        if (adapter == null) {
            return;
        }
        final View view = adapter.getView(entity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Example with height 600: the lanes start at 0, 200 and 400 px, and multiplying before
        // dividing keeps integer precision (1 * 600 / 3 = 200). Before layout every lane is at 0.
        params.topMargin = nextLane * getHeight() / LANES;
        nextLane = (nextLane + 1) % LANES;
        addView(view, params);
        // Starts one area width to the right, just past the right edge, and ends one width to the
        // left of the left edge.
        view.setTranslationX(getWidth());
        view.animate().translationX(-getWidth()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
            }
        }).start();
    }
}
