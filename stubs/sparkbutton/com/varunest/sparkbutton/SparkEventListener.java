// Replacement for SparkButton's SparkEventListener (not served by any registry here): told of a
// tap with the new checked state, and of the start and end of the button's animation.
package com.varunest.sparkbutton;

import android.widget.ImageView;

public interface SparkEventListener {

    void onEvent(ImageView button, boolean buttonState);

    void onEventAnimationStart(ImageView button, boolean buttonState);

    void onEventAnimationEnd(ImageView button, boolean buttonState);
}
