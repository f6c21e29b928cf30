/*
 * Once the dialog exists in onStart, finds the sheet container of a BottomSheetDialog and sets its
 * layout height and peek height to getHeight(). It then puts the sheet in the expanded state so it
 * opens at full size.
 */
package com.alrovan.swplus.widget;

import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bottom sheet that opens fully expanded at the height its subclass gives in getHeight.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected abstract int getHeight();

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A null dialog or one of another type fails instanceof and is left untouched.
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        // The design library's sheet container id; a dialog without that view is left as it is.
        View sheet = dialog.findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        // getHeight is called twice on every start and should give the same pixel value both
        // times.
        params.height = getHeight();
        sheet.setLayoutParams(params);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // A peek height equal to the full height means collapsing cannot shrink the sheet, and
        // STATE_EXPANDED opens it fully at once.
        behavior.setPeekHeight(getHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
