/*
 * Shows a row of avatars from each map's "headImgUrl" value. The first item has no margin and each
 * later item gets a -8dp left margin. The override of onViewAttachedToWindow only calls the parent
 * method.
 */
package com.alrovan.swplus.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

public class Headimg5Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public Headimg5Adapter() {
        super(R.layout.item_headimg5);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_img));
        // The first item is reset to zero margin every time it is bound, because its holder may be
        // a reused one that still carries the -8dp offset.
        if (helper.getAdapterPosition() == 0) {
            setMargins(helper.getView(R.id.fr_item), 0, 0, 0, 0);
        } else {
            setMargins(helper.getView(R.id.fr_item), UIHelper.dpToPx(-8), 0, 0, 0);
        }
    }


    /**
     * Margins are changed only when the layout params are MarginLayoutParams; otherwise nothing
     * happens. requestLayout applies the in-place edit.
     */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
