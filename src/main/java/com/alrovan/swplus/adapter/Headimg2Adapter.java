/*
 * Shows one avatar per item, loaded from each map's "headImgUrl" value into the row's image view.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.Map;

public class Headimg2Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public Headimg2Adapter() {
        super(R.layout.item_headimg2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_img));
    }
}
