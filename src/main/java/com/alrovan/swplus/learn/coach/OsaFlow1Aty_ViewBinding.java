/*
 * Binds the title and the two step buttons of OsaFlow1Aty, and sends clicks on btn_pre, btn_next
 * and back to target.Onclick through debouncing listeners. Each clicked view is kept in a field so
 * unbind can detach its listener. unbind clears the target's fields and all three listeners, and
 * it may run only once.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OsaFlow1Aty_ViewBinding implements Unbinder {
    private OsaFlow1Aty target;

    private View btnPreClickView;
    private View btnNextClickView;
    private View backClickView;

    public OsaFlow1Aty_ViewBinding(OsaFlow1Aty target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }


    public OsaFlow1Aty_ViewBinding(
            final OsaFlow1Aty target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        View view;
        // Finding and casting are separate steps so the same view serves as both the field and the
        // click source. The description string names both the field and the method in the error
        // thrown if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'Onclick'");
        target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", Button.class);
        btnPreClickView = view;

        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after this one, so a double tap cannot change index twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'Onclick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        btnNextClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });

        // back is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OsaFlow1Aty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        target.btn_pre = null;
        target.btn_next = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous classes.
        btnPreClickView.setOnClickListener(null);
        btnPreClickView = null;

        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
