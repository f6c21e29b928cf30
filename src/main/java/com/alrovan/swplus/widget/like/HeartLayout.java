/*
 * Each addHeart call adds a new text view at the bottom centre and animates it up, sideways and
 * out, removing it when the animation ends, so many hearts can run at once.
 */
package com.alrovan.swplus.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The hearts of the live room's likes: each added heart rises from the bottom in its colour,
 * drifting sideways and fading, then is removed.
 */
public class HeartLayout extends FrameLayout {
    private static final long DURATION = 2500;
    private final Random random = new Random();

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(28);
        heart.setTextColor(color);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The rise equals the layout's height at the time of the call, so a heart added before
        // layout (height 0) only drifts and fades. The drift is a random whole number of pixels
        // from -60 to 60, since nextInt(121) gives 0 to 120.
        heart.animate().translationY(-getHeight()).translationX(random.nextInt(121) - 60).alpha(0f)
                .setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                }).start();
    }
}
