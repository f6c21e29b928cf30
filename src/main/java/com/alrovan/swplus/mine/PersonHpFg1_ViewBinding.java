/*
 * Binds a PersonHpFg1's recycler_view to the view with that id under a given root, and unbind()
 * clears it once, throwing if called again.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PersonHpFg1_ViewBinding implements Unbinder {
    private PersonHpFg1 target;

    /**
     * Takes an explicit source root view, and the lookup fails if R.id.recycler_view is missing or
     * is not a RecyclerView.
     */
    public PersonHpFg1_ViewBinding(PersonHpFg1 target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonHpFg1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
    }
}
