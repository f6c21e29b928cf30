/*
 * Binds one of four row shapes from the item_applyfriend layout, chosen by each map's itemType. An
 * absent or empty itemType shows ll_1, a request row filled from the asker fields. "1" shows only
 * tv_2, "3" shows only ll_empty_friend, and any other value shows ll_2, a person row with a badge
 * and an add-friend button. Each branch sets all four containers, because BaseQuickAdapter
 * recycles rows and any view left untouched would keep the visibility from a previous item.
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

public class ApplyFriendAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {


    public ApplyFriendAdapter() {
        super(R.layout.item_applyfriend);
    }


    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // All five click targets are registered on every bind, whichever branch shows them. The
        // host's item-child click listener picks the action by view id.
        helper.addOnClickListener(R.id.iv_head,R.id.iv_head1,R.id.tv_send,R.id.iv_cha,R.id.iv_dui);
        if (StringUtils.isNotEmpty(item.get("itemType"))){
            // tv_2 is shown with setVisible. Hidden containers use setGone with false, which
            // removes them from layout instead of only making them invisible.
            if ("1".equals(item.get("itemType"))){
                helper.setGone(R.id.ll_1,false);
                helper.setGone(R.id.ll_2,false);
                helper.setVisible(R.id.tv_2,true);
                helper.setGone(R.id.ll_empty_friend,false);
            }
            else if ("3".equals(item.get("itemType"))){
                helper.setGone(R.id.ll_1,false);
                helper.setGone(R.id.ll_2,false);
                helper.setGone(R.id.tv_2,false);
                helper.setVisible(R.id.ll_empty_friend,true);
            }
            else{
                helper.setGone(R.id.ll_1,false);
                helper.setVisible(R.id.ll_2,true);
                helper.setGone(R.id.tv_2,false);
                helper.setGone(R.id.ll_empty_friend,false);
                // The head value goes to GlideUtils.intoHead as it is, with no emptiness check,
                // unlike the text fields below.
                GlideUtils.intoHead(item.get("headImgUrl"),(ImageView) helper.getView(R.id.iv_head1));
                if (StringUtils.isNotEmpty(item.get("nickname"))){
                    helper.setText(R.id.tv_name1,item.get("nickname"));
                }
                else{
                    helper.setText(R.id.tv_name1,"");
                }
                if (StringUtils.isNotEmpty(item.get("titleRemark"))){
                    helper.setText(R.id.tv_remake,item.get("titleRemark"));
                }
                else{
                    helper.setText(R.id.tv_remake,"");
                }
                if (StringUtils.isNotEmpty(item.get("commonTip"))){
                    helper.setText(R.id.tv_tip1,item.get("commonTip"));
                }
                else{
                    helper.setText(R.id.tv_tip1,"");
                }
                // Same badge mapping as the replier rows: "0", "2" and "1" pick distinct icons,
                // and anything else hides iv_vip.
                if ("0".equals(item.get("tempType"))){
                    helper.setVisible(R.id.iv_vip,true);
                    helper.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
                }
                else if ("2".equals(item.get("tempType"))){
                    helper.setVisible(R.id.iv_vip,true);
                    helper.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
                }
                else if ("1".equals(item.get("tempType"))){
                    helper.setVisible(R.id.iv_vip,true);
                    helper.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
                }
                else{
                    helper.setGone(R.id.iv_vip,false);
                }

                // The button's background, colour, text and left icon are all set on every bind,
                // so nothing from a recycled row carries over.
                helper.setBackgroundRes(R.id.tv_send,R.drawable.tv_blue13_bg);
                helper.setTextColor(R.id.tv_send, Color.parseColor("#ffffff"));
                helper.setText(R.id.tv_send,"加好友");
                ((TextView)helper.getView(R.id.tv_send)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_addfriend,0,0,0);
            }
        }
        else{
            // Request row: only ll_1 is visible. The asker's head, name, job line, remark and tip
            // are filled in with empty-text fallbacks.
            helper.setVisible(R.id.ll_1,true);
            helper.setGone(R.id.ll_2,false);
            helper.setGone(R.id.tv_2,false);
            helper.setGone(R.id.ll_empty_friend,false);



            GlideUtils.intoHead(item.get("askerHeadUrl"),(ImageView) helper.getView(R.id.iv_head));
            if (StringUtils.isNotEmpty(item.get("askerNickname"))){
                helper.setText(R.id.tv_name,item.get("askerNickname"));
            }
            else{
                helper.setText(R.id.tv_name,"");
            }
            if (StringUtils.isNotEmpty(item.get("askerTitleRemark"))){
                helper.setText(R.id.tv_job,item.get("askerTitleRemark"));
            }
            else{
                helper.setText(R.id.tv_job,"");
            }
            if (StringUtils.isNotEmpty(item.get("remark"))){
                helper.setText(R.id.tv_remark,item.get("remark"));
            }
            else{
                helper.setText(R.id.tv_remark,"");
            }
            if (StringUtils.isNotEmpty(item.get("commonTip"))){
                helper.setText(R.id.tv_tip,item.get("commonTip"));
            }
            else{
                helper.setText(R.id.tv_tip,"");
            }


        }
    }
}
