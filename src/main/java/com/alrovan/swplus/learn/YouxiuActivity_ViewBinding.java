/*
 * Connects YouxiuActivity's title, refresh layout and list fields to the views with matching IDs
 * under a root view, and sends clicks on the back view to its no-argument Onclick. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * the listener and may be called only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class YouxiuActivity_ViewBinding implements Unbinder {
    private YouxiuActivity target;

    private View backView;

    public YouxiuActivity_ViewBinding(YouxiuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YouxiuActivity_ViewBinding(final YouxiuActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The layout's ID is listview while the field is listView; the error text passed here
        // names the field.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        // findRequiredView throws if the layout has no back view, so that view is required even
        // though only its clicks are used.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick();
            }
        });
    }

    @Override
    public void unbind() {
        YouxiuActivity target = this.target;
        // A second unbind throws here, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.refreshLayout = null;
        target.listView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
