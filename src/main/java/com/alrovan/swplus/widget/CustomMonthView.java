/*
 * Draws each day cell of a month calendar: a blurred circle for the selected day, a filled circle
 * behind today, a small white dot for days that have scheme data, and a corner badge for scheme
 * text other than two reserved values. It sets the colors of the inherited day and lunar paints
 * for each cell before drawing. Under the day number it shows one of two fixed labels, chosen by
 * the size of the cell's scheme list, or the lunar text when there is no list. The sizes are
 * worked out once in the constructor with dipToPx. mRadius is recomputed from the current cell
 * size in onPreviewHook.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    private Paint mTextPaint = new Paint();

    private Paint mPointPaint = new Paint();

    private Paint mCurrentDayPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();

    /**
     * Vertical offset of the badge text from the cell top plus padding, derived from the font
     * metrics in the constructor.
     */
    private float mSchemeBaseLine;

    private float mCircleRadius;

    private int mPadding;

    private float mPointRadius;

    /*渲染圆的半径*/
    private int mRadius;

    public CustomMonthView(Context context) {
        super(context);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(0xffffffff);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xff55c9f7);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(0xffff0000);


        // Sizes in pixels. At density 3.0, 7 dp gives 21 px, 3 dp gives 9 px and 2 dp gives 6 px.
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Puts the badge text one circle radius down, lowered by half the font height less its
        // descent, plus 1 dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
        // BlurMaskFilter needs a software layer. The second call keeps the software layer but
        // makes mSchemeBasicPaint the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first. For example, with 144 x 120 cells: 120 / 11 = 10, and 10 *
        // 5 = 50 px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        //渲染选中点击效果
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius , mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //渲染有数据时的标记点
        mPointPaint.setColor(0xffffffff);
        // Always white, which replaces the red set in the constructor. The dot sits three paddings
        // above the bottom of the cell.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding*3 , mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // The day number is drawn one sixth of a cell height above the base text baseline.
        int top = y - mItemHeight / 6;
        if (calendar.isCurrentDay()) {
            //当天绘制背景圆
            canvas.drawCircle(cx, cy, mRadius , mCurrentDayPaint);
        }

        // Cells whose scheme is one of the two reserved strings get no corner badge.
        if (hasScheme&& !"开".equals(calendar.getScheme()) && !"结".equals(calendar.getScheme())) {
            mSchemeBasicPaint.setColor(0xffffffff);
            mTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth - mPadding - mCircleRadius / 2, y + mPadding + mCircleRadius, mCircleRadius, mSchemeBasicPaint);
            canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mCircleRadius, y + mPadding + mSchemeBaseLine, mTextPaint);
        }

        if (calendar.isCurrentDay()) {
            mCurMonthTextPaint.setColor(0xffffffff);
            mCurMonthLunarTextPaint.setColor(0xffffffff);
        } else if(isSelected) {
            mCurMonthTextPaint.setColor(0xff55c9f7);
        } else {
            //根据有否数据显示不同颜色
            if (hasScheme) {
                if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
                    if (calendar.getSchemes().size() == 1) {
                        mCurMonthTextPaint.setColor(0xff484848);
                        mCurMonthLunarTextPaint.setColor(0xffc109e5);
                    } else {
                        mCurMonthTextPaint.setColor(0xff484848);
                        mCurMonthLunarTextPaint.setColor(0xffc109e5);
                    }
                } else {
                    mCurMonthTextPaint.setColor(0xff484848);
                    mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
                }
            } else {
                mCurMonthTextPaint.setColor(0xff484848);
                mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
            }

        }
        // Drawn with whatever colors the branches above left in the shared paint.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mCurMonthTextPaint);

        // A list with exactly one scheme picks the first label. A longer list picks the second. A
        // null or empty list falls back to the lunar text.
        if (hasScheme) {
            if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
                if (calendar.getSchemes().size() == 1) {
                    canvas.drawText("开营仪式", cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
                } else {
                    canvas.drawText("结业仪式", cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
                }
            } else {
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
            }
        } else {
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 8 dp at density 2.75 gives 22.0 + 0.5, which
     * becomes 22.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
