/*
 * Binds activity-review rows, one map per row, into the item_hdpj2 layout: a cover image and the
 * activity's name, location and date text. Taps on tv_pingjia are reported through
 * BaseQuickAdapter's child-click listener, not a listener of this class.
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
 * 活动评价2
 */
public class Hdpj2Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public Hdpj2Adapter() {
        super(R.layout.item_hdpj2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> map) {
        // Registering the id here is what makes a tv_pingjia tap reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_pingjia);
        GlideUtils.into43Aty(map.get("activityPicture"), (ImageView) helper.getView(R.id.iv_cover));
        // A missing or empty value sets empty text, so a reused row never keeps the text of an
        // earlier item; the same holds for the address and time below.
        if (StringUtils.isNotEmpty(map.get("activityName")))
            helper.setText(R.id.tv_name, map.get("activityName"));
        else
            helper.setText(R.id.tv_name, "");
        if (StringUtils.isNotEmpty(map.get("activityLocation")))
            helper.setText(R.id.tv_address, map.get("activityLocation"));
        else
            helper.setText(R.id.tv_address, "");
        if (StringUtils.isNotEmpty(map.get("dateRemark")))
            helper.setText(R.id.tv_time, map.get("dateRemark"));
        else
            helper.setText(R.id.tv_time, "");


    }
}
