/*
 * Shows one video cover per map by loading its "videoIcon" URL into the row's iv_cover through
 * GlideUtils.intoBlack; no other field is bound.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.Map;

public class CourseVideoAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public CourseVideoAdapter() {
        super(R.layout.item_coursevideo);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        GlideUtils.intoBlack(item.get("videoIcon"),(ImageView) helper.getView(R.id.iv_cover));
    }

}
