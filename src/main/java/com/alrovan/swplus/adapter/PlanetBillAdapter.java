/*
 * Binds one incoming bill row per map to item_planetbill1: the time, the source title prefixed
 * with "来自", and a price prefixed with a plus sign. Each field falls back to an empty string when
 * it is absent or empty.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class PlanetBillAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetBillAdapter() {
        super(R.layout.item_planetbill1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (StringUtils.isNotEmpty(item.get("createDateLabel"))) {
            helper.setText(R.id.tv_time, item.get("createDateLabel"));
        } else {
            helper.setText(R.id.tv_time, "");
        }

        if (StringUtils.isNotEmpty(item.get("title"))) {
            helper.setText(R.id.tv_name, "来自"+item.get("title"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (StringUtils.isNotEmpty(item.get("price"))) {
            // A price of "30" becomes "+30", where PlanetBill2Adapter would show "-30".
            helper.setText(R.id.tv_price, "+"+item.get("price"));
        } else {
            helper.setText(R.id.tv_price, "");
        }
    }
}
