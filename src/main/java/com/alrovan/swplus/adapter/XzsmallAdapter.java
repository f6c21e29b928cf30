/*
 * Shows a list of image URL strings, one item_xzsmall row per string, loading each one into the
 * row's iv_xz ImageView through GlideUtils.into1.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

public class XzsmallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public XzsmallAdapter() {
        super(R.layout.item_xzsmall);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.into1(item, (ImageView) helper.getView(R.id. iv_xz));
    }
}
