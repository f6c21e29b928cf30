// Replacement for haibin CalendarView (not served by any registry here): a weekday bar over the
// days of the month of the selected day (Sunday first), drawn by the MonthView subclass the layout
// names in app:month_view; a layout that names only app:week_view gets the selected day's week
// drawn by that WeekView subclass. A tap selects an in-range day (turning to its month) and
// reports it; a day outside setRange's range is reported as out of range; a horizontal fling
// turns a month (a week) and selects its first day (the same weekday). Days found in the
// setSchemeDate map, keyed by Calendar.toString(), carry its scheme.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String WEEKDAYS = "日一二三四五六";

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final BaseView dayView;
    private final boolean weekMode;
    private Calendar selected;
    private Map<String, Calendar> schemes;
    private String rangeStart;
    private String rangeEnd;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthView = null;
        String weekView = null;
        // Attributes are matched by name alone, in any namespace, whereas the library reads them
        // as its own styled attributes.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthView = attrs.getAttributeValue(i);
            } else if ("week_view".equals(attrs.getAttributeName(i))) {
                weekView = attrs.getAttributeValue(i);
            }
        }
        // Only one view is ever built, whereas the library holds both a month pager and a week
        // pager and switches between them.
        weekMode = monthView == null && weekView != null;
        dayView = monthView == null && weekView == null ? new DefaultMonthView(context)
                : create(context, weekMode ? weekView : monthView);
        dayView.mParent = this;
        LinearLayout weekBar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(WEEKDAYS.substring(i, i + 1));
            name.setTextColor(0xFF666666);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(dayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selected = day(java.util.Calendar.getInstance());
        show();
    }

    private static BaseView create(Context context, String className) {
        try {
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("calendar view class " + className, e);
        }
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate;
        show();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        rangeStart = date(minYear, minYearMonth, minYearDay).toString();
        rangeEnd = date(maxYear, maxYearMonth, maxYearDay).toString();
        show();
    }

    /** Tells the listener of the selected day at once when it is in range. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null && isInRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    /** Turns to today and selects it when it is in range. */
    public void scrollToCurrent() {
        Calendar today = day(java.util.Calendar.getInstance());
        if (isInRange(today)) {
            select(today, false);
        }
    }

    boolean isInRange(Calendar calendar) {
        String key = calendar.toString();
        return (rangeStart == null || key.compareTo(rangeStart) >= 0) && (rangeEnd == null || key.compareTo(rangeEnd) <= 0);
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
    }

    void turn(int direction) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(selected.getTimeInMillis());
        if (weekMode) {
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            c.add(java.util.Calendar.MONTH, direction);
        }
        Calendar next = day(c);
        if (isInRange(next)) {
            select(next, false);
        } else if (listener != null) {
            listener.onCalendarOutOfRange(next);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        show();
        if (listener != null) {
            listener.onCalendarSelect(selected, isClick);
        }
    }

    private Calendar findShown(Calendar calendar) {
        for (Calendar shown : dayView.mItems) {
            if (shown.toString().equals(calendar.toString())) {
                return shown;
            }
        }
        return calendar;
    }

    /** Rebuilds the shown days around the selected day. */
    private void show() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(selected.getTimeInMillis());
        int cells = 7;
        if (!weekMode) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            cells = (lead + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        }
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        String today = day(java.util.Calendar.getInstance()).toString();
        dayView.mItems.clear();
        for (int i = 0; i < cells; i++) {
            Calendar cell = day(c);
            cell.setCurrentDay(cell.toString().equals(today));
            cell.setCurrentMonth(cell.getMonth() == selected.getMonth() && cell.getYear() == selected.getYear());
            Calendar mark = schemes == null ? null : schemes.get(cell.toString());
            if (mark != null) {
                cell.setScheme(mark.getScheme());
                cell.setSchemeColor(mark.getSchemeColor());
                cell.setSchemes(mark.getSchemes());
            }
            dayView.mItems.add(cell);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        selected = findShown(selected);
        dayView.mSelected = selected;
        dayView.requestLayout();
        dayView.invalidate();
    }

    private static Calendar day(java.util.Calendar c) {
        return date(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
