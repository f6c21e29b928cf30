// Replacement for NewbieGuide's core.Controller (not served by any registry here): puts a guide's
// pages one after another over the activity's content: a dimmed layer with the page's highlights
// cut out, and the page's layout inflated on it and handed to its listener. A tap inside a
// highlight calls that highlight's listener; on an everywhere-cancelable page any tap moves to the
// next page, and after the last one the guide is removed. remove() takes the guide away at once.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private final Builder builder;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        android.content.SharedPreferences prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        // Only a boolean is kept per label; NewbieGuide counts the shows for each label and
        // compares that count against setShowCounts.
        if (builder.pages.isEmpty() || (!builder.alwaysShow && prefs.getBoolean(String.valueOf(builder.label), false))) {
            return;
        }
        prefs.edit().putBoolean(String.valueOf(builder.label), true).apply();
        // The first page is shown at once here; NewbieGuide posts it to the parent view's message
        // queue.
        showPage(0);
    }

    /**
     * No guide listener is told of the removal here; NewbieGuide's controller calls onRemoved.
     */
    public void remove() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private void showPage(int page) {
        remove();
        if (page >= builder.pages.size()) {
            return;
        }
        index = page;
        GuidePage guidePage = builder.pages.get(page);
        current = new GuideLayout(builder.activity, guidePage);
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (guidePage.getLayoutRes() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(guidePage.getLayoutRes(), current, false);
            current.addView(view);
            if (guidePage.getOnLayoutInflatedListener() != null) {
                guidePage.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
    }

    private final class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            paint.setColor(0xB2000000);
            setWillNotDraw(false);
        }

        private RectF rectOf(HighLight highLight) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            return highLight.getRect(location[0], location[1]);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : page.getHighLights()) {
                highLight.addTo(path, rectOf(highLight));
            }
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return true;
            }
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getOptions() != null && highLight.getOptions().getOnClickListener() != null
                        && rectOf(highLight).contains(event.getX(), event.getY())) {
                    highLight.getOptions().getOnClickListener().onClick(this);
                }
            }
            if (page.isEverywhereCancelable() && current == this) {
                showPage(index + 1);
            }
            return true;
        }
    }
}
