/*
 * Binds channel member rows from string maps into item_channel_member. Each row shows the avatar
 * and the nickname, a badge icon chosen by tempType, a role tag chosen by chairType, and a title
 * remark. The role tag and a second icon are shown or hidden per row, because views are reused.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class ChannelMemberAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public ChannelMemberAdapter(){
        super(R.layout.item_channel_member);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> item) {
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.setText(R.id.tv_name,item.get("nickname"));

        // tempType "0", "1" and "2" each pick their own badge icon; any other or missing value
        // hides the badge with GONE.
        if("0".equals(item.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
        }else if("2".equals(item.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
        }else if("1".equals(item.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
        }else{
            baseViewHolder.setGone(R.id.iv_vip,false);
        }

        // iv_shou is hidden first, and only chairType "20" shows it again, together with the
        // new-member tag in orange. Values "1", "2" and "3" show a role tag in blue. "0", any
        // unknown value, or a missing value hides the tag.
        if(StringUtils.isNotEmpty(item.get("chairType"))){
            baseViewHolder.setVisible(R.id.tv_tag,true);
            baseViewHolder.setGone(R.id.iv_shou,false);

            if("0".equals(item.get("chairType"))){
                baseViewHolder.setGone(R.id.tv_tag,false);
            }else if("2".equals(item.get("chairType"))){

                baseViewHolder.setText(R.id.tv_tag,"名誉会长");
                baseViewHolder.setTextColor(R.id.tv_tag, Color.parseColor("#FF226CFF"));
            }else if("1".equals(item.get("chairType"))){
                baseViewHolder.setText(R.id.tv_tag,"会长");
                baseViewHolder.setTextColor(R.id.tv_tag, Color.parseColor("#FF226CFF"));
            }else if("3".equals(item.get("chairType"))){
                baseViewHolder.setText(R.id.tv_tag,"执行会长");
                baseViewHolder.setTextColor(R.id.tv_tag, Color.parseColor("#FF226CFF"));
            }else if("20".equals(item.get("chairType"))){
                baseViewHolder.setText(R.id.tv_tag,"新成员");
                baseViewHolder.setTextColor(R.id.tv_tag, Color.parseColor("#FFF5902C"));
                baseViewHolder.setVisible(R.id.iv_shou,true);
            }else{
                baseViewHolder.setGone(R.id.tv_tag,false);
                baseViewHolder.setGone(R.id.iv_shou,false);
            }
        }else{
            baseViewHolder.setGone(R.id.tv_tag,false);
            baseViewHolder.setGone(R.id.iv_shou,false);
        }
        // Falls back to an empty string so a recycled row doesn't show the previous member's
        // remark.
        if(StringUtils.isNotEmpty(item.get("titleRemark"))) {
            baseViewHolder.setText(R.id.tv_titleremark,item.get("titleRemark"));
        }else{
            baseViewHolder.setText(R.id.tv_titleremark,"");
        }
    }



}
