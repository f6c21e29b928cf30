/*
 * Binds each string map to a live_tuijian card, with an image from "pictureUrl" loaded through
 * GlideUtils.into169Course, a view count and a title.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class LivetuijianAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public LivetuijianAdapter() {
        super(R.layout.live_tuijian);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, String> stringStringMap) {
        GlideUtils.into169Course(stringStringMap.get("pictureUrl"), (ImageView) helper.getView(R.id.img));
        // A missing or empty "num" shows a count of zero rather than a blank, while a missing
        // title leaves the name empty.
        if (StringUtils.isNotEmpty(stringStringMap.get("num"))) {
            helper.setText(R.id.tv_num, stringStringMap.get("num") + "观看");

        } else {
            helper.setText(R.id.tv_num, "0观看");

        }
        if (StringUtils.isNotEmpty(stringStringMap.get("title"))) {
            helper.setText(R.id.tv_name, stringStringMap.get("title"));

        } else {
            helper.setText(R.id.tv_name, "");

        }

    }
}
