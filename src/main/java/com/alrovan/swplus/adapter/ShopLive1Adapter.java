/*
 * Binds goods maps to item_shop_live rows for a RecyclerView through BaseQuickAdapter, showing the
 * cover, name, an optional tag and a combined price, with a fixed "去看看" button whose taps go to
 * the host's child-click listener.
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

public class ShopLive1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShopLive1Adapter() {
        super(R.layout.item_shop_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Registering tv_btn here routes its taps to the adapter's item child click listener
        // rather than handling them in the row.
        helper.addOnClickListener(R.id.tv_btn);
        GlideUtils.into(item.get("goodsPoster"), (RoundedImageView) helper.getView(R.id.iv_cover));
        if (StringUtils.isNotEmpty(item.get("goodsName"))) {
            helper.setText(R.id.tv_name, item.get("goodsName"));
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // ll_tag is hidden for category "1" and for a missing category, and shown otherwise.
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
            if (num.endsWith(".0")) {
                num = num.substring(0, num.length() - 2);
            } else if (num.endsWith(".00")) {
                num = num.substring(0, num.length() - 3);
            }
            // For example, cashAmount "12.00" with huidouCount "5" gives "¥12+5慧豆", and neither
            // key gives "0".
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

        // The button style is set on every bind so a reused row always shows the same filled green
        // look and label.
        helper.setBackgroundRes(R.id.tv_btn, R.drawable.green_shape_bg);
        helper.setTextColor(R.id.tv_btn, Color.parseColor("#ffffffff"));
        helper.setText(R.id.tv_btn, "去看看");
    }
}
