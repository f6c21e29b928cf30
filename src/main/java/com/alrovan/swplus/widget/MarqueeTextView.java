/*
 * Turns the view into a single-line marquee in its constructor and reports itself focused, so the
 * text scrolls without the user giving it focus.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line TextView whose text scrolls sideways without end, whether or not it has focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // The marquee also runs for a selected view, so selecting it here starts the scroll at
        // once.
        setSelected(true);
    }

    /** The marquee runs only for a focused view, so this one always says it is focused. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
