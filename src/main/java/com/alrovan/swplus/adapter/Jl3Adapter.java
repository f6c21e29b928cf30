/*
 * Binds one string map per row to item_jl3 through BaseQuickAdapter's convert callback. Each row
 * shows the cy icon, a brand·industry name, a company or self-employed subtitle and a time range.
 * Beyond that, convert styles the tv_renzheng button from isCertified and registers it as a child
 * click target, so the hosting screen's item-child click listener receives taps on it.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class Jl3Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public Jl3Adapter() {
        super(R.layout.item_jl3);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Registering the child click here, on every bind, is what routes button taps to the
        // adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_renzheng);
        helper.setImageResource(R.id.iv_img,R.mipmap.icon_jl_cy);
        if(StringUtils.isNotEmpty(item.get("brand"))){
            helper.setText(R.id.tv_name,item.get("brand")+"·"+item.get("industryName"));
        }else{
            helper.setText(R.id.tv_name,item.get("industryName"));
        }
        if("2".equals(item.get("pioneerType"))){
            helper.setText(R.id.tv_name1,"个体经营");
        }else{
            helper.setText(R.id.tv_name1,item.get("companyName"));
        }
        if(StringUtils.isNotEmpty(item.get("startTime"))){
            helper.setText(R.id.tv_time,item.get("startTime")+" ~ "+item.get("endTime"));
        }else{
            helper.setText(R.id.tv_time,"");
        }
        // An empty or missing isCertified is styled like "0": blue background, white text and the
        // label asking to certify. "1" shows the certified label in grey, "2" the under-review
        // label on the ori background, and "3" the re-certify label. Any other non-empty value
        // leaves the button as the recycled view had it.
        if(StringUtils.isNotEmpty(item.get("isCertified"))){
            if("0".equals(item.get("isCertified"))){
                helper.setText(R.id.tv_renzheng,"去认证");
                helper.setBackgroundRes(R.id.tv_renzheng,R.drawable.blue_6_bg);
                helper.setTextColor(R.id.tv_renzheng, Color.parseColor("#ffffff"));
            }else if("1".equals(item.get("isCertified"))){
                helper.setText(R.id.tv_renzheng,"已认证");
                helper.setBackgroundRes(R.id.tv_renzheng,R.drawable.ll_hui8dp_bg);
                helper.setTextColor(R.id.tv_renzheng, Color.parseColor("#999999"));
            }else if("2".equals(item.get("isCertified"))){
                helper.setText(R.id.tv_renzheng,"审核中");
                helper.setBackgroundRes(R.id.tv_renzheng,R.drawable.ll_ori8dp_bg);
                helper.setTextColor(R.id.tv_renzheng, Color.parseColor("#ffffff"));
            }else if("3".equals(item.get("isCertified"))){
                helper.setText(R.id.tv_renzheng,"重新认证");
                helper.setBackgroundRes(R.id.tv_renzheng,R.drawable.blue_6_bg);
                helper.setTextColor(R.id.tv_renzheng, Color.parseColor("#ffffff"));
            }
        }else{
            helper.setText(R.id.tv_renzheng,"去认证");
            helper.setBackgroundRes(R.id.tv_renzheng,R.drawable.blue_6_bg);
            helper.setTextColor(R.id.tv_renzheng, Color.parseColor("#ffffff"));
        }
    }
}
