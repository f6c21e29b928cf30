/*
 * Draws each day cell of a calendar week row, choosing a picture per cell from four bitmaps that
 * are decoded once in the constructor. A day's scheme string is parsed as a whole-number
 * percentage. The value 100 draws mBitmap alone; any other value draws mBitmap1 with a two-colour
 * progress ring over it. Selected days get mBitmap2 and blue day text, the current day gets
 * mBitmap3 with no text, and unmarked days get mBitmap1 plus the day number. mRadius is set only
 * in onPreviewHook, so rings have radius 0 until that hook has run.
 */
package com.alrovan.swplus.widget.rili;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;

public class ProgressWeekView extends WeekView {

    private int mRadius;
    private Paint mProgressPaint = new Paint();
    private Paint mNoneProgressPaint = new Paint();
    private Paint mPaint = new Paint();
    private Bitmap mBitmap;
    private int picHeight;
    private int picWidght;
    private Bitmap mBitmap1;
    private Bitmap mBitmap2;
    private Bitmap mBitmap3;

    public ProgressWeekView(Context context) {
        super(context);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths are given in dp and converted to pixels by dipToPx, so the rings keep the
        // same look across screen densities.
        mProgressPaint.setStrokeWidth(dipToPx(context, 2));
        mProgressPaint.setColor(0xFFFFFFFF);

        mNoneProgressPaint.setAntiAlias(true);
        mNoneProgressPaint.setStyle(Paint.Style.STROKE);
        mNoneProgressPaint.setStrokeWidth(dipToPx(context, 2.2f));
        mNoneProgressPaint.setColor(0xFFCFCFCF);

        // Day numbers outside the visible range are drawn in white with alpha 0x7D, so they appear
        // faded.
        mOtherMonthTextPaint.setColor(0x7DFFFFFF);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_finish_duihao);
        // Only mBitmap's size is measured, and it is used to centre all four bitmaps, so the other
        // three are placed as if they were the same size.
        picHeight = mBitmap.getHeight();
        picWidght = mBitmap.getWidth();
        L.e(picHeight + "----" + picWidght);
        mPaint.setAntiAlias(true);
        mNoneProgressPaint.setStyle(Paint.Style.STROKE);
        mBitmap1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_rili_touming);
        mBitmap2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_rili_sele);
        mBitmap3 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_rili_jinri);
    }


    @Override
    protected void onPreviewHook() {
        // The ring radius is a third of the bitmap width; for example, a 90 px wide bitmap gives a
        // 30 px radius, so the ring sits inside the picture.
        mRadius = picWidght / 3;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The bitmap is centred in the cell, which starts at x and is mItemWidth by mItemHeight.
        canvas.drawBitmap(mBitmap2, x + (mItemWidth - picWidght) / 2, (mItemHeight - picHeight) / 2, mPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        float baselineY = mTextBaseLine;
        // The scheme must be an integer string, or parseInt throws NumberFormatException; for
        // example, "50" gives an angle of 180.
        int angle = getAngle(Integer.parseInt(calendar.getScheme()));
        if (Integer.parseInt(calendar.getScheme()) != 100) {
            canvas.drawBitmap(mBitmap1, (mItemWidth - picWidght) / 2 + x, (mItemHeight - picHeight) / 2, mPaint);
            // The white arc starts at the top (-90 degrees) and sweeps angle degrees clockwise;
            // the grey arc covers the rest. For 25%, white covers -90..0 and grey covers 0..270.
            canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius), -90, angle, false, mProgressPaint);
            canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius), angle - 90, 360 - angle, false, mNoneProgressPaint);
        } else {
            // Only exactly 100 takes this branch; every other number, including values above 100,
            // goes down the ring path.
            canvas.drawBitmap(mBitmap, (mItemWidth - picWidght) / 2 + x, (mItemHeight - picHeight) / 2, mPaint);
        }


    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // A selected day gets only its text here, because its bitmap is drawn in onDrawSelected; a
        // current day that is not selected gets only mBitmap3; a scheme day that is neither gets
        // no text at all.
        if (isSelected) {
            mSelectTextPaint.setColor(0xFF5379FF);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine,
                    mSelectTextPaint);
        } else if (calendar.isCurrentDay()) {
            canvas.drawBitmap(mBitmap3, x + (mItemWidth - picWidght) / 2, (mItemHeight - picHeight) / 2, mPaint);
        } else if (!hasScheme) {
            boolean isInRange = isInRange(calendar);
            canvas.drawBitmap(mBitmap1, x + (mItemWidth - picWidght) / 2, (mItemHeight - picHeight) / 2, mPaint);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,

                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    private static int getAngle(int progress) {
        // The percentage maps to degrees at 3.6 per point and is truncated; for example, 33 gives
        // 118.8, which becomes 118.
        return (int) (1.0 * progress * 3.6);
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 2.2 dp at
        // density 3 gives 7.1, which becomes 7.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
