/*
 * Connects QuestionTiwenAty to its layout: it looks up seven views by id and assigns them to the
 * activity's fields, and attaches click listeners to four views that all forward to Onclick.
 * unbind reverses this, nulling the fields and detaching the listeners.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

public class QuestionTiwenAty_ViewBinding implements Unbinder{
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private QuestionTiwenAty target;
    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View viewBack;
    private View viewLl1;
    private View viewLl2;
    private View viewBtn;

    public QuestionTiwenAty_ViewBinding(QuestionTiwenAty target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView;
        // otherwise the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionTiwenAty_ViewBinding(final QuestionTiwenAty target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
        target.iv_1 = Utils.findRequiredViewAsType(source,
            R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source,
            R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.et = Utils.findRequiredViewAsType(source,
            R.id.et, "field 'et'", MyEditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source,
            R.id.tv_num, "field 'tv_num'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        // DebouncingOnClickListener ignores a click that follows too soon after another, which
        // limits repeated submits from fast taps on btn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'Onclick'");
        viewLl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'Onclick'");
        viewLl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionTiwenAty target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.right_text = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.et = null;
        target.tv_num = null;
        target.recyclerView = null;

        // Removing the listeners drops their references to the activity held by the anonymous
        // classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLl1.setOnClickListener(null);
        viewLl1 = null;
        viewLl2.setOnClickListener(null);
        viewLl2 = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}
