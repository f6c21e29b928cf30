/*
 * Lays the text out with StaticLayout at the view's inner width and picks one of three forms:
 * plain text, the whole text with a collapse link, or a cut text with an ellipsis and an expand
 * link. setText stores the text, the state and the callback, then runs show at once, or after
 * layout when the view has no width yet. setChanged runs show again with a new state. Each run
 * tells the callback which form it showed.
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
 * A TextView for a text in a list row that folds to MAX_LINES lines. The row keeps whether it is
 * expanded: setText(text, expanded, callback) shows it that way, the "全文" and "收起" links only
 * tell the callback (onExpandClick / onCollapseClick), and the row answers with setChanged. A text
 * that fits tells onLoss.
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int MAX_LINES = 4;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "全文";
    private static final String COLLAPSE = " 收起";
    private static final int LINK_COLOR = Color.rgb(66, 145, 241);

    private String content = "";
    private boolean expanded;
    private Callback callback;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text, boolean expanded, Callback callback) {
        this.content = text == null ? "" : text;
        this.expanded = expanded;
        this.callback = callback;
        // The listener reads the callback field when tapped, so it always uses the callback from
        // the latest setText.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ExpandTextView.this.callback != null) {
                    ExpandTextView.this.callback.onTextClick();
                }
            }
        });
        if (getWidth() > 0) {
            show();
        } else {
            // The plain text stays shown until the posted show runs.
            setText(content);
            post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    /** Shows the text expanded or folded. */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        show();
    }

    private void show() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With no inner width nothing can be measured, so the shown text is left as it is.
        if (width <= 0) {
            return;
        }
        StaticLayout layout = layout(content, width);
        if (layout.getLineCount() <= MAX_LINES) {
            setText(content);
            if (callback != null) {
                callback.onLoss();
            }
            return;
        }
        // Needed so that taps on the ClickableSpan links reach their onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(content);
            appendLink(sb, COLLAPSE, false);
            setText(sb);
            if (callback != null) {
                callback.onExpand();
            }
        } else {
            // Starts at the end of the fourth line and drops one character at a time until the
            // text, the ellipsis and the expand link fit in four lines. If the fourth line ends at
            // 120 and the tail needs four more characters of room, shown ends at 116.
            int end = layout.getLineEnd(MAX_LINES - 1);
            String shown = content.substring(0, end);
            while (end > 0 && layout(shown + ELLIPSIS + EXPAND, width).getLineCount() > MAX_LINES) {
                end--;
                shown = content.substring(0, end);
            }
            // A line break left at the end would push the ellipsis and the link onto a line of
            // their own.
            if (shown.endsWith("\n")) {
                shown = shown.substring(0, shown.length() - 1);
            }
            sb.append(shown).append(ELLIPSIS);
            appendLink(sb, EXPAND, true);
            setText(sb);
            if (callback != null) {
                callback.onCollapse();
            }
        }
    }

    private void appendLink(SpannableStringBuilder sb, String link, final boolean expand) {
        int start = sb.length();
        sb.append(link);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link only reports the tap; the shown form changes when the owner calls
                // setChanged.
                if (callback == null) {
                    return;
                }
                if (expand) {
                    callback.onExpandClick();
                } else {
                    callback.onCollapseClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private StaticLayout layout(CharSequence text, int width) {
        // Measured with the view's own paint and line spacing, so the line count matches what the
        // TextView draws.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /** What happens to the text and its links. */
    public interface Callback {
        /** The text is shown whole, with the collapse link. */
        void onExpand();

        /** The text is shown folded, with the expand link. */
        void onCollapse();

        /** The text fits, so it has no links. */
        void onLoss();

        /** The text itself was tapped. */
        void onTextClick();

        /** The expand link was tapped. */
        void onExpandClick();

        /** The collapse link was tapped. */
        void onCollapseClick();
    }
}
