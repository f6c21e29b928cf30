/*
 * Assigns ApplyFg1.recycler_view from the given source view, throwing if the id is missing or the
 * view is not a RecyclerView; unbind clears the field and throws on a second call, because target
 * is nulled the first time.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ApplyFg1_ViewBinding implements Unbinder {
    private ApplyFg1 target;

    public ApplyFg1_ViewBinding(ApplyFg1 target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplyFg1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
    }
}
