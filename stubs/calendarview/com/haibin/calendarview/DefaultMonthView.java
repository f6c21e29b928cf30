// Part of the haibin CalendarView replacement (not served by any registry here): the month view a
// CalendarView uses when its layout names none: a circle behind the selected day, a dot in the
// scheme colour under a marked day, and the day number.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

class DefaultMonthView extends MonthView {

    DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (calendar.getSchemeColor() != 0) {
            mSchemePaint.setColor(calendar.getSchemeColor());
        }
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight * 0.05f, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Draws the day number only, whereas the library's default month view also writes the
        // lunar day under it.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
