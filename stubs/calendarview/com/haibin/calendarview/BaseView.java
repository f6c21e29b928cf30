// Replacement for haibin CalendarView's common base of MonthView and WeekView (not served by any
// registry here): holds the paints and cell sizes the app's subclasses draw with, lays the shown
// days out seven to a row, draws each through the subclass (selection, scheme, then text), and
// hands taps on a day and horizontal flings to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    /**
     * The colours and sizes are fixed here, whereas the library takes them from the CalendarView's
     * layout attributes.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333, 15);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xFF999999, 10);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC, 15);
    protected Paint mCurDayTextPaint = textPaint(0xFFE53935, 15);
    protected Paint mSelectTextPaint = textPaint(0xFF333333, 15);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333, 15);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView mParent;
    List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;
    private final GestureDetector gestures;

    public BaseView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x8055C9F7);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFF9800);
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int column = (int) (e.getX() / Math.max(mItemWidth, 1));
                int index = (int) (e.getY() / Math.max(mItemHeight, 1)) * 7 + Math.min(column, 6);
                if (mParent != null && index >= 0 && index < mItems.size()) {
                    mParent.onDayClick(mItems.get(index));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mParent != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    mParent.turn(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    private Paint textPaint(int color, int sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /** Called before the cells are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    protected final boolean isInRange(Calendar calendar) {
        return mParent == null || mParent.isInRange(calendar);
    }

    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lines = Math.max(1, mItems.size() / 7);
        int height = resolveSize(mItemHeight * lines, heightMeasureSpec);
        mItemHeight = height / lines;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            boolean selected = mSelected != null && mSelected.toString().equals(calendar.toString());
            drawCell(canvas, calendar, (i % 7) * mItemWidth, (i / 7) * mItemHeight, calendar.hasScheme(), selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
