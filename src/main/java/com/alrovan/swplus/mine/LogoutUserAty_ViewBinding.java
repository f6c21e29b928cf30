/*
 * Binds the target's title field and routes clicks on the back, tv_cancel and tv_queding views to
 * its single Onclick method, which tells them apart by view id. unbind clears the title and
 * detaches all three listeners. The one-argument constructor searches the window's decor view.
 * Every lookup is required, so the layout must contain all four ids.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class LogoutUserAty_ViewBinding implements Unbinder {
    private LogoutUserAty target;

    /**
     * The three view fields exist only so unbind can remove their listeners, since the target has
     * no fields for those views.
     */
    private View viewBack;

    private View viewCancel;

    private View viewConfirm;

    public LogoutUserAty_ViewBinding(LogoutUserAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoutUserAty_ViewBinding(final LogoutUserAty target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'Onclick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_queding, "method 'Onclick'");
        viewConfirm = view;
        // The debouncing listener helps keep a quick double tap on confirm from reaching Onclick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogoutUserAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.title = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
