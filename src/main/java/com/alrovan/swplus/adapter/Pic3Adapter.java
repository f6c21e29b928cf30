/*
 * Loads each image path string into the img view of an item_pic3 row through GlideUtils, with no
 * sizing or click handling of its own.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

public class Pic3Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Pic3Adapter() {
        //layout的视图
        super(R.layout.item_pic3);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.into(item, (ImageView) helper.getView(R.id.img));

    }
}
