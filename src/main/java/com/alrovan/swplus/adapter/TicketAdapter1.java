/*
 * Binds ticket-package rows, each a string map, into item_ticket1 list cells, and tracks which
 * single row is selected. convert first styles a row by whether its ticketNum is above zero, then
 * marks the selected row, then sets the price fields. Which price is the main one depends on the
 * stored tempType, and the couponPoints value given to the constructor controls which secondary
 * price shows. Call changeSelected to move the highlight, since convert reads mSelect on every
 * bind.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

//套票等适配器
public class TicketAdapter1 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until changeSelected is called.
     */
    int mSelect = 0;   //选中项
    /**
     * Fixed at construction and shared by every row, so one non-empty value swaps the secondary
     * price view in every cell.
     */
    String couponPoints;
    public TicketAdapter1( String couponPoints) {
        super(R.layout.item_ticket1);
        this.couponPoints=couponPoints;
    }

    /**
     * Redraws the whole list only when the position really changes, so tapping the row that is
     * already selected costs no rebind.
     */
    public void changeSelected(int positon) {
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> item) {
        holder.setText(R.id.tv_name, item.get("ticketTitle"));
        if (StringUtils.isNotEmpty(item.get("ticketRemark")))
            holder.setText(R.id.tv_tip, item.get("ticketRemark"));
        else
            holder.setText(R.id.tv_tip, item.get("ticketRemark"));
        // Strike-through marks the original price shown beside a lower best price.
        TextView tv= holder.getView(R.id.tv_vipprice2);
        tv.getPaint().setAntiAlias(true);

        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // ticketNum must parse as an integer, and any value of 0 or below greys the row and shows
        // iv_sq instead of the membership entry.
        if (Integer.parseInt(item.get("ticketNum")) <= 0) { //不可用
            holder.setGone(R.id.ll_ktvip,false);
            holder.setGone(R.id.ll_hd_vip,false);
            holder.setVisible(R.id.iv_sq,true);
            holder.setTextColor(R.id.tv_money, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
            holder.setBackgroundRes(R.id.ll_item, R.drawable.ll_f8_5dp);
        } else { //可用
            holder.setVisible(R.id.ll_ktvip,true);
            holder.setGone(R.id.iv_sq,false);
            holder.setBackgroundRes(R.id.ll_item, R.drawable.ll_fe_line_5dp);
            holder.setTextColor(R.id.tv_money, Color.parseColor("#ffff5844"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#ff000000"));
        }

        // Runs after the availability styling and overrides its background: a selected available
        // row gets the ll_f3d8a2 outline, while an unavailable row keeps the grey fill whether
        // selected or not.
        if (mSelect == holder.getAdapterPosition()) {
            if (Integer.parseInt(item.get("ticketNum")) <= 0) { //不可用
                holder.setBackgroundRes(R.id.ll_item, R.drawable.ll_f8_5dp);
            } else {
                holder.setBackgroundRes(R.id.ll_item, R.drawable.ll_f3d8a2_line_5dp);
            }
        } else if (Integer.parseInt(item.get("ticketNum")) <= 0) { //不可用
            holder.setBackgroundRes(R.id.ll_item, R.drawable.ll_f8_5dp);
        } else {
            holder.setBackgroundRes(R.id.ll_item, R.drawable.ll_fe_line_5dp);
        }

        // The listener is set again on every bind, so a recycled view always opens VipWebAty with
        // the current stored userId and type 2.
        holder.getView(R.id.iv_kt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, VipWebAty.class).putExtra("url",
                        "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType" +
                                "?hdcd=" + SharedPreferencesUtils.getString("userId", "")
                                + "&type=" + 2));
            }
        });
        // tempType 为 0 或 2 时按会员价展示，原价划线
        if (SharedPreferencesUtils.getInt("tempType", -1) == 0|| SharedPreferencesUtils.getInt("tempType", -1) == 2) {
            // Member pricing: the best price becomes the main price with the struck-through
            // ticketPrice beside it, and these calls override the visibility the availability
            // block set above.
            holder.setGone(R.id.ll_vipprice, false);
            holder.setGone(R.id.ll_ktvip, false);
            holder.setVisible(R.id.tv_vipprice2,true);
            if (Integer.parseInt(item.get("ticketNum")) <= 0) {
                holder.setGone(R.id.ll_hd_vip, false);
            } else {
                holder.setVisible(R.id.ll_hd_vip, true);
            }
            if("1".equals(item.get("vipHdPay"))) {
                holder.setText(R.id.tv_money, item.get("ticketBestPrice") + "慧豆");
            }else{
                holder.setText(R.id.tv_money, "¥" + item.get("ticketBestPrice"));
            }
            // A non-empty couponPoints replaces the struck-through price with tv_yhprice.
            if(StringUtils.isNotEmpty(couponPoints)){
                holder.setGone(R.id.tv_vipprice2,false);
                holder.setVisible(R.id.tv_yhprice,true);
            }else {
                holder.setVisible(R.id.tv_vipprice2,true);
                holder.setGone(R.id.tv_yhprice,false);
            }
            if("1".equals(item.get("hdPay"))) {
                holder.setText(R.id.tv_vipprice2, item.get("ticketPrice")  + "慧豆");
            }else{
                holder.setText(R.id.tv_vipprice2, "¥" + item.get("ticketPrice"));
            }
            // When both payment flags match, the saving is computed as a float, so ticketPrice
            // "30" and ticketBestPrice "25" append "5.0" followed by the unit; if ticketPrice is
            // lower than the best price, only the plain text is shown.
            if(item.get("hdPay").equals(item.get("vipHdPay"))) {
                if ("1".equals(item.get("hdPay"))) {
                    if (Float.parseFloat(item.get("ticketPrice")) < Float.parseFloat(item.get("ticketBestPrice"))) {
                        holder.setText(R.id.tv_hdvip_remark, "您已尊享会员优惠价格");
                    } else {
                        holder.setText(R.id.tv_hdvip_remark, "您已尊享会员优惠价格，为您节省了" + (Float.parseFloat(item.get("ticketPrice")) - Float.parseFloat(item.get("ticketBestPrice"))  + "慧豆门票"));
                    }
                }else{
                    if (Float.parseFloat(item.get("ticketPrice")) < Float.parseFloat(item.get("ticketBestPrice"))) {
                        holder.setText(R.id.tv_hdvip_remark, "您已尊享会员优惠价格");
                    } else {
                        holder.setText(R.id.tv_hdvip_remark, "您已尊享会员优惠价格，为您节省了" + (Float.parseFloat(item.get("ticketPrice")) - Float.parseFloat(item.get("ticketBestPrice"))  + "元门票"));
                    }
                }
            }else{
                // When the two flags differ, units cannot be subtracted, so the whole ticketPrice
                // is shown as the saving.
                holder.setText(R.id.tv_hdvip_remark, "您已尊享会员优惠价格，为您节省了" + item.get("ticketPrice")  + "元门票");
            }
        } else {
            // Other tempType values, including the -1 used when none is stored: ticketPrice is the
            // main price, the best price appears in ll_vipprice, and ll_hd_vip is always hidden.
            holder.setVisible(R.id.ll_vipprice, true);
            holder.setGone(R.id.tv_vipprice2,false);
            if (Integer.parseInt(item.get("ticketNum")) <= 0) {
                holder.setGone(R.id.ll_ktvip, false);
            } else {
                holder.setVisible(R.id.ll_ktvip, true);
            }
            holder.setGone(R.id.ll_hd_vip, false);
            if("1".equals(item.get("hdPay"))) {
                holder.setText(R.id.tv_money, item.get("ticketPrice") + "慧豆");
            }else{
                holder.setText(R.id.tv_money, "¥" + item.get("ticketPrice"));
            }
            if("1".equals(item.get("vipHdPay"))) {
                holder.setText(R.id.tv_vipprice, item.get("ticketBestPrice") + "慧豆");
            }else{
                holder.setText(R.id.tv_vipprice, "¥" + item.get("ticketBestPrice"));
            }

            // As in the member branch, a non-empty couponPoints hides the best-price block in
            // favour of tv_yhprice.
            if(StringUtils.isNotEmpty(couponPoints)){
                holder.setGone(R.id.ll_vipprice,false);
                holder.setVisible(R.id.tv_yhprice,true);
            }else {
                holder.setVisible(R.id.ll_vipprice,true);
                holder.setGone(R.id.tv_yhprice,false);
            }
        }
    }
}
