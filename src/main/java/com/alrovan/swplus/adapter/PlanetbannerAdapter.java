/*
 * Binds one banner entry by loading its bannerUrl image into the item_planetbanner row's image
 * view through GlideUtils.intoCourseLike; no other field of the map is read.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.Map;

public class PlanetbannerAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetbannerAdapter() {
        super(R.layout.item_planetbanner);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> item) {
        GlideUtils.intoCourseLike(item.get("bannerUrl"),
                (ImageView) baseViewHolder.getView(R.id.img));
    }
}
