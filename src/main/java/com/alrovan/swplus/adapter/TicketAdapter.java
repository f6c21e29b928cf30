/*
 * Binds one row per Tickets item through BaseQuickAdapter's layout-based convert callback. Each
 * row shows the ticket name, count over total, and two prices whose roles depend on the stored
 * tempType. The iv_jian and iv_jia buttons are registered as child click targets and hidden when
 * the count is not positive.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Tickets;
import com.alrovan.swplus.util.SharedPreferencesUtils;

public class TicketAdapter extends BaseQuickAdapter<Tickets, BaseViewHolder> {

    public TicketAdapter() {
        super(R.layout.item_ticket);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tickets item) {
        // Taps on iv_jian and iv_jia go to the adapter's item-child click listener, not to the row
        // click listener.
        helper.addOnClickListener(R.id.iv_jian, R.id.iv_jia);
        helper.setText(R.id.tv_name, item.getTicketTitle());
        // tv_num shows the current count and tv_num1 shows the total after a slash, for example 3
        // and "/10".
        helper.setText(R.id.tv_num, item.getTicketNum() + "");
        helper.setText(R.id.tv_num1, "/"+item.getTicketRootNum());
        // When the stored tempType is 0, the best price is the main price and the regular price is
        // struck through in grey, with iv_svip hidden. Any other value, including the -1 default,
        // swaps the two prices and shows iv_svip.
        if (SharedPreferencesUtils.getInt("tempType",-1) == 0){
            // stripTrailingZeros followed by toPlainString turns 12.50 into "12.5" and 100.00 into
            // "100" rather than "1E+2".
            helper.setText(R.id.tv_price, "¥" + item.getTicketBestPrice().stripTrailingZeros().toPlainString());
            helper.setText(R.id.tv_price1, "¥" + item.getTicketPrice().stripTrailingZeros().toPlainString());
            ((TextView) helper.getView(R.id.tv_price1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setTextColor(R.id.tv_price1, Color.parseColor("#cccccc"));
            helper.setGone(R.id.iv_svip,false);
        }else {
            helper.setText(R.id.tv_price, "¥" + item.getTicketPrice().stripTrailingZeros().toPlainString());
            // The paint flags are reset in this branch, since a recycled holder may still carry
            // the strike-through from the other branch.
            helper.setText(R.id.tv_price1, "¥" + item.getTicketBestPrice().stripTrailingZeros().toPlainString());
            ((TextView) helper.getView(R.id.tv_price1)).getPaint().setFlags(0);
            helper.setTextColor(R.id.tv_price1, Color.parseColor("#333333"));
            helper.setVisible(R.id.iv_svip,true);
        }

        // A count of zero or less hides iv_jian, iv_jia and tv_buynum with GONE. Otherwise all
        // three are made visible again, which restores them on recycled rows.
        if (item.getTicketNum() <= 0) {
            helper.setGone(R.id.iv_jian, false);
            helper.setGone(R.id.iv_jia, false);
            helper.setGone(R.id.tv_buynum, false);
        } else {
            helper.setVisible(R.id.iv_jian, true);
            helper.setVisible(R.id.iv_jia, true);
            helper.setVisible(R.id.tv_buynum, true);
        }
    }
}
