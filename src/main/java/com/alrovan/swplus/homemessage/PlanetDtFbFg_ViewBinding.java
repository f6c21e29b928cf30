/*
 * Binds the `PlanetDtFbFg` fields `et`, `tv_planet` and `recyclerView` from the fragment's
 * inflated view, and `unbind` nulls them again.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

/**
 * 圈子动态_发布
 */

public class PlanetDtFbFg_ViewBinding implements Unbinder {
    private PlanetDtFbFg target;

    public PlanetDtFbFg_ViewBinding(PlanetDtFbFg target, View source) {
        this.target = target;

        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MyEditText.class);
        target.tv_planet = Utils.findRequiredViewAsType(source, R.id.tv_planet, "field 'tv_planet'", TextView.class);
        // The field `recyclerView` is bound to the layout ID `recycler`, so the field name and the
        // ID differ.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlanetDtFbFg target = this.target;
        // Calling `unbind` a second time throws, because the target reference was already cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et =null;
        target.tv_planet =null;
        target.recyclerView =null;
    }
}
