/*
 * Binds a list of string maps to item_yinxiang rows, showing a head image, a nickname, a time
 * label and a sentence built from likeCount. Taps on the head go to the adapter's child-click
 * listener.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class YinxiangAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public YinxiangAdapter() {
        super(R.layout.item_yinxiang);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.iv_head);
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) helper.getView(R.id. iv_head));
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            helper.setText(R.id. tv_name, item.get("nickname"));
        } else {
            helper.setText(R.id. tv_name, "");
        }

        if (StringUtils.isNotEmpty(item.get("createtimeLabel"))) {
            helper.setText(R.id. tv_time, item.get("createtimeLabel"));
        } else {
            helper.setText(R.id. tv_time, "");
        }

        // Each text is set or cleared in both branches, so a recycled row shows nothing from its
        // previous item. likeCount is placed into the fixed sentence as given, without being
        // parsed.
        if (StringUtils.isNotEmpty(item.get("likeCount"))) {
            helper.setText(R.id. tv_remake, "这是TA给你的第" + item.get("likeCount") + "次点赞");
        } else {
            helper.setText(R.id. tv_remake, "");
        }

    }
}
