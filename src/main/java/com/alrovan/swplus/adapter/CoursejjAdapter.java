/*
 * Shows one cover per row of item_coursejj by loading the map's "pictureUrl" through
 * GlideUtils.into34Img. Nothing else in the row is bound, so the layout shows only that image.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.Map;

public class CoursejjAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public CoursejjAdapter() {
        super(R.layout.item_coursejj);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        GlideUtils.into34Img(item.get("pictureUrl"), (ImageView) helper.getView(R.id.iv_cover));

    }
}
