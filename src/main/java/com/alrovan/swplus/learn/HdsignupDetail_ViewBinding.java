/*
 * Connects HdsignupDetail to its layout: it looks up the four views the activity uses and routes
 * clicks on back and ll_person to its Onclick. Construct it once the content view is set; unbind
 * clears those fields and listeners and may be called only once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class HdsignupDetail_ViewBinding implements Unbinder {
    private HdsignupDetail target;

    private View backView;
    private View personView;

    public HdsignupDetail_ViewBinding(HdsignupDetail target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public HdsignupDetail_ViewBinding(final HdsignupDetail target, View source) {
        this.target = target;

        View view;
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Kept in fields only so that unbind can detach the listeners later.
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView = view;
        // The debouncing listener drops a second click arriving right after the first, which
        // prevents opening the same page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_person, "method 'Onclick'");
        personView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HdsignupDetail target = this.target;
        // A second unbind finds target already null and fails loudly rather than acting on a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_head = null;
        target.tv_name = null;
        target.tv_type = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
        personView.setOnClickListener(null);
        personView = null;
    }
}
