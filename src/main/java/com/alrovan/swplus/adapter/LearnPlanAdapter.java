/*
 * Binds each map into an item_learnplan row by loading its faceUrl image into the row's img view.
 * No text is bound.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.Map;

public class LearnPlanAdapter extends BaseQuickAdapter<Map<String, String>,BaseViewHolder> {
    public LearnPlanAdapter() {
        super(R.layout.item_learnplan);
    }
    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {
        GlideUtils.into1(item.get("faceUrl"),(ImageView)helper.getView(R.id.img));
    }
}
