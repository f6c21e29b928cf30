/*
 * Runs an int ValueAnimator from 0 to the stored number over DURATION milliseconds and writes each
 * animated value into the text. withNumber only stores the target, so start must be called after
 * it before anything shows.
 */
package com.alrovan.swplus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that counts up to a number: withNumber(n) sets the target and start() runs the count
 * from 0 to n.
 */
public class RiseNumberTextView extends AppCompatTextView {
    /**
     * Length of one count, in milliseconds.
     */
    private static final long DURATION = 1500;
    private int number;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this so that withNumber(n).start() can be chained.
     */
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        return this;
    }

    /** Shows 0 and counts up to the number given to withNumber; a running count is restarted. */
    public void start() {
        if (animator != null) {
            // Cancelling the old animator stops its updates from overwriting the new count.
            animator.cancel();
        }
        // A negative number counts down from 0, and 0 just shows 0.
        animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
