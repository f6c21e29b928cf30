/*
 * Binds interaction notifications to item_msgtz rows through BaseQuickAdapter. Each row shows a
 * marker from isRead, the time label, the comment text and an avatar loaded through GlideUtils.
 * Its heading joins the sender's name with a fixed phrase chosen by the isType code.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class MsgtzAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public MsgtzAdapter() {
        super(R.layout.item_msgtz);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  Map<String, String> stringStringMap) {
        // setGone with false removes view1 only when isRead is exactly "1". Every other value,
        // null included, shows it.
        if ("1".equals(stringStringMap.get("isRead"))) {
            baseViewHolder.setGone(R.id.view1, false);
        } else {
            baseViewHolder.setVisible(R.id.view1, true);
        }
        // Prefers nickname, then cnname. With neither, the heading is only the phrase.
        String name = "";
        if (StringUtils.isNotEmpty(stringStringMap.get("nickname"))) {
            name = stringStringMap.get("nickname");
        } else if (StringUtils.isNotEmpty(stringStringMap.get("cnname"))) {
            name = stringStringMap.get("cnname");
        }
        if (StringUtils.isNotEmpty(stringStringMap.get("createTimeLabel"))) {
            baseViewHolder.setText(R.id.tv_time, stringStringMap.get("createTimeLabel"));
        } else {
            baseViewHolder.setText(R.id.tv_time, stringStringMap.get(""));
        }
        if (StringUtils.isNotEmpty(stringStringMap.get("comment"))) {
            baseViewHolder.setText(R.id.tv_content, stringStringMap.get("comment"));
        } else {
            baseViewHolder.setText(R.id.tv_content, "");
        }

        // Codes "0" to "5" each pick one fixed phrase; for example, isType "3" with a nickname
        // gives the nickname followed by the type-3 phrase. Unknown codes clear tv_name, but a
        // missing or empty isType leaves it untouched.
        if (StringUtils.isNotEmpty(stringStringMap.get("isType"))) {
            if ("0".equals(stringStringMap.get("isType"))) {
                baseViewHolder.setText(R.id.tv_name, name + "回复了你的课程评论");
            } else if ("1".equals(stringStringMap.get("isType"))) {
                baseViewHolder.setText(R.id.tv_name, name + "赞了你的课程评论");
            } else if ("2".equals(stringStringMap.get("isType"))) {
                baseViewHolder.setText(R.id.tv_name, name + "评论了你的广场");
            } else if ("3".equals(stringStringMap.get("isType"))) {
                baseViewHolder.setText(R.id.tv_name, name + "赞了你的广场");
            }
            else if ("4".equals(stringStringMap.get("isType"))) {
                baseViewHolder.setText(R.id.tv_name, name + "向你提出了一条新问题");
            }
            else if ("5".equals(stringStringMap.get("isType"))) {
                baseViewHolder.setText(R.id.tv_name, name + "回复了你的问题");
            }
            else {
                baseViewHolder.setText(R.id.tv_name, "");
            }
        }
        // Gets the current item's headImgUrl on every bind, so a recycled holder's avatar view is
        // pointed at the new item.
        GlideUtils.intoHead(stringStringMap.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
    }
}
