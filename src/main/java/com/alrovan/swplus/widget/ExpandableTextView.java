/*
 * Keeps the text and whether it is open, and show rebuilds the shown text from them every time. It
 * measures with StaticLayout at textWidth, or at the inner view width when textWidth is not set.
 * It then picks the plain text, the whole text with the collapse link, or a cut text with the
 * expand link. The links flip the state themselves and call show again, so no outside code is
 * needed to switch.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TextView for a long introduction. Given its text width (initWidth) and the text
 * (setOriginalText), it shows at most MAX_LINES lines ending in "...展开"; tapping that shows the
 * whole text ending in "收起", which folds it again. A text that fits is shown as it is.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = " 收起";
    private static final int LINK_COLOR = Color.rgb(66, 145, 241);

    private int textWidth;
    private String originalText;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The width in pixels the text is laid out in; give it before setOriginalText. */
    public void initWidth(int width) {
        this.textWidth = width;
    }

    /** Shows text folded to MAX_LINES lines when it is longer. */
    public void setOriginalText(String text) {
        this.originalText = text == null ? "" : text;
        // Every new text starts folded.
        this.expanded = false;
        show();
    }

    private void show() {
        int width = textWidth > 0 ? textWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        // With no width to measure in, the text is shown whole and without links.
        if (width <= 0) {
            setText(originalText);
            return;
        }
        StaticLayout layout = layout(originalText, width);
        if (layout.getLineCount() <= MAX_LINES) {
            setText(originalText);
            return;
        }
        // Lets the ClickableSpan links receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(originalText);
            appendLink(sb, COLLAPSE);
        } else {
            // Cut the last shown line short until it holds the text, the ellipsis and the link.
            int end = layout.getLineEnd(MAX_LINES - 1);
            String shown = originalText.substring(0, end);
            // For example, if the third line ends at 90 and the ellipsis and link need three more
            // characters of room, shown ends at 87.
            while (end > 0 && layout(shown + ELLIPSIS + EXPAND, width).getLineCount() > MAX_LINES) {
                end--;
                shown = originalText.substring(0, end);
            }
            // Dropping a final line break keeps the ellipsis and the link on the last kept line.
            if (shown.endsWith("\n")) {
                shown = shown.substring(0, shown.length() - 1);
            }
            sb.append(shown).append(ELLIPSIS);
            appendLink(sb, EXPAND);
        }
        setText(sb);
    }

    private void appendLink(SpannableStringBuilder sb, String link) {
        int start = sb.length();
        sb.append(link);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Flips the state and rebuilds the text, which replaces this span with the other
                // link.
                expanded = !expanded;
                show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private StaticLayout layout(CharSequence text, int width) {
        // Uses the view's paint and line spacing so the count agrees with what is drawn.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
