/*
 * Binds the view with id img into OasflowFg.imageView, failing if it is missing or is not an
 * ImageView. unbind nulls that field and the stored target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OasflowFg_ViewBinding implements Unbinder {
    private OasflowFg target;

    public OasflowFg_ViewBinding(OasflowFg target,View view){
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(view, R.id.img, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        OasflowFg target = this.target;
        if(target == null) throw  new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageView = null;
    }

}
