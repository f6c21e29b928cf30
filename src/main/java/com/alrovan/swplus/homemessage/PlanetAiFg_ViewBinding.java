/*
 * ButterKnife binder for PlanetAiFg. The constructor looks up four views in source and assigns
 * them to the fragment's fields, failing if any view is missing or has the wrong type. unbind
 * nulls those fields and drops the target, so calling it a second time throws.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PlanetAiFg_ViewBinding implements Unbinder {
    private PlanetAiFg target;

    public PlanetAiFg_ViewBinding(PlanetAiFg target, View source) {
        this.target = target;
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.ll_begin = Utils.findRequiredViewAsType(source, R.id.ll_begin, "field 'll_begin'", LinearLayout.class);
        target.ll_fx = Utils.findRequiredViewAsType(source, R.id.ll_fx, "field 'll_fx'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlanetAiFg target = this.target;
        // A cleared target marks bindings already released, so a repeated unbind fails instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.recycler_view = null;
        target.ll_begin = null;
        target.ll_fx = null;
    }
}
