/*
 * Builds one planet item by inflating layout_planet_item into this FrameLayout and keeping
 * references to its head image, its container, two text labels and a background view. Callers then
 * fill it through setters: name and score texts, a head image loaded through GlideUtils, and a
 * colour and drawable style chosen by setTempType from a type string. getHeadView hands out the
 * container around the head so callers can work with that region directly.
 */
package com.alrovan.swplus.planet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

public class PlanetView2 extends FrameLayout {

    private Context context;
    RoundedImageView iv_head;
    RelativeLayout rl;
    TextView tv_name;
    TextView tv_score;
    View iv_bg;

    public PlanetView2(Context context) {
        super(context);
        // Inflating with attachToRoot true makes this view the parent of the layout, so the
        // findViewById lookups below search the freshly inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_planet_item, this, true);
        iv_head = (RoundedImageView) findViewById(R.id.iv_head);
        rl = (RelativeLayout) findViewById(R.id.rl);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_score = (TextView) findViewById(R.id.tv_score);
        iv_bg = findViewById(R.id.iv_bg);

    }

    public PlanetView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_planet_item, this, true);
        iv_head = (RoundedImageView) findViewById(R.id.iv_head);
        rl = (RelativeLayout) findViewById(R.id.rl);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_score = (TextView) findViewById(R.id.tv_score);
        iv_bg = findViewById(R.id.iv_bg);
        init(context);
    }

    /**
     * Performs the same inflation and view lookups as the other constructors, then stores the
     * context through init.
     */
    public PlanetView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_planet_item, this, true);
        iv_head = (RoundedImageView) findViewById(R.id.iv_head);
        rl = (RelativeLayout) findViewById(R.id.rl);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_score = (TextView) findViewById(R.id.tv_score);
        iv_bg = findViewById(R.id.iv_bg);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void setText1(String text1) {
        tv_name.setText(text1);
    }

    public void setTextTip(String tip) {

    }

    public void setHeadImg(String url) {
        GlideUtils.intoHead(url, iv_head);
    }

    /**
     * Returns the RelativeLayout container from the layout rather than the head image itself.
     */
    public View getHeadView() {
        return rl;
    }

    /**
     * Picks text, border and background styling by exact string match: "0" and "1" each get their
     * own colour set and drawable, and any other value, null included, falls to the last branch.
     */
    public void setTempType(String type) {

        if ("0".equals(type)) {
            tv_name.setTextColor(Color.parseColor("#D6B8A7"));
            tv_score.setTextColor(Color.parseColor("#D6B8A7"));

            iv_head.setBorderColor(Color.parseColor("#F2C795"));
            iv_bg.setBackgroundResource(R.drawable.cicle_planet_2);
        } else if ("1".equals(type)) {
            tv_name.setTextColor(Color.parseColor("#ffffff"));
            tv_score.setTextColor(Color.parseColor("#ffffff"));

            iv_head.setBorderColor(Color.parseColor("#226CFF"));
            iv_bg.setBackgroundResource(R.drawable.cicle_planet_1);
        } else {
            tv_name.setTextColor(Color.parseColor("#ffffff"));
            tv_score.setTextColor(Color.parseColor("#ffffff"));

            iv_head.setBorderColor(Color.parseColor("#ffffff"));
            iv_bg.setBackgroundColor(Color.parseColor("#C3A28D"));
            iv_bg.setBackgroundResource(R.drawable.cicle_planet_1);
        }


    }

    public void setDisplay(boolean isDisplay) {

    }

    public void setTextScore(String score) {
        tv_score.setText(score);
    }
}
