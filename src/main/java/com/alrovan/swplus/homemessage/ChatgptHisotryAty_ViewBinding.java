/*
 * Binds the activity's views and its back click. The constructor looks up refreshLayout and
 * recycler_view in a source view and assigns them to the target's fields, then routes clicks on
 * the back view to Onclick. unbind clears these references and the listener, and it may run only
 * once.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ChatgptHisotryAty_ViewBinding implements Unbinder {
    private ChatgptHisotryAty target;

    private View backView;

    public ChatgptHisotryAty_ViewBinding(ChatgptHisotryAty target) {
        // With no source given, the lookup runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChatgptHisotryAty_ViewBinding(final ChatgptHisotryAty target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        // The debouncing listener passes the clicked view on, so the id check in Onclick matches
        // back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChatgptHisotryAty target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycler_view = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
