/*
 * Renders visitor rows from string maps through BaseQuickAdapter, binding avatar, name, remark and
 * time, a membership badge chosen by tempType and a send button styled by isFriend. Taps on the
 * send button reach the adapter's item-child click listener rather than this class.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class FangkeAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {


    public FangkeAdapter() {
        super(R.layout.item_fangke);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String > item) {

        // Registers tv_send as a child view, so its taps go to the listener set with
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_send);


        ImageView iv_img=helper.getView(R.id.iv_head);

        GlideUtils.intoHead(item.get("headImgUrl"),iv_img);
        if (StringUtils.isNotEmpty(item.get("nickname"))){
            helper.setText(R.id.tv_name,item.get("nickname"));
        }else {
            helper.setText(R.id.tv_name,"");
        }

        if (StringUtils.isNotEmpty(item.get("titleRemark"))){
            helper.setText(R.id.tv_remake,item.get("titleRemark"));
        }else {
            helper.setText(R.id.tv_remake,"");
        }

        if (StringUtils.isNotEmpty(item.get("createtimeLabel"))){
            helper.setText(R.id.tv_time,item.get("createtimeLabel"));
        }else {
            helper.setText(R.id.tv_time,"");
        }


        // tempType "0", "1" and "2" each show a different badge icon; any other value, including a
        // missing one, hides the badge.
        if ("0".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
        }else if ("1".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
        }else if ("2".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
        }else {
            helper.setGone(R.id.iv_vip,false);
        }

        // Any value other than "1", including a missing one, counts as not a friend and shows the
        // blue add-friend style with its left icon.
        if (!"1".equals(item.get("isFriend"))){
            helper.setBackgroundRes(R.id.tv_send,R.drawable.tv_blue13_bg);
            helper.setText(R.id.tv_send,"加好友");
            helper.setTextColor(R.id.tv_send, Color.parseColor("#ffffff"));
           TextView tv_send = helper.getView(R.id.tv_send);
            tv_send.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_addfriend,0,0,0);

        }else {
            helper.setBackgroundRes(R.id.tv_send,R.drawable.tv_qianblue_bg);
            helper.setText(R.id.tv_send,"发消息");
            helper.setTextColor(R.id.tv_send, Color.parseColor("#333333"));
            TextView tv_send = helper.getView(R.id.tv_send);
            // Clears the compound icon so a recycled row that previously showed add-friend does
            // not keep it.
            tv_send.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }



    }
}
