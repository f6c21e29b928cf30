/*
 * Binds goods maps to item_shop_live rows for a RecyclerView, showing the cover, name, optional
 * tag and price, plus a button whose look and label follow "isInChatroom". Button taps go to the
 * adapter's child-click listener, so the host decides what adding to or removing from the live
 * room does.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class ShopLiveAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShopLiveAdapter() {
        super(R.layout.item_shop_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.tv_btn);
        GlideUtils.into(item.get("goodsPoster"), (RoundedImageView) helper.getView(R.id.iv_cover));
        if (StringUtils.isNotEmpty(item.get("goodsName"))) {
            helper.setText(R.id.tv_name, item.get("goodsName"));
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Category "1" or a missing category hides ll_tag; any other value shows it.
        if (StringUtils.isNotEmpty(item.get("goodsCategory"))) {
//            如果是1不显示，其他情况下，显示
            if ("1".equals(item.get("goodsCategory"))) {
                helper.setGone(R.id.ll_tag, false);
            } else {
                helper.setVisible(R.id.ll_tag, true);
            }
        } else {
            helper.setGone(R.id.ll_tag, false);
        }
        if (StringUtils.isNotEmpty(item.get("cashAmount"))) {
            String num = item.get("cashAmount");
            // A trailing ".0" or ".00" is trimmed, so "30.0" with huidouCount "10" reads
            // "¥30+10慧豆".
            if (num.endsWith(".0")) {
                num = num.substring(0, num.length() - 2);
            } else if (num.endsWith(".00")) {
                num = num.substring(0, num.length() - 3);
            }
            if (StringUtils.isNotEmpty(item.get("huidouCount"))) {
                helper.setText(R.id.tv_price, "¥" + num + "+" + item.get("huidouCount") + "慧豆");
            } else {
                helper.setText(R.id.tv_price, "¥" + num);
            }
        } else {
            if (StringUtils.isNotEmpty(item.get("huidouCount"))) {
                helper.setText(R.id.tv_price, item.get("huidouCount") + "慧豆");
            } else {
                helper.setText(R.id.tv_price, "0");
            }
        }
        //0显示添加至直播间，其他显示从直播间下架
        if (StringUtils.isNotEmpty(item.get("isInChatroom"))) {
            // Every branch sets background, text colour and text together, because rows are reused
            // and a partial update would keep the other state's style. "0" or a missing value
            // gives the filled add button; any other value gives the outlined remove button.
            if ("0".equals(item.get("isInChatroom"))) {
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.green_shape_bg);
                helper.setTextColor(R.id.tv_btn, Color.parseColor("#ffffffff"));
                helper.setText(R.id.tv_btn, "添加至直播间");
            } else {
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.green_line_bg);
                helper.setTextColor(R.id.tv_btn, Color.parseColor("#28B8A1"));
                helper.setText(R.id.tv_btn, "从直播间下架");
            }
        } else {
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.green_shape_bg);
            helper.setTextColor(R.id.tv_btn, Color.parseColor("#ffffffff"));
            helper.setText(R.id.tv_btn, "添加至直播间");
        }

    }
}
