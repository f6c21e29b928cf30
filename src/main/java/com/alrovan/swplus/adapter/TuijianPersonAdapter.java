/*
 * Fills a recommended-person row from a map of strings. Each call loads the avatar, sets the name,
 * remark and tip with empty-text fallbacks, and chooses a badge from tempType. It also switches
 * the action button between an add-friend look and a message look based on isFriend. The action
 * button and the avatar are child-click targets that the owning screen handles. The logic matches
 * TuijianPerson2Adapter, but the row layout is item_tuijianperson.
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

public class TuijianPersonAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public TuijianPersonAdapter() {
        // This is the row layout BaseQuickAdapter inflates before each convert call.
        super(R.layout.item_tuijianperson);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Both views report clicks through the adapter's child-click listener rather than the
        // row-level item click.
        helper.addOnClickListener(R.id.tv_send)
                .addOnClickListener(R.id.iv_head);
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_head));
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            helper.setText(R.id.tv_name, item.get("nickname"));
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // An empty string is set when the remark is absent, so a recycled row never shows a stale
        // remark.
        if(StringUtils.isNotEmpty(item.get("titleRemark"))) {
            helper.setText(R.id.tv_remake, item.get("titleRemark"));
        }else{
            helper.setText(R.id.tv_remake, "");
        }
        if (StringUtils.isNotEmpty(item.get("commonTip"))) {
            helper.setText(R.id.tv_tip1, item.get("commonTip"));
        } else {
            helper.setText(R.id.tv_tip1, "");
        }
        // Only the strings "0", "1" and "2" show a badge, each with its own icon. Anything else,
        // null included, makes the badge GONE.
        if("0".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
        }else if("1".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
        }else if("2".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip,true);
            helper.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
        }else{
            helper.setGone(R.id.iv_vip,false);
        }

        // isFriend must be exactly "1" for the message style. A missing key falls into the
        // add-friend style.
        if (!"1".equals(item.get("isFriend"))) {
            helper.setBackgroundRes(R.id.tv_send, R.drawable.tv_blue13_bg);
            helper.setTextColor(R.id.tv_send, Color.parseColor("#ffffff"));
            helper.setText(R.id.tv_send, "加好友");
            ((TextView) helper.getView(R.id.tv_send)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_addfriend, 0, 0, 0);
        } else {
            helper.setBackgroundRes(R.id.tv_send, R.drawable.tv_qianblue_bg);
            helper.setTextColor(R.id.tv_send, Color.parseColor("#333333"));
            helper.setText(R.id.tv_send, "发消息");
            ((TextView) helper.getView(R.id.tv_send)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

}
