// Replacement for haibin CalendarView's CalendarLayout (not served by any registry here): the
// vertical container a layout puts the CalendarView and the content below it in.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    /**
     * Only stacks its children, whereas the library's layout also lets a drag fold the month into
     * a week.
     */
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
