/*
 * Wires the target's views from an inflated view tree into its fields and routes clicks on the
 * right_text and back views to its Onclick method, and unbind undoes both. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Construction must come after the content view is set, because each required lookup fails when
 * its id is not found. unbind may run only once.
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

public class Liwu1Aty_ViewBinding implements Unbinder {
    private Liwu1Aty target;

    /**
     * Kept only so unbind can detach the click listener, since the target has no field for the
     * back view.
     */
    private View viewBack;

    private View viewRightText;

    public Liwu1Aty_ViewBinding(Liwu1Aty target) {
        this(target, target.getWindow().getDecorView());
    }

    public Liwu1Aty_ViewBinding(final Liwu1Aty target, View source) {
        this.target = target;

        View view;
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // right_text is found once as a plain View and then cast, because the same view both fills
        // a field and gets a click listener.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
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
        Liwu1Aty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        this.target = null;

        target.refreshlayout = null;
        target.recycler_view = null;
        target.title = null;
        target.right_text = null;

        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
