/*
 * Fills item_livegift rows from string maps through BaseQuickAdapter, which inflates the layout
 * given to the constructor and calls convert for each bound item. convert copies giftNameRemark,
 * createTimeLabel and pointsRemark into three text views. It writes empty text when a value is
 * missing, so a recycled row never keeps an earlier gift's text.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class LiveGift1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public LiveGift1Adapter() {
        super(R.layout.item_livegift);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (StringUtils.isNotEmpty(item.get("giftNameRemark"))) {
            helper.setText(R.id.tv_name, item.get("giftNameRemark"));
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (StringUtils.isNotEmpty(item.get("createTimeLabel"))) {
            helper.setText(R.id.tv_time, item.get("createTimeLabel"));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        if (StringUtils.isNotEmpty(item.get("pointsRemark"))) {
            helper.setText(R.id.tv_name1, item.get("pointsRemark"));
        } else {
            helper.setText(R.id.tv_name1, "");
        }
    }

}
