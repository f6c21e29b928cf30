/*
 * Binds one bill row per map to item_planetbill2, showing the time and a price with a leading
 * minus sign, and writes blank text for any missing field.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class PlanetBill2Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetBill2Adapter() {
        super(R.layout.item_planetbill2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (StringUtils.isNotEmpty(item.get("createDateLabel"))) {
            helper.setText(R.id.tv_time, item.get("createDateLabel"));
        } else {
            helper.setText(R.id.tv_time, "");
        }

        if (StringUtils.isNotEmpty(item.get("price"))) {
            // A price of "30" is shown as "-30"; the else branches write "" so a recycled row
            // never keeps an earlier item's text.
            helper.setText(R.id.tv_price, "-"+item.get("price"));
        } else {
            helper.setText(R.id.tv_price, "");
        }
    }
}
