// Replacement for Android-PickerView 4.x (not served by any registry here): the settings a builder
// collects for its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;

    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[6];
    public String textCancel;
    public String textSubmit;
    public String textTitle = "";
    /**
     * Zero, the default here, leaves the wheels at the system's text size, while the library
     * defaults this to 18.
     */
    public int textSizeContent;
    public int textSizeTitle = 18;
    public int colorTitle = Color.BLACK;
    public int colorSubmit = 0xFF057DFF;
    public int colorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public boolean cancelable = true;
    public boolean cyclic;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
