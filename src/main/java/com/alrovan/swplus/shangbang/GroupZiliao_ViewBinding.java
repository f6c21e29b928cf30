/*
 * Connects GroupZiliao's annotated fields and its Onclick handler to the views of the inflated
 * layout. The constructor looks up each required view by id, assigns it to the matching target
 * field and, for back, right_text and iv_touxiang, installs a debouncing click listener that
 * forwards to target.Onclick. unbind() reverses this once, nulling the target's fields and
 * detaching the listeners.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class GroupZiliao_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value means the bindings are already gone.
     */
    private GroupZiliao target;
    /**
     * The clickable views are kept so unbind() can remove their listeners, including back, which
     * has no field on the target.
     */
    private View viewRightText;
    private View viewIvTouxiang;
    private View viewBack;

    public GroupZiliao_ViewBinding(GroupZiliao target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());

    }

    public GroupZiliao_ViewBinding(final GroupZiliao target, View source) {

        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // findRequiredView throws if the id is absent, using the description string in its error
        // message.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        viewRightText = view;
        // The debouncing listener forwards to Onclick, which switches on the view id to pick the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang' and method 'Onclick'");
        target.iv_touxiang = Utils.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
        viewIvTouxiang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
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
        GroupZiliao target = this.target;
        // A second unbind() fails here instead of dereferencing the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.right_text = null;
        target.iv_touxiang = null;
        target.et_name = null;
        target.tv_num = null;
        target.et_content = null;


        // Removing the listeners drops their references to the target activity.
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewIvTouxiang.setOnClickListener(null);
        viewIvTouxiang = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
