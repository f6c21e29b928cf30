/*
 * Shows a row of avatars from plain URL strings. Every item after the first is shifted left by a
 * -8dp margin, and the first is reset to no margin.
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

public class Headimg4Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Headimg4Adapter() {
        super(R.layout.item_headimg4);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.intoHead(item, (ImageView) helper.getView(R.id.iv_img));
        // Position 0 is reset to zero margin because a reused holder may still have the -8dp
        // offset.
        if (helper.getAdapterPosition() == 0) {
            setMargins(helper.getView(R.id.fr_item), 0, 0, 0, 0);
        } else {
            setMargins(helper.getView(R.id.fr_item), UIHelper.dpToPx(-8), 0, 0, 0);
        }
    }

    /**
     * Applies the margins only when the layout params are MarginLayoutParams; requestLayout makes
     * the in-place change take effect.
     */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

}
