/*
 * Builds all its rows in code: a close text, then one name and one slider for each entry of NAMES.
 * setParams shows a settings object and keeps a reference to it. Each drag then rewrites all seven
 * fields of that same object through readBars and passes it to the change listener, so the
 * caller's object always holds what the sliders show. Values set from code are never reported
 * back.
 */
package com.alrovan.swplus.learn.liveroom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The live host's beauty panel: one slider (0-100) a setting; each change is handed to the
 * listener at once, and the close button to the hide listener.
 */
public class AlivcBeautySettingView extends LinearLayout {
    /**
     * This order is also the order of bars, of the values array in setParams and of the fields in
     * readBars; all three must stay aligned.
     */
    private static final String[] NAMES = {"美白", "磨皮", "红润", "腮红", "瘦脸", "收下巴", "大眼"};
    private final SeekBar[] bars = new SeekBar[NAMES.length];
    /**
     * Until setParams is called, slider changes are written into this fresh all-zero object.
     */
    private BeautyParams params = new BeautyParams();
    private OnBeautyParamsChangeListener beautyParamsChangeListener;
    private OnViewClickListener hideClickListener;

    public AlivcBeautySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        TextView close = new TextView(context);
        close.setText("完成");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.END);
        close.setPadding(20, 10, 20, 10);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideClickListener != null) hideClickListener.onClick();
            }
        });
        addView(close);
        for (int i = 0; i < NAMES.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(context);
            name.setText(NAMES[i]);
            name.setTextColor(Color.WHITE);
            name.setPadding(20, 0, 20, 0);
            row.addView(name);
            bars[i] = new SeekBar(context);
            // The 0-100 range matches the range of each BeautyParams value.
            bars[i].setMax(100);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress in setParams also fires this, with fromUser false. Returning
                    // here keeps values set from code from being reported as changes.
                    if (!fromUser) return;
                    // All seven fields are re-read, not just the moved one, so params mirrors
                    // every slider.
                    readBars();
                    if (beautyParamsChangeListener != null) beautyParamsChangeListener.onBeautyChange(params);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // A width of 0 with weight 1 lets the slider take whatever space the name leaves in
            // the row.
            row.addView(bars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row);
        }
    }

    /** Shows the given settings; later changes are written into the same object. */
    public void setParams(BeautyParams params) {
        this.params = params;
        int[] values = {params.beautyWhite, params.beautyBuffing, params.beautyRuddy, params.beautyCheekPink,
                params.beautySlimFace, params.beautyShortenFace, params.beautyBigEye};
        // For example, beautyWhite 50 puts the first slider (美白) at the middle of its range.
        for (int i = 0; i < bars.length; i++) bars[i].setProgress(values[i]);
    }

    private void readBars() {
        params.beautyWhite = bars[0].getProgress();
        params.beautyBuffing = bars[1].getProgress();
        params.beautyRuddy = bars[2].getProgress();
        params.beautyCheekPink = bars[3].getProgress();
        params.beautySlimFace = bars[4].getProgress();
        params.beautyShortenFace = bars[5].getProgress();
        params.beautyBigEye = bars[6].getProgress();
    }

    public void setBeautyParamsChangeListener(OnBeautyParamsChangeListener listener) {
        beautyParamsChangeListener = listener;
    }

    public void setHideClickListener(OnViewClickListener listener) {
        hideClickListener = listener;
    }
}
