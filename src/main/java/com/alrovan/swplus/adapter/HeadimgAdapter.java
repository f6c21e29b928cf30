/*
 * Shows one image per item, loading each URL string into the row's image view.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

public class HeadimgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HeadimgAdapter() {
        super(R.layout.item_headimg);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string is passed directly as the image source.
        GlideUtils.into(item, (ImageView) helper.getView(R.id.iv_img));
    }
}
