/*
 * Lists order tickets from string maps as "name xN" with a yuan line total.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;

import java.math.BigDecimal;
import java.util.Map;

public class HdorderdetailAdapter1 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public HdorderdetailAdapter1() {
        super(R.layout.item_hdorder_detail1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        helper.setText(R.id.tv_title,item.get("ticketName")+" x"+item.get("ticketNum"));
        // ticketPrice and ticketNum must be decimal strings for the BigDecimal constructors. For
        // example, "12.50" times "2" prints ¥25.
        BigDecimal db = new BigDecimal(item.get("ticketPrice")).
                multiply(new BigDecimal(item.get("ticketNum")));

        helper.setText(R.id.tv_price ,"¥"+db.stripTrailingZeros().toPlainString());


    }
}
