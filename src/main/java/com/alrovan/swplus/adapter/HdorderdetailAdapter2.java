/*
 * Binds ticket choices on an order screen from string maps. Each row shows a title, a selection
 * mark, a tip, a unit price and an optional count. Which price, tip and pay unit appear depends on
 * the stored tempType (0 or 2 versus anything else) and on whether the row is the main ticket.
 * Taps on the selection mark and on tv_fennum are reported to the adapter's child-click listener.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class HdorderdetailAdapter2 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public HdorderdetailAdapter2() {
        super(R.layout.item_hdorder_detail2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.iv_xuanze);
        helper.addOnClickListener(R.id.tv_fennum);

        helper.setText(R.id.tv_name,item.get("ticketTitle"));

        // Required tickets always show the selected mark. Optional ones show the unselected mark
        // only for isSelect "0", and the selected mark for any other value, including a missing
        // one.
        if("1".equals(item.get("isRequire"))){ //必选的（必选的就没有+-.只有单选）
            helper.setImageResource(R.id.iv_xuanze,R.mipmap.icon_tk_xz2);
        }else{
            if("0".equals(item.get("isSelect"))){
                helper.setImageResource(R.id.iv_xuanze,R.mipmap.icon_tk_wxz);
            }else{
                helper.setImageResource(R.id.iv_xuanze,R.mipmap.icon_tk_xz2);
            }
        }

        // tempType is read with default -1, so a missing value follows the non-0/2 path and shows
        // tips instead of vipTips.
        if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2) {//svip会员
            if(StringUtils.isNotEmpty(item.get("vipTips"))){
                helper.setText(R.id.tv_tip,item.get("vipTips"));
            }else{
                helper.setText(R.id.tv_tip,"");
            }
        }else{
            if(StringUtils.isNotEmpty(item.get("tips"))){
                helper.setText(R.id.tv_tip,item.get("tips"));
            }else{
                helper.setText(R.id.tv_tip,"");
            }
        }

        // A row counts as the main ticket whenever maintk is non-empty; the value itself is not
        // used here.
        if(StringUtils.isNotEmpty(item.get("maintk"))){//是主票
            // The main ticket never shows tv_fennum.
            helper.setGone(R.id.tv_fennum,false);
            if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){//svip会员
                // On this path vipHdPay must be present, since equals is called on the map value.
                // "1" shows ticketBestPrice in points per person; otherwise it is shown in yuan
                // per person.
                if(item.get("vipHdPay").equals("1")){
                    helper.setText(R.id.tv_price, item.get("ticketBestPrice") +"慧豆/人");
                }else {
                    helper.setText(R.id.tv_price, "¥" +item.get("ticketBestPrice") +"/人");
                }
                helper.setGone(R.id.ll_vipprice,false);
            }else{
                // For other tempType values the main ticket shows its own price plus the best
                // price in ll_vipprice, each in points or yuan according to hdPay and vipHdPay, so
                // both keys must be present.
                helper.setVisible(R.id.ll_vipprice,true);
                if(item.get("hdPay").equals("1")){
                    helper.setText(R.id.tv_price, item.get("ticketPrice") +"慧豆/份");
                }else {
                    helper.setText(R.id.tv_price, "¥" +item.get("ticketPrice") +"/份");
                }
                if(item.get("vipHdPay").equals("1")){
                    helper.setText(R.id.tv_vipprice, item.get("ticketBestPrice") +"慧豆/份");
                }else {
                    helper.setText(R.id.tv_vipprice, "¥" +item.get("ticketBestPrice") +"/份");
                }
            }
            // buycount "1" hides tv_count. Any other value, including a missing one, shows "x "
            // plus the value, for example "x 5".
            if("1".equals(item.get("buycount"))){//最大购买数为1的不显示
                helper.setGone(R.id.tv_count,false);
            }else{
                helper.setVisible(R.id.tv_count,true);
                helper.setText(R.id.tv_count,"x "+item.get("buycount"));
            }

        }else{  //不是主票

            // A non-main ticket shows tv_fennum only when it is not required, and it never shows
            // the second price row.
            if("1".equals(item.get("isRequire"))){//必选的
                helper.setGone(R.id.tv_fennum,false);
            }else{
                helper.setVisible(R.id.tv_fennum,true);
            }

            if("1".equals(item.get("buycount"))){//最大购买数为1的不显示
                helper.setGone(R.id.tv_count,false);
            }else{
                helper.setVisible(R.id.tv_count,true);
                helper.setText(R.id.tv_count,"x "+item.get("buycount"));
            }
            helper.setGone(R.id.ll_vipprice,false);
            // Only one price is shown: ticketBestPrice chosen by vipHdPay for tempType 0 or 2,
            // otherwise ticketPrice chosen by hdPay, always with the /份 suffix.
            if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){//svip会员
                if(item.get("vipHdPay").equals("1")){
                    helper.setText(R.id.tv_price, item.get("ticketBestPrice") +"慧豆/份");
                }else {
                    helper.setText(R.id.tv_price, "¥" +item.get("ticketBestPrice") +"/份");
                }
            }else{
                if(item.get("hdPay").equals("1")){
                    helper.setText(R.id.tv_price, item.get("ticketPrice") +"慧豆/份");
                }else {
                    helper.setText(R.id.tv_price, "¥" +item.get("ticketPrice") +"/份");
                }
            }


        }


    }
}
