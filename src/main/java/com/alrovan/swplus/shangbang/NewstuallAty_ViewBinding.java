/*
 * Connects NewstuallAty's view fields and back-button handler to views in its layout, and
 * disconnects them in unbind. The one-argument constructor searches the activity window's decor
 * view, and each required lookup fails when an id is missing or has the wrong type.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class NewstuallAty_ViewBinding implements Unbinder {
    private NewstuallAty target;

    private View backView;

    public NewstuallAty_ViewBinding(NewstuallAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewstuallAty_ViewBinding(final NewstuallAty target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        // Clicks pass through DebouncingOnClickListener, which drops repeated clicks that arrive
        // in quick succession, before they reach Onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewstuallAty target = this.target;
        // target is cleared first, so a second unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.refreshLayout = null;
        target.listView = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
