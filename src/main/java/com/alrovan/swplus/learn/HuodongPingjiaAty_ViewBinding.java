/*
 * Binds HuodongPingjiaAty's view fields and click handlers to its layout in the style of
 * ButterKnife's generated code. The constructor finds each view by id in the source view, casts it
 * and assigns the activity field. btn_pre, btn_next and back get a debouncing listener that
 * forwards to Onclick. unbind reverses this by clearing the fields and detaching the listeners,
 * and it can run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HuodongPingjiaAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private HuodongPingjiaAty target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View viewBtnPre;
    private View viewBtnNext;
    private View viewBack;

    public HuodongPingjiaAty_ViewBinding(HuodongPingjiaAty target) {
        // With no source view given, views are looked up in the window's decor view, which holds
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public HuodongPingjiaAty_ViewBinding(final HuodongPingjiaAty target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // A required lookup throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'Onclick'");
        target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", ImageView.class);
        viewBtnPre = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread's next
        // queued task runs, so a quick double tap does not run Onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'Onclick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
        target.tv_step1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tv_step1'", TextView.class);
        target.tv_step2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tv_step2'", TextView.class);
        target.tv_step3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tv_step3'", TextView.class);
        // line1 and line2 are plain views, so no cast is needed.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The back view has no field in the activity; it is looked up only to attach the click
        // handler.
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
        HuodongPingjiaAty target = this.target;
        // A second unbind throws instead of acting on cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.btn_pre = null;
        target.btn_next = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.tv_step1 = null;
        target.tv_step2 = null;
        target.tv_step3 = null;
        target.line1 = null;
        target.line2 = null;
        target.tv_name = null;
        target.tv_time = null;

        // Detaching the listeners stops clicks from reaching the activity through this binding
        // after unbind.
        viewBtnPre.setOnClickListener(null);
        viewBtnPre = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
