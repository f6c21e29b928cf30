/*
 * Looks up the history activity's title, refresh layout and recycler view by id under a given root
 * view and stores each in the target's fields. Clicks on the back view go to the target's Onclick
 * through a debouncing listener. The one-argument constructor uses the window's decor view as the
 * root. unbind nulls the fields and the listener and throws if called again.
 */
package com.alrovan.swplus.shangbang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class HistoryHdAty_ViewBinding implements Unbinder {
    private HistoryHdAty target;

    /**
     * Held so that unbind can remove the listener attached to the back view.
     */
    private View viewBack;

    public HistoryHdAty_ViewBinding(HistoryHdAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryHdAty_ViewBinding(final HistoryHdAty target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes these lookups throw during binding.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryHdAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Clearing the listener releases the anonymous listener's reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
