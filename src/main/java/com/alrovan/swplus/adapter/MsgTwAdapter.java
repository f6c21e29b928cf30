/*
 * Binds notification maps to item_msgtz rows. Each row gets the view1 marker from isRead, the time
 * and comment text, a heading built from the sender's name, and an avatar from headImgUrl via
 * GlideUtils. Only isType "4" gets a heading here, while MsgtzAdapter uses the same layout with
 * more codes.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class MsgTwAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public MsgTwAdapter() {
        super(R.layout.item_msgtz);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  Map<String, String> item) {
        if ("1".equals(item.get("isRead"))) {
            baseViewHolder.setGone(R.id.view1, false);
        } else {
            baseViewHolder.setVisible(R.id.view1, true);
        }
        // The name falls back from nickname to cnname. With neither it stays empty, and the
        // heading is just the fixed phrase.
        String name = "";
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            name = item.get("nickname");
        } else if (StringUtils.isNotEmpty(item.get("cnname"))) {
            name = item.get("cnname");
        }
        if (StringUtils.isNotEmpty(item.get("createTimeLabel"))) {
            baseViewHolder.setText(R.id.tv_time, item.get("createTimeLabel"));
        } else {
            baseViewHolder.setText(R.id.tv_time, item.get(""));
        }
        if (StringUtils.isNotEmpty(item.get("comment"))) {
            baseViewHolder.setText(R.id.tv_content, item.get("comment"));
        } else {
            baseViewHolder.setText(R.id.tv_content, "");
        }

        // For a missing or different isType, tv_name is not set here and keeps whatever the holder
        // last showed.
        if (StringUtils.isNotEmpty(item.get("isType"))) {
             if ("4".equals(item.get("isType"))) {
                baseViewHolder.setText(R.id.tv_name, name + "赞了你的广场");
            }
        }
        GlideUtils.intoHead(item.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
    }
}
