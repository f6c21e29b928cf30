/*
 * Shows a row of avatars taken from each map's "headImgUrl" value. Every item except the first
 * gets a left margin of -8dp, which shifts it left onto its neighbour, and the first gets no
 * margin.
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

public class Headimg3Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    public Headimg3Adapter() {
        super(R.layout.item_headimg3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_img));
        // The zero margin is set explicitly because a reused holder may still carry the -8dp
        // margin from another position.
        if (helper.getAdapterPosition() == 0) {
            setMargins(helper.getView(R.id.fr_item), 0, 0, 0, 0);
        } else {
            setMargins(helper.getView(R.id.fr_item), UIHelper.dpToPx(-8), 0, 0, 0);
        }
    }


    /**
     * Margins change only when the view's layout params support them; otherwise the call does
     * nothing. requestLayout is needed because editing the params in place does not trigger a new
     * layout.
     */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

}
