/*
 * Stacks a transparent numeric EditText over a row of CODE_LENGTH boxes in one FrameLayout. Every
 * text change goes through afterTextChanged to showCode. showCode copies one character into each
 * box and calls the listener once the text is full length. Tapping the frame asks the hidden
 * EditText for focus, so typing goes to it.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of an SMS verification code: a row of one box per digit over a hidden EditText that takes
 * the typing. When the last digit is typed, the listener gets the whole code.
 */
public class PhoneCode extends FrameLayout {
    /** Digits in a code. */
    public static final int CODE_LENGTH = 6;

    /**
     * One box per digit, filled in order by showCode.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private EditText editText;
    private MyListener finishListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) density, Color.GRAY);
            bg.setCornerRadius(4 * density);
            box.setBackground(bg);
            // Width 0 with weight 1 gives the boxes equal shares of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is added first, so the EditText added after it is drawn on top and covers the
        // row.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text to CODE_LENGTH characters at most, so showCode never
        // gets more characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background and no cursor hide the EditText, so only the boxes show
        // what was typed.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is passed on, so all boxes are set again after every edit.
                showCode(s.toString());
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Called each time a change leaves the text at full length. With fewer digits, for example
        // after a delete, the listener is not called.
        if (code.length() == CODE_LENGTH && finishListener != null) {
            finishListener.setVcodeFinishListener(code);
        }
    }

    public void setFinishListener(MyListener listener) {
        this.finishListener = listener;
    }
}
