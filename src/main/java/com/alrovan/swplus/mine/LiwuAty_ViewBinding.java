/*
 * Looks up the target's title, listView and empty_layout views in an inflated view tree and routes
 * back-button clicks to its Onclick method. unbind clears those fields and detaches the listener.
 * The one-argument constructor searches the window's decor view, and every lookup is required.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class LiwuAty_ViewBinding implements Unbinder {
    private LiwuAty target;

    /**
     * Held so unbind can remove the click listener, since no field on the target refers to the
     * back view.
     */
    private View viewBack;

    public LiwuAty_ViewBinding(LiwuAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiwuAty_ViewBinding(final LiwuAty target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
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
        LiwuAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws rather than running again.
        this.target = null;

        target.title = null;
        target.listView = null;
        target.empty_layout = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
