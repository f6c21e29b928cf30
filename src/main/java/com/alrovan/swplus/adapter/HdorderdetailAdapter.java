/*
 * Lists purchased tickets as "title xN" with the line total. The total is shown either in points
 * or in yuan, depending on the stored tempType and the ticket's pay flags.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.TicketbuyBean;
import com.alrovan.swplus.util.SharedPreferencesUtils;

import java.math.BigDecimal;

public class HdorderdetailAdapter extends BaseQuickAdapter<TicketbuyBean, BaseViewHolder> {

    public HdorderdetailAdapter() {
        super(R.layout.item_hdorder_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketbuyBean item) {

        helper.setText(R.id.tv_title,item.getTicketTitle()+" x"+item.getTicketNum());
        // The line total is price times quantity. For example, 9.90 and 2 give 19.80, printed as
        // 19.8 after stripTrailingZeros, and toPlainString keeps 100 from printing as 1E+2.
        BigDecimal db =item.getTicketPrice().multiply(new BigDecimal("" + item.getTicketNum()));

        // tempType is read with default -1, so when nothing is stored hdPay decides; for 0 or 2
        // vipHdPay decides instead.
        if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){//svip会员
            if(1==item.getVipHdPay()) {
                helper.setText(R.id.tv_price ,db.stripTrailingZeros().toPlainString()+"慧豆");
            }else{
                helper.setText(R.id.tv_price ,"¥"+db.stripTrailingZeros().toPlainString());
            }
        }else{
            if(1==item.getHdPay()) {
                helper.setText(R.id.tv_price ,db.stripTrailingZeros().toPlainString()+"慧豆");
            }else{
                helper.setText(R.id.tv_price ,"¥"+db.stripTrailingZeros().toPlainString());
            }
        }

    }
}
