package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that can type its text out one character at a time (the AI assistant's answers).
 */
public class TypeTextView extends AppCompatTextView {

    public interface OnTypeViewListener {
        void onTypeStart();

        void onTypeOver();
    }

    private OnTypeViewListener listener;
    private String typing;
    private int shown;
    private int interval;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (typing == null) {
                return;
            }
            shown++;
            setText(typing.substring(0, shown));
            if (shown < typing.length()) {
                postDelayed(this, interval);
            } else {
                typing = null;
                if (listener != null) {
                    listener.onTypeOver();
                }
            }
        }
    };

    public TypeTextView(Context context) {
        super(context);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTypeViewListener(OnTypeViewListener listener) {
        this.listener = listener;
    }

    /** Types the text out, a character every interval milliseconds. */
    public void start(String text, int interval) {
        removeCallbacks(next);
        this.typing = text == null ? "" : text;
        this.interval = interval;
        this.shown = 0;
        setText("");
        if (listener != null) {
            listener.onTypeStart();
        }
        if (typing.isEmpty()) {
            typing = null;
            if (listener != null) {
                listener.onTypeOver();
            }
        } else {
            postDelayed(next, interval);
        }
    }

    /** Shows the text at once, ending any typing. */
    public void setText(String text) {
        if (typing != null && (text == null || !typing.startsWith(text))) {
            removeCallbacks(next);
            typing = null;
        }
        super.setText(text);
    }
}
