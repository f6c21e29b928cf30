/*
 * Runs a value from 0 to 1 and back forever, 700 ms each way, and redraws two circles offset from
 * the centre by that value on every frame. At 0 the red dot is on the left and the cyan on the
 * right, at 0.5 they meet in the middle, and at 1 they have traded sides. stop cancels the
 * animator and resets the value so the dots rest in their start positions, and detaching from the
 * window calls stop.
 */
package com.alrovan.swplus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The loading mark of the short-video screens: two dots, red and cyan, that keep swapping places
 * while started.
 */
public class DYLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels: 6dp at the screen density.
     */
    private final float mRadius;
    private ValueAnimator mAnimator;
    private float mFraction;

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void start() {
        // Calling start while it runs keeps the current animation instead of stacking a second
        // one.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(700);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE plays 1 back to 0 on each repeat, so the dots swap back without a jump.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                // Each update stores the value and redraws; onDraw reads only mFraction.
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mFraction = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The offset runs from +1.5 radii at fraction 0 to -1.5 at 1; radius 12 gives 18px at 0, 0
        // at 0.5 and -18 at 1.
        float offset = mRadius * 1.5f * (1 - 2 * mFraction);
        mPaint.setColor(Color.parseColor("#FF2C55"));
        canvas.drawCircle(cx - offset, cy, mRadius, mPaint);
        mPaint.setColor(Color.parseColor("#20E3EA"));
        canvas.drawCircle(cx + offset, cy, mRadius, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach ends the endless animator, so it no longer redraws a view that is off
        // screen.
        stop();
    }
}
