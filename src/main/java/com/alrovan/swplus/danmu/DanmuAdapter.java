/*
 * Builds a new horizontal row view for each danmu entry in code, with no layout file and no view
 * reuse, so every call allocates fresh views.
 */
package com.alrovan.swplus.danmu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

/**
 * Makes the view of a danmu line: a rounded dark pill with the text, and the portrait before it.
 */
public class DanmuAdapter {
    private final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    public View getView(DanmuEntity entity) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding, corner radius and portrait size are raw pixels, not dp, so they look smaller on
        // denser screens.
        layout.setPadding(12, 6, 24, 6);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0x66 over black gives a translucent backdrop that leaves what is behind it
        // visible.
        background.setColor(Color.parseColor("#66000000"));
        background.setCornerRadius(40);
        layout.setBackground(background);
        // An empty or missing portrait adds no image, so the text then starts at the pill's left
        // padding.
        if (StringUtils.isNotEmpty(entity.getPortrai1t1())) {
            ImageView portrait = new ImageView(context);
            GlideUtils.into(entity.getPortrai1t1(), portrait);
            layout.addView(portrait, new LinearLayout.LayoutParams(60, 60));
        }
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // Single line only, so long text stays on one line instead of making the row taller.
        text.setSingleLine(true);
        text.setPadding(12, 0, 0, 0);
        text.setText(entity.getContent());
        layout.addView(text);
        return layout;
    }
}
