/*
 * Binds a comment row from a map: avatar, display name, time, reply text, and a like count whose
 * drawable reflects the current like state. Clicks on the avatar and the like view are registered
 * as child clicks, so the hosting screen handles them through the adapter's child-click listener.
 */
package com.alrovan.swplus.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class PlanetCommentAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetCommentAdapter() {
        super(R.layout.planet_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.head);
        helper.addOnClickListener(R.id.tv_zan);
        GlideUtils.into(item.get("headImgUrl"), (RoundedImageView) helper.getView(R.id.head));

        // The name prefers nickname and falls back to cnname, which is set without a blank
        // fallback of its own.
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            helper.setText(R.id.tv_name, item.get("nickname"));
        } else {
            helper.setText(R.id.tv_name, item.get("cnname"));
        }

        if (StringUtils.isNotEmpty(item.get("commentTimeLabel"))) {
            helper.setText(R.id.tv_time, item.get("commentTimeLabel"));
        } else {
            helper.setText(R.id.tv_time, "");
        }

        if (StringUtils.isNotEmpty(item.get("replyContent"))) {
            helper.setText(R.id.tv_content, item.get("replyContent"));
        } else {
            helper.setText(R.id.tv_content, "");
        }

        // A missing count shows "0" rather than blank, so the like control always shows a number.
        if (StringUtils.isNotEmpty(item.get("likeCount"))) {
            helper.setText(R.id.tv_zan, item.get("likeCount"));
        } else {
            helper.setText(R.id.tv_zan, "0");
        }

        // Only the exact string "1" counts as liked; any other value, including null, shows the
        // unselected icon to the right of the text.
        if ("1".equals(item.get("likeStatus"))) {
            ((TextView) helper.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.mipmap.icon_planet_dz_sele, 0);
        } else {
            ((TextView) helper.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.mipmap.icon_planet_dz_nor, 0);
        }

    }
}
