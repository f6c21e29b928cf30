/*
 * Draws each day cell of a month grid for the calendar library. onPreviewHook sizes the circle
 * once the item size is known. For each day, onDrawSelected or onDrawScheme draws the background
 * and marker, and onDrawText draws the day number. The Calendar's scheme string picks the look:
 * "开" and "结" add a text label, "打", "没" and "暂" add a colored dot, and "常" or any other value
 * draws only a faint ring. Every marker sits on one line below the center, at y + mPadding + 7/10
 * of the cell height. The paints are shared across cells, so each branch sets the style and color
 * it needs right before drawing.
 */
package com.alrovan.swplus.service;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 简单的月视图
 */
public class SimpleMonthView extends MonthView {

    /**
     * 圆形半径
     */
    private int mRadius;
    /**
     * Fills the small dot under the day number; its color is set per scheme just before each draw.
     */
    private Paint mPointPaint = new Paint();
    /**
     * Draws the circle behind a day. Style and color are reset in each branch because the "打"
     * branch switches it to FILL.
     */
    private Paint mBackgroundPaint = new Paint();
    /**
     * Draws the "开营仪式" and "结营仪式" labels, centered on the cell's x.
     */
    private Paint mKYPaint = new Paint();
    /**
     * Vertical offset in pixels, added to the marker line below the cell center.
     */
    private int mPadding;
    /**
     * Dot radius in pixels: 2 dp converted by dipToPx.
     */
    private float mPointRadius;

    public SimpleMonthView(Context context) {
        super(context);

        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(0xffecf2fe);

        mKYPaint.setAntiAlias(true);
        mKYPaint.setStyle(Paint.Style.FILL);
        mKYPaint.setTextAlign(Paint.Align.CENTER);
        mKYPaint.setColor(0xff226cff);
        mKYPaint.setFakeBoldText(false);
        mKYPaint.setTextSize(15);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);

        // Converted once at construction. With a density of 2.75, 12 dp gives (int)(33 + 0.5) = 33
        // px and 2 dp gives (int)(5.5 + 0.5) = 6 px.
        mPadding = dipToPx(getContext(), 12);
        mPointRadius = dipToPx(context, 2);
        mCurDayTextPaint.setColor(0xff226cff);//当天字体颜色
        mCurMonthTextPaint.setFakeBoldText(false);//当月字体不加粗
        mSelectTextPaint.setFakeBoldText(false);//选中字体不加粗
        mSchemeTextPaint.setFakeBoldText(false);//标记字体不加粗
        mOtherMonthTextPaint.setFakeBoldText(false);//非当月字体不加粗
        mCurDayTextPaint.setFakeBoldText(false);//当日字体不加粗

        //使用软件图层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before the multiply, so a 108 x 120 cell gives 108 / 5 = 21,
        // then 21 * 2 = 42 px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        //绘制背景点击点
        mSelectedPaint.setColor(0xff226cff);
        // The radius is mRadius / 10 * 7, truncated first: 42 / 10 = 4, then 4 * 7 = 28 px. This
        // matches the rings in onDrawScheme.
        canvas.drawCircle(cx, cy, mRadius/10*7, mSelectedPaint);
        // Repeats the markers of onDrawScheme so they still show on a selected day. "常" and
        // unknown schemes add nothing here.
        if ("开".equals(calendar.getScheme())) {
            // Label baseline: with y = 0, mPadding 33 and a cell height of 120, 0 + 33 + 84 = 117,
            // near the bottom of the cell.
            canvas.drawText("开营仪式", cx, y + mPadding + mItemHeight * 7/10, mKYPaint);
        }else if ("结".equals(calendar.getScheme())){
            canvas.drawText("结营仪式", cx, y + mPadding + mItemHeight * 7/10, mKYPaint);
        }else if ("打".equals(calendar.getScheme())){
            mPointPaint.setColor(0xff226cff);
            canvas.drawCircle(cx, y + mPadding + mItemHeight * 7/10, mPointRadius, mPointPaint);
        }else if ("没".equals(calendar.getScheme())){
            mPointPaint.setColor(0xfff5902c);
            canvas.drawCircle(cx, y + mPadding + mItemHeight * 7/10, mPointRadius, mPointPaint);
        }else if ("暂".equals(calendar.getScheme())){
            mPointPaint.setColor(0xffe6e6e6);
            canvas.drawCircle(cx, y + mPadding + mItemHeight * 7/10, mPointRadius, mPointPaint);
        }

        // Returning false makes the library skip onDrawScheme for this selected day, so the faint
        // ring and the "打" fill are not drawn over the disc.
        return false;
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // Every branch draws a circle at the same radius as the selected disc. Only "打" fills it;
        // the rest stroke a translucent ring.
        if ("常".equals(calendar.getScheme())){
            //绘制背景圆圈
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            // Alpha 0x66 makes the ring translucent. The stroke width is 2 raw pixels, not dp.
            mBackgroundPaint.setColor(0x66e6e6e6);
            mBackgroundPaint.setStrokeWidth(2);
            canvas.drawCircle(cx, cy, mRadius/10*7, mBackgroundPaint);
        }else if ("开".equals(calendar.getScheme())){
            //绘制背景圆圈
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            mBackgroundPaint.setColor(0x66e6e6e6);
            mBackgroundPaint.setStrokeWidth(2);
            canvas.drawCircle(cx, cy, mRadius/10*7, mBackgroundPaint);
            canvas.drawText("开营仪式", cx, y + mPadding + mItemHeight * 7/10, mKYPaint);
        }else if ("结".equals(calendar.getScheme())){
            //绘制背景圆圈
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            mBackgroundPaint.setColor(0x66e6e6e6);
            mBackgroundPaint.setStrokeWidth(2);
            canvas.drawCircle(cx, cy, mRadius/10*7, mBackgroundPaint);
            canvas.drawText("结营仪式", cx, y + mPadding + mItemHeight * 7/10, mKYPaint);
        }else if ("打".equals(calendar.getScheme())){
            //绘制背景圆圈
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            mBackgroundPaint.setColor(0xffecf2fe);
            canvas.drawCircle(cx, cy, mRadius/10*7, mBackgroundPaint);
            mPointPaint.setColor(0xff226cff);
            canvas.drawCircle(cx, y + mPadding + mItemHeight * 7/10, mPointRadius, mPointPaint);
        }else if ("没".equals(calendar.getScheme())){
            //绘制背景圆圈
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            mBackgroundPaint.setColor(0x66e6e6e6);
            mBackgroundPaint.setStrokeWidth(2);
            canvas.drawCircle(cx, cy, mRadius/10*7, mBackgroundPaint);
            mPointPaint.setColor(0xfff5902c);
            canvas.drawCircle(cx, y + mPadding + mItemHeight * 7/10, mPointRadius, mPointPaint);
        }else if ("暂".equals(calendar.getScheme())){
            //绘制背景圆圈
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            mBackgroundPaint.setColor(0x66e6e6e6);
            mBackgroundPaint.setStrokeWidth(2);
            canvas.drawCircle(cx, cy, mRadius/10*7, mBackgroundPaint);
            mPointPaint.setColor(0xffe6e6e6);
            canvas.drawCircle(cx, y + mPadding + mItemHeight * 7/10, mPointRadius, mPointPaint);
        }else {
            //绘制背景圆圈
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            // Any other scheme value is drawn the same as "常".
            mBackgroundPaint.setColor(0x66e6e6e6);
            mBackgroundPaint.setStrokeWidth(2);
            canvas.drawCircle(cx, cy, mRadius/10*7, mBackgroundPaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured from the cell top, so the cell's y is added.
        final float baselineY = mTextBaseLine + y;
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // A selected day always uses white text on the filled disc, whatever its scheme.
        if (isSelected) {
            mSelectTextPaint.setColor(0xffffffff);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // For "打", the number uses the other-month paint, recolored to the dot color, unless
            // the day is today.
            if ("打".equals(calendar.getScheme())){
                mOtherMonthTextPaint.setColor(0xff226cff);
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx,
                        baselineY,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                mOtherMonthTextPaint);
            }else{
                // For other schemes the paint is chosen in this order: today, then current month,
                // then other month.
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx,
                        baselineY,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }
        } else {
            // Days with no scheme follow the same order, using the plain current-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Adds 0.5 before the int cast to round a positive value to the nearest pixel.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Nothing is needed at the start of the loop; all drawing happens in the per-day callbacks.
     */
    @Override
    protected void onLoopStart(int x, int y) {

    }
}
