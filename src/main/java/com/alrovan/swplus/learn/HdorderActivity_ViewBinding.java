/*
 * Connects HdorderActivity's two injected view fields and its Onclick method to the views under a
 * root view, and releases them again in unbind. The one-argument constructor uses the activity's
 * decor view as the root. The two-argument one looks up each required view by id, failing with a
 * message naming the field or method when a view is missing or has the wrong type, and gives the
 * back and btn_next views listeners that forward to Onclick.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HdorderActivity_ViewBinding implements Unbinder {
    private HdorderActivity target;
    private View viewBack;
    private View viewBtnNext;

    public HdorderActivity_ViewBinding(HdorderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HdorderActivity_ViewBinding(final HdorderActivity target, View source) {
        this.target = target;

        target.tv_price_ticket = Utils.findRequiredViewAsType(source, R.id.tv_price_ticket, "field 'tv_price_ticket'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        // Clicks pass through a debouncing listener that drops a click arriving before the
        // previous one has been reset.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        viewBtnNext = Utils.findRequiredView(source, R.id.btn_next, "method 'Onclick'");
        viewBtnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HdorderActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_price_ticket = null;
        target.recyclerView = null;

        // Listeners are removed so the views no longer reach the activity through the anonymous
        // classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
