/*
 * BaseQuickAdapter over gift maps that fills an item_liwu row in convert. Each text falls back to
 * an empty string when its field is empty, so a recycled row never keeps another gift's text. The
 * received-date and validity lines get their labels only when a value exists, leaving a blank line
 * rather than a bare label.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * Gifts and coupons (findPresentV1): background image, title, remark, the date it was received
 * and how long it is valid, in the rows LiwuAdapter also shows.
 */
public class GiftAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public GiftAdapter() {
        super(R.layout.item_liwu);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_name1, StringUtils.isNotEmpty(item.get("presentTitle")) ? item.get("presentTitle") : "");
        helper.setText(R.id.tv_name2, StringUtils.isNotEmpty(item.get("remark1")) ? item.get("remark1") : "");
        // For example, createDateLabel "2-1" shows "领取时间: 2-1", and an empty createDateLabel shows
        // nothing.
        helper.setText(R.id.tv_name3, StringUtils.isNotEmpty(item.get("createDateLabel")) ? "领取时间: " + item.get("createDateLabel") : "");
        helper.setText(R.id.tv_name4, StringUtils.isNotEmpty(item.get("remark2")) ? "有效期: " + item.get("remark2") : "");
        GlideUtils.into1(item.get("backgroundUrl"), (ImageView) helper.getView(R.id.iv_bg));
    }
}
