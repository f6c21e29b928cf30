/*
 * Shows a ranked hot-search list with BaseQuickAdapter, filling item_hotsearch from maps holding
 * objectTitle and objectName. The first three rows show a rank icon, and later rows show a rank
 * number.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class HotsearchAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public HotsearchAdapter() {
        super(R.layout.item_hotsearch);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Rows 0 to 2 show one of three icons with the number text hidden, and later rows do the
        // reverse. Both views are set in every branch because recycled holders keep the previous
        // row's visibility. setGone with false removes tv1 from layout.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.iv1, true);
            helper.setGone(R.id.tv1, false);
            helper.setImageResource(R.id.iv1, R.mipmap.icon_hots1);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setVisible(R.id.iv1, true);
            helper.setGone(R.id.tv1, false);
            helper.setImageResource(R.id.iv1, R.mipmap.icon_hots2);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setVisible(R.id.iv1, true);
            helper.setGone(R.id.tv1, false);
            helper.setImageResource(R.id.iv1, R.mipmap.icon_hots3);
        } else {
            helper.setVisible(R.id.tv1, true);
            helper.setGone(R.id.iv1, false);
            // The shown rank is one-based: adapter position 3 shows "4".
            helper.setText(R.id.tv1, helper.getAdapterPosition() + 1 + "");
        }

        // Missing titles or names clear the text instead of leaving a recycled row's text.
        if (StringUtils.isNotEmpty(item.get("objectTitle"))) {
            helper.setText(R.id.tv_title, item.get("objectTitle"));
        } else {
            helper.setText(R.id.tv_title, "");
        }
        if (StringUtils.isNotEmpty(item.get("objectName"))) {
            helper.setText(R.id.tv_remark, item.get("objectName"));
        } else {
            helper.setText(R.id.tv_remark, "");
        }
    }
}
