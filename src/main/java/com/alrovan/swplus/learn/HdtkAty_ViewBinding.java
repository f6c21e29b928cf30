/*
 * Connects HdtkAty to its layout: it finds the button, title, text field and money view and points
 * clicks on btn and back at Onclick. Create it after the content view is set; unbind nulls the
 * fields and removes both listeners, once only.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HdtkAty_ViewBinding implements Unbinder {
    private HdtkAty target;

    private View btnView;
    private View backView;

    public HdtkAty_ViewBinding(HdtkAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public HdtkAty_ViewBinding(final HdtkAty target, View source) {
        this.target = target;

        View view;
        // btn is both a field and a click target, so it is found once as a plain View, cast for
        // the field, and given the listener from the same lookup.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'Onclick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HdtkAty target = this.target;
        // Guards against a second unbind, which would otherwise hit null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn = null;
        target.title = null;
        target.et = null;
        target.tv_money = null;

        // Removing the listeners drops their references to the activity along with the views.
        btnView.setOnClickListener(null);
        btnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
