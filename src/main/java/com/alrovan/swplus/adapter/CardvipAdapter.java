/*
 * Binds membership-card rows from string maps into item_cardvip. cardStatus decides between an
 * activated look and an unused look. The activated look shows the bound phone number, masked; the
 * unused look shows the expiry label. Taps on the row's button go to the list's child-click
 * listener.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class CardvipAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public CardvipAdapter(){
        super(R.layout.item_cardvip);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> item) {
        // Registers btn with BaseQuickAdapter, so taps on it reach the child-click listener the
        // screen sets on this adapter.
        baseViewHolder.addOnClickListener(R.id.btn);
        // There are three paths: "1" means activated, any other non-empty value means unused, and
        // an empty or missing status also means unused. Only the non-empty unused path checks the
        // stored tempType to pick the button background.
        if(StringUtils.isNotEmpty(item.get("cardStatus"))){
            if("1".equals(item.get("cardStatus"))){
                //已使用
                baseViewHolder.setImageResource(R.id.iv_img,R.mipmap.icon_card_ylq);
                baseViewHolder.setBackgroundRes(R.id.btn,R.mipmap.icon_card_lybtn2);
                baseViewHolder.setText(R.id.tv_status,"已激活");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#226CFF"));
                baseViewHolder.setText(R.id.tv_bangding1,"已与");
                if(StringUtils.isNotEmpty(item.get("phone"))) {
                    // Masks the middle of the number. For example, 13812345678 becomes
                    // 138****5678. The phone must have at least four characters or substring
                    // throws; with fewer than seven characters the kept parts overlap.
                    baseViewHolder.setText(R.id.tv_bangding2,item.get("phone").substring(0, 3) + "****"+ item.get("phone").substring(item.get("phone").length() - 4));
                }else{
                    baseViewHolder.setText(R.id.tv_bangding2,"");
                }
                baseViewHolder.setText(R.id.tv_bangding3,"绑定");
            }else{
                //未使用
                baseViewHolder.setImageResource(R.id.iv_img,R.mipmap.icon_card_wlq);
                // tempType is read from shared preferences with a default of -1. Only 0 selects
                // the lybtn3 background; any other value, including a missing one, falls back to
                // lybtn1.
                if(SharedPreferencesUtils.getInt("tempType",-1) == 0){
                    baseViewHolder.setBackgroundRes(R.id.btn,R.mipmap.icon_card_lybtn3);
                }else{
                    baseViewHolder.setBackgroundRes(R.id.btn,R.mipmap.icon_card_lybtn1);
                }


                baseViewHolder.setText(R.id.tv_status,"未使用");
                baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#ff3f4041"));
                baseViewHolder.setText(R.id.tv_bangding1,"有效期至：");
                if(StringUtils.isNotEmpty(item.get("endTimeLabel"))) {
                    baseViewHolder.setText(R.id.tv_bangding2,item.get("endTimeLabel"));
                }else{
                    baseViewHolder.setText(R.id.tv_bangding2,"");
                }
                baseViewHolder.setText(R.id.tv_bangding3,"");
            }
        }else{
            //未使用
            baseViewHolder.setImageResource(R.id.iv_img,R.mipmap.icon_card_wlq);
            baseViewHolder.setBackgroundRes(R.id.btn,R.mipmap.icon_card_lybtn1);

            baseViewHolder.setText(R.id.tv_status,"未使用");
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#ff3f4041"));
            baseViewHolder.setText(R.id.tv_bangding1,"有效期至：");
            if(StringUtils.isNotEmpty(item.get("endTimeLabel"))) {
                baseViewHolder.setText(R.id.tv_bangding2,item.get("endTimeLabel"));
            }else{
                baseViewHolder.setText(R.id.tv_bangding2,"");
            }
            baseViewHolder.setText(R.id.tv_bangding3,"");
        }
    }
}
