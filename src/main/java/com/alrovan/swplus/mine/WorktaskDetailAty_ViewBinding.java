/*
 * Connects WorktaskDetailAty's annotated fields to views under a root view, and routes clicks on
 * ll_add and back to its Onclick. The one-argument constructor uses the activity's decor view as
 * that root. Clicks go through DebouncingOnClickListener, which drops repeated clicks that come in
 * quick succession. unbind clears the fields and listeners and may run only once; a second call
 * throws IllegalStateException.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class WorktaskDetailAty_ViewBinding implements Unbinder {
    private WorktaskDetailAty target;

    /**
     * Kept so that unbind can remove the click listeners from the ll_add and back views.
     */
    private View view2131297296;
    private View view2131296401;

    public WorktaskDetailAty_ViewBinding(WorktaskDetailAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorktaskDetailAty_ViewBinding(final WorktaskDetailAty target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has the wrong type, naming the
        // field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.ll_add1 = Utils.findRequiredViewAsType(source, R.id.ll_add1, "field 'll_add1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'Onclick'");
        target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        view2131297296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // back has no field, only the click route to Onclick.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorktaskDetailAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycler_view = null;
        target.ll_add1 = null;
        target.ll_add = null;
        target.title = null;

        view2131297296.setOnClickListener(null);
        view2131297296 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
    }
}
