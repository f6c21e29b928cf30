// Replacement for Android-PickerView 4.x (not served by any registry here): a title bar with cancel
// and submit over wheels for the fields that setType asks for, kept within setRangDate; submit
// hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheelViews = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : Calendar.getInstance();
        end = options.endDate != null ? (Calendar) options.endDate.clone() : Calendar.getInstance();
        if (options.startDate == null) {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (options.endDate == null) {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();

        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = titleButton(titleBar, options.textCancel != null ? options.textCancel
                : options.context.getString(android.R.string.cancel), options.colorCancel, 0);
        TextView title = titleButton(titleBar, options.textTitle, options.colorTitle, 1);
        title.setGravity(Gravity.CENTER);
        TextView submit = titleButton(titleBar, options.textSubmit != null ? options.textSubmit
                : options.context.getString(android.R.string.ok), options.colorSubmit, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(current.getTime(), v);
                }
                dismiss();
            }
        });
        root.addView(titleBar);
        root.addView(wheels);

        for (int i = 0; i < 6; i++) {
            final int field = FIELDS[i];
            // A missing label shows nothing here, while the library falls back to its own unit
            // strings.
            final String label = options.labels[i] == null ? "" : options.labels[i];
            wheelViews[i] = addWheel();
            wheelViews[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheelViews[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheelViews[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, newVal);
                }
            });
        }
        set(Calendar.YEAR, current.get(Calendar.YEAR));
    }

    private TextView titleButton(LinearLayout titleBar, String text, int color, float weight) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        titleBar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /** Sets one field (month counted from 1), keeps the day within its month and the date within the range. */
    private void set(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        } else {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, field == Calendar.MONTH ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (current.before(start)) {
            current = (Calendar) start.clone();
        } else if (current.after(end)) {
            current = (Calendar) end.clone();
        }
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        boolean firstYear = year == start.get(Calendar.YEAR);
        boolean lastYear = year == end.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == start.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month == end.get(Calendar.MONTH);
        bounds(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year);
        bounds(1, firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12, month + 1);
        bounds(2, firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        bounds(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        bounds(4, 0, 59, current.get(Calendar.MINUTE));
        bounds(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void bounds(int index, int min, int max, int value) {
        NumberPicker wheel = wheelViews[index];
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        // Wrapping follows cyclic, as in the library, but NumberPicker does not wrap when the
        // range is shorter than the number of rows it shows, such as a short first or last month
        // of the range.
        wheel.setWrapSelectorWheel(options.cyclic);
    }
}
