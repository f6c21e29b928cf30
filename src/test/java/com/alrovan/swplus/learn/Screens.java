/*
 * Answers whether a screen shows a text. It lays out the decor view at a fixed 1080 by 1920 size,
 * then searches the view tree depth first for a visible TextView whose text contains the given
 * string.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a screen shows: the texts of its visible views, lists' rows included. */
public final class Screens {

    public static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The measure and layout pass is forced first so that list views create their row views;
        // without it a ListView has no children to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return shows(root, text);
    }

    private static boolean shows(View view, String text) {
        // A hidden or gone view hides its whole subtree, so the search stops there and text
        // beneath it never counts.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
