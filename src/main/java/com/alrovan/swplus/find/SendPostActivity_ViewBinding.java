/*
 * Wires SendPostActivity's views. The two-argument constructor finds each required view in source
 * by id, casts it to the field's type and assigns it to the target. For back and right_text it
 * also installs a DebouncingOnClickListener that forwards to target.Onclick. The one-argument
 * constructor uses the window's decor view as source. unbind clears everything and may run only
 * once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.TEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SendPostActivity_ViewBinding implements Unbinder {
    private SendPostActivity target;

    /**
     * These views are kept so unbind can remove the click listeners installed on them.
     */
    private View rightTextClickView;       private View backClickView;

    public SendPostActivity_ViewBinding(SendPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendPostActivity_ViewBinding(final SendPostActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and findRequiredView reports it when
        // the id is missing from source.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        rightTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // Views without click handling are found and cast in one step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.et_lianjie = Utils.findRequiredViewAsType(source, R.id.et_lianjie, "field 'et_lianjie'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
        target.tv_biaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tv_biaoqian'", TextView.class);
    }

    @Override
    public void unbind() {
        SendPostActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.right_text = null;
        target.title = null;
        target.code = null;
        target.et_content = null;
        target.recyclerView = null;
        target.et_lianjie = null;
        target.tv_num = null;
        target.id_flowlayout = null;
        target.tv_biaoqian = null;

        // Removing the listeners stops the views from holding callbacks into the activity after
        // unbinding.
        backClickView.setOnClickListener(null);
        backClickView = null;
        rightTextClickView.setOnClickListener(null);
        rightTextClickView = null;
    }
}
