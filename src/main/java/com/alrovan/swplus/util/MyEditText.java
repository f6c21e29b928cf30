/*
 * Adds no behaviour to AppCompatEditText: each of its three constructors passes its arguments
 * straight to the matching super constructor, so it inflates from layouts exactly like its parent.
 */
package com.alrovan.swplus.util;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text input, used in layouts where text is typed (posts, comments, shop items).
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
