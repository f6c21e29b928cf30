/*
 * Attached as an OnTouchListener to an EditText, it asks the parent chain to stop intercepting
 * touches while the text can scroll. It gives that request back when the gesture ends.
 */
package com.alrovan.swplus.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line text input inside a scrolling page scroll its own text: while the finger is
 * on an input whose text can scroll, the page does not take the gesture.
 */
public class SolveEditTextScrollClash implements View.OnTouchListener {

    private final EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The check also requires the touched view to be the wrapped input, so the listener does
        // nothing when set on another view.
        if (view == editText && (editText.canScrollVertically(1) || editText.canScrollVertically(-1))) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Releasing on UP or CANCEL hands scrolling back to the page for the next gesture.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event to the EditText itself, so cursor placement and its own
        // scrolling still work.
        return false;
    }
}
