/*
 * Fills rows of item_applyfriend2 from maps that describe a replier, through BaseQuickAdapter's
 * convert callback, which runs each time a row is bound. Head image, name, title remark and tip
 * are copied in with empty-text fallbacks. A badge is picked from replyerTempType, and the tv_send
 * button's look and label come from replayState. Taps on the head image and on the button are
 * registered as child clicks, so they go to the adapter's item-child click listener rather than
 * being handled here.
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

public class ApplyFriend2Adapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {


    public ApplyFriend2Adapter() {
        super(R.layout.item_applyfriend2);
    }


    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // Registered on every bind. The host's item-child click listener tells the two targets
        // apart by view id.
        helper.addOnClickListener(R.id.iv_head1,R.id.tv_send);
        GlideUtils.intoHead(item.get("replyerHeadUrl"),(ImageView) helper.getView(R.id.iv_head1));
        if (StringUtils.isNotEmpty(item.get("replyerNickname"))){
            helper.setText(R.id.tv_name1,item.get("replyerNickname"));
        }
        else{
            helper.setText(R.id.tv_name1,"");
        }
        if (StringUtils.isNotEmpty(item.get("replyerTitleRemark"))){
            helper.setText(R.id.tv_remake,item.get("replyerTitleRemark"));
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
        // replyerTempType "0", "2" and "1" each show a different badge. Any other value, or none,
        // hides iv_vip with GONE so it takes no space.
        if ("0".equals(item.get("replyerTempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
        }
        else if ("2".equals(item.get("replyerTempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
        }
        else if ("1".equals(item.get("replyerTempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
        }
        else{
            helper.setGone(R.id.iv_vip,false);
        }
        // Only replayState "2" switches to the light send-message style. Any other value, or a
        // missing one, falls back to the white-on-blue contact button.
        if (StringUtils.isNotEmpty(item.get("replayState"))){
            if ("2".equals(item.get("replayState"))){
                helper.setBackgroundRes(R.id.tv_send,R.drawable.tv_qianblue_bg);
                helper.setText(R.id.tv_send,"发消息");
                helper.setTextColor(R.id.tv_send, Color.parseColor("#333333"));
            }
            else{
                helper.setBackgroundRes(R.id.tv_send,R.drawable.tv_blue13_bg);
                helper.setTextColor(R.id.tv_send, Color.parseColor("#ffffff"));
                helper.setText(R.id.tv_send,"一键联系");
            }
        }
        else{
            helper.setBackgroundRes(R.id.tv_send,R.drawable.tv_blue13_bg);
            helper.setTextColor(R.id.tv_send, Color.parseColor("#ffffff"));
            helper.setText(R.id.tv_send,"一键联系");
        }
    }
}
