/*
 * Stacks gift rows vertically, building each one in code inside addGift. Every row gets its own
 * timer that removes it SHOW_TIME ms later. When the cap is reached, the oldest row is dropped
 * first. No model is kept, only the views.
 */
package com.alrovan.swplus.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live room's gift bar: each gift shows as a row (sender, line, picture, "x" count) for
 * SHOW_TIME ms; at most viewCount rows show at once, the oldest giving way to a new one.
 */
public class GiftView extends LinearLayout {
    private static final long SHOW_TIME = 3000;
    /**
     * Defaults to 2. A new value applies to later addGift calls only and does not trim rows
     * already shown.
     */
    private int viewCount = 2;

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical order means the newest row is at the bottom and child 0 is always the oldest.
        setOrientation(VERTICAL);
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /** Clears the rows, ready for the room's gifts. */
    public void init() {
        // Pending removal timers are not cancelled here. When they fire later they find no row and
        // do nothing.
        removeAllViews();
    }

    public void addGift(GiftSendModel model) {
        // With viewCount 2 and two rows showing, a third gift first removes child 0, which leaves
        // two rows.
        if (getChildCount() >= viewCount) {
            removeViewAt(0);
        }
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Padding, corner radius and picture size are raw pixels, not dp, so rows look smaller on
        // denser screens.
        row.setPadding(16, 4, 16, 4);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#66000000"));
        background.setCornerRadius(40);
        row.setBackground(background);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setText(model.getNickname());
        texts.addView(name);
        TextView sig = new TextView(context);
        sig.setTextColor(Color.parseColor("#FFD700"));
        sig.setText(model.getSig());
        texts.addView(sig);
        row.addView(texts);
        if (model.getGiftRes() != null) {
            ImageView picture = new ImageView(context);
            picture.setImageResource(model.getGiftRes());
            row.addView(picture, new LayoutParams(80, 80));
        }
        TextView count = new TextView(context);
        count.setTextColor(Color.parseColor("#FFD700"));
        count.setTextSize(20);
        count.setText("x" + model.getGiftCount());
        row.addView(count);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // removeView on a view that is no longer a child does nothing. A row already pushed out by
        // the cap is therefore harmless when its timer fires.
        final View shown = row;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(shown);
            }
        }, SHOW_TIME);
    }
}
