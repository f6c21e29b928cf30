/*
 * Binds one comment row from a string map. The author area is either an anonymous placeholder or
 * the real avatar, name and membership badge, followed by content, star score and time. An
 * appointment details block appears only for rows whose itemType is "3" and that are not
 * anonymous. Because the holder is recycled, every view gets an explicit value or visibility on
 * each branch.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class CoachcommentAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public CoachcommentAdapter() {
        super(R.layout.item_comment_coach);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> dataBean) {
        // An anonymous comment shows a fixed name and a local avatar and never loads the server
        // avatar. Both badge and appointment block are hidden here, and the itemType check below
        // keeps the block hidden for anonymous comments.
        if("1".equals(dataBean.get("isAnonymous"))){
            baseViewHolder.setText(R.id.tv_name,"匿名用户");
            baseViewHolder.setImageResource(R.id.iv_head,R.mipmap.icon_comment_tx);
            baseViewHolder.setGone(R.id.ll_anzhu,false);
            baseViewHolder.setGone(R.id.iv_vip,false);
        }else {
            // Only non-anonymous rows load a remote avatar; the anonymous branch sets a local
            // mipmap, so a recycled row never keeps another user's picture.
            GlideUtils.into(dataBean.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
            if(StringUtils.isNotEmpty(dataBean.get("nickname"))) {
                baseViewHolder.setText(R.id.tv_name, dataBean.get("nickname"));
            }else {
                baseViewHolder.setText(R.id.tv_name, "");
            }
            // tempType picks the badge image: "0" shows icon_svip, "1" icon_vip and "2" icon_nvip;
            // any other value, or an empty one, removes the badge.
            if(StringUtils.isNotEmpty(dataBean.get("tempType"))) {
                if("0".equals(dataBean.get("tempType"))){
                    baseViewHolder.setVisible(R.id.iv_vip,true);
                    baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
                }else if("2".equals(dataBean.get("tempType"))){
                    baseViewHolder.setVisible(R.id.iv_vip,true);
                    baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
                }else if("1".equals(dataBean.get("tempType"))){
                    baseViewHolder.setVisible(R.id.iv_vip,true);
                    baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
                }else {
                    baseViewHolder.setGone(R.id.iv_vip,false);
                }
            }else {
                baseViewHolder.setGone(R.id.iv_vip,false);
            }
        }
        if(StringUtils.isNotEmpty(dataBean.get("content"))) {
            baseViewHolder.setText(R.id.tv_content, dataBean.get("content"));
        }else {
            baseViewHolder.setText(R.id.tv_content, "");
        }
        // A missing star count shows "0" rather than a blank, unlike the other text fields.
        if(StringUtils.isNotEmpty(dataBean.get("starNum"))) {
            baseViewHolder.setText(R.id.tv_star, dataBean.get("starNum"));
        }else {
            baseViewHolder.setText(R.id.tv_star, "0");
        }
        if(StringUtils.isNotEmpty(dataBean.get("createTimeLabel"))) {
            baseViewHolder.setText(R.id.tv_time, dataBean.get("createTimeLabel"));
        }else {
            baseViewHolder.setText(R.id.tv_time, "");
        }
        if(StringUtils.isNotEmpty(dataBean.get("itemType"))) {
            // The anonymity check is repeated here because the anonymous branch above hid
            // ll_anzhu. Without it, an anonymous type-3 comment would show the block again with
            // the booking details.
            if("3".equals(dataBean.get("itemType")) && !"1".equals(dataBean.get("isAnonymous"))){
                baseViewHolder.setVisible(R.id.ll_anzhu,true);
                if(StringUtils.isNotEmpty(dataBean.get("orderName"))) {
                    baseViewHolder.setText(R.id.tv_an_name, dataBean.get("orderName"));
                }else {
                    baseViewHolder.setText(R.id.tv_an_name, "");
                }
                if(StringUtils.isNotEmpty(dataBean.get("companyName"))) {
                    baseViewHolder.setText(R.id.tv_an_company, dataBean.get("companyName"));
                }else {
                    baseViewHolder.setText(R.id.tv_an_company, "");
                }
                if(StringUtils.isNotEmpty(dataBean.get("teamNum"))) {
                    // Team size is shown with a people suffix, so "5" becomes "5人".
                    baseViewHolder.setText(R.id.tv_an_num, dataBean.get("teamNum")+"人");
                }else {
                    baseViewHolder.setText(R.id.tv_an_num, "");
                }
                if(StringUtils.isNotEmpty(dataBean.get("appointmentTimeLabel"))) {
                    baseViewHolder.setText(R.id.tv_an_time, dataBean.get("appointmentTimeLabel"));
                }else {
                    baseViewHolder.setText(R.id.tv_an_time, "");
                }
            }else {
                // Any itemType other than "3", and any anonymous row, hides the block.
                baseViewHolder.setGone(R.id.ll_anzhu,false);
            }
        }else {
            baseViewHolder.setGone(R.id.ll_anzhu,false);
        }
    }
}
