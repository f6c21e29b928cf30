/*
 * Fills the target's refreshlayout, recycler_view, title and right_text fields from an inflated
 * view tree and routes back-button clicks to its Onclick method. unbind clears the fields and
 * detaches the listener. The one-argument constructor searches the window's decor view. Every
 * lookup is required, so the layout must contain all five ids.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Liwu2Aty_ViewBinding implements Unbinder {
    private Liwu2Aty target;

    private View viewBack;

    public Liwu2Aty_ViewBinding(Liwu2Aty target) {
        this(target, target.getWindow().getDecorView());
    }

    public Liwu2Aty_ViewBinding(final Liwu2Aty target, View source) {
        this.target = target;

        View view;
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // right_text is bound as a field only, and no click listener is attached to it here.
        target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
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
        Liwu2Aty target = this.target;
        // Clearing target before the fields makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshlayout = null;
        target.recycler_view = null;
        target.title = null;
        target.right_text = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
