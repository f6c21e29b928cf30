// Replacement for SparkButton (com.varunest.sparkbutton, not served by any registry here): a
// checkable image button showing the layout's app:sparkbutton_activeImage when checked and
// app:sparkbutton_inActiveImage when not; a tap flips the state, plays the pop animation when it
// becomes checked and reports the new state to the event listener.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SparkButton extends ImageView {

    private int activeImage;
    private int inactiveImage;
    private boolean checked;
    private SparkEventListener listener;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("sparkbutton_activeImage".equals(attrs.getAttributeName(i))) {
                activeImage = attrs.getAttributeResourceValue(i, 0);
            } else if ("sparkbutton_inActiveImage".equals(attrs.getAttributeName(i))) {
                inactiveImage = attrs.getAttributeResourceValue(i, 0);
            }
        }
        showState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (checked) {
                    playAnimation();
                }
                if (listener != null) {
                    listener.onEvent(SparkButton.this, checked);
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showState();
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    /** Shrinks the button and springs it back, telling the listener when it starts and ends. */
    public void playAnimation() {
        // This stub only scales the image, whereas SparkButton also bursts coloured circle and dot
        // views around it.
        animate().cancel();
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).withStartAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEventAnimationStart(SparkButton.this, checked);
                }
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEventAnimationEnd(SparkButton.this, checked);
                }
            }
        }).start();
    }

    private void showState() {
        int image = checked ? activeImage : inactiveImage;
        if (image != 0) {
            setImageResource(image);
        }
    }
}
