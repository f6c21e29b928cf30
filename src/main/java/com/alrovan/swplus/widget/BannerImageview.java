/*
 * Inflates layout_bannerimageview into itself and looks up its picture, state icon and state text
 * children by id. Each constructor does the same work after its matching superclass call.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class BannerImageview extends RelativeLayout {

    private RoundedImageView img;
    private ImageView iv_state;
    private TextView tv_state;

    public BannerImageview(Context context) {
        super(context);
        // Attaching the inflated layout to this view makes its children this view's children, so
        // findViewById finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bannerimageview, this, true);
        img = findViewById(R.id.img);
        iv_state = findViewById(R.id.iv_state);
        tv_state = findViewById(R.id.tv_state);
    }

    /**
     * Used when the view is declared in an XML layout.
     */
    public BannerImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bannerimageview, this, true);
        img = findViewById(R.id.img);
        iv_state = findViewById(R.id.iv_state);
        tv_state = findViewById(R.id.tv_state);
    }

    /**
     * Same inflation as the other constructors, with a default style attribute.
     */
    public BannerImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bannerimageview, this, true);
        img = findViewById(R.id.img);
        iv_state = findViewById(R.id.iv_state);
        tv_state = findViewById(R.id.tv_state);
    }
}
