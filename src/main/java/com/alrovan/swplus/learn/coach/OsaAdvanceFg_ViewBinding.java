/*
 * Binds five views of OsaAdvanceFg by id: the picture container, the rounded picture, the name
 * field, the add-row layout and the row list. Each lookup throws if its view is missing or has the
 * wrong type, and the quoted field name appears in that error. unbind nulls all five fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class OsaAdvanceFg_ViewBinding implements Unbinder {
    private OsaAdvanceFg target;

    /**
     * The fragment's onCreateView later reads these fields right away, so the binding must run
     * before the field accesses there.
     */
    public OsaAdvanceFg_ViewBinding(OsaAdvanceFg target, View view) {
        this.target = target;
        target.rl = Utils.findRequiredViewAsType(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.iv_sign = Utils.findRequiredViewAsType(view, R.id.iv_sign, "field 'iv_sign'", RoundedImageView.class);
        target.et_name = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'et_name'", EditText.class);
        target.ll_add = Utils.findRequiredViewAsType(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(view, R.id.mylistview, "field 'listView'", MyListView.class);
    }

    @Override
    public void unbind() {
        OsaAdvanceFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the null check above catches any repeated unbind.
        this.target = null;
        target.rl = null;
        target.iv_sign = null;
        target.et_name = null;
        target.ll_add = null;
        target.listView = null;
    }
}
