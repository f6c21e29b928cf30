// Replacement for Android-PickerView 4.x (not served by any registry here): receives the date picked
// in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
