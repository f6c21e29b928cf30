package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * The post editor: it shows the chosen topic (a TObject) highlighted at the start of the text. A
 * post has one topic, so choosing another replaces the one shown.
 */
public class TEditText extends AppCompatEditText {

    private static final int TOPIC_COLOR = Color.parseColor("#28B8A1");

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObject(TObject object) {
        if (object == null || object.getObjectText() == null) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (TopicSpan old : text.getSpans(0, text.length(), TopicSpan.class)) {
            int start = text.getSpanStart(old);
            int end = text.getSpanEnd(old);
            text.removeSpan(old);
            text.delete(start, end);
        }
        String topic = object.getObjectText();
        text.insert(0, topic);
        text.setSpan(new TopicSpan(), 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(text.length());
    }

    /** Marks the topic's text, so that a later topic can replace it. */
    private static class TopicSpan extends ForegroundColorSpan {
        TopicSpan() {
            super(TOPIC_COLOR);
        }
    }
}
