/*
 * Binds question maps to item_question_mine rows through BaseQuickAdapter's convert callback. The
 * type passed at construction picks the wording around the name. Each row shows a nickname,
 * content, an optional first image, a time label, a public or private badge and a reply status
 * badge. Every view is set in every branch because holders are reused across items.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class QuestionMineAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Fixed at construction. A value of 1 selects the wording with text on both sides of the name;
     * any other value selects the wording after it.
     */
    int type;

    public QuestionMineAdapter(int type) {
        super(R.layout.item_question_mine);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> map) {
        if (1 == type) {
            holder.setText(R.id.tv_flag1, "向");
            holder.setText(R.id.tv_flag2, "提问");
        } else {
            holder.setText(R.id.tv_flag1, "");
            holder.setText(R.id.tv_flag2, "向你提问");
        }

        if (StringUtils.isNotEmpty(map.get("nickname"))) {
            holder.setText(R.id.tv_name, map.get("nickname"));
        } else {
            holder.setText(R.id.tv_name, "");
        }
        if (StringUtils.isNotEmpty(map.get("content"))) {
            holder.setText(R.id.tv_content, map.get("content"));
        } else {
            holder.setText(R.id.tv_content, "");
        }
        // imgArray is a comma-separated list, and only its first entry is loaded; for
        // "a.jpg,b.jpg" the image is "a.jpg". Visibility is set in both branches, so a recycled
        // row that had an image does not keep it.
        if (StringUtils.isNotEmpty(map.get("imgArray"))) {
            holder.setVisible(R.id.iv_img, true);
            GlideUtils.into(map.get("imgArray").split(",")[0], (ImageView) holder.getView(R.id.iv_img));
        } else {
            holder.setGone(R.id.iv_img, false);
        }
        if (StringUtils.isNotEmpty(map.get("createTimeLabel"))) {
            holder.setText(R.id.tv_time, map.get("createTimeLabel"));
        } else {
            holder.setText(R.id.tv_time, "");
        }
        // Only the exact value "1" marks the question private with the closed-eye icon. Any other
        // value, or a missing one, shows it as public.
        if (StringUtils.isNotEmpty(map.get("isSecret"))) {
            if ("1".equals(map.get("isSecret"))) {
                holder.setText(R.id.tv_open, "私密");
                ((TextView) holder.getView(R.id.tv_open)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_eye_close, 0, 0, 0);
            } else {
                holder.setText(R.id.tv_open, "公开");
                ((TextView) holder.getView(R.id.tv_open)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_eye_open, 0, 0, 0);
            }
        } else {
            holder.setText(R.id.tv_open, "公开");
            ((TextView) holder.getView(R.id.tv_open)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_eye_open, 0, 0, 0);
        }
        // Likewise, only "1" counts as replied. Everything else, including a missing key, gets the
        // pending label with its own text colour and background.
        if (StringUtils.isNotEmpty(map.get("isReply"))) {
            if ("1".equals(map.get("isReply"))) {
                holder.setText(R.id.tv_replay, "已回复");
                ((TextView) holder.getView(R.id.tv_replay)).setTextColor(Color.parseColor("#FF999999"));
                ((TextView) holder.getView(R.id.tv_replay)).setBackgroundResource(R.drawable.ll_qt_wt2);
            } else {
                holder.setText(R.id.tv_replay, "待回复");
                ((TextView) holder.getView(R.id.tv_replay)).setTextColor(Color.parseColor("#FFF5902C"));
                ((TextView) holder.getView(R.id.tv_replay)).setBackgroundResource(R.drawable.ll_qt_wt1);
            }
        } else {
            holder.setText(R.id.tv_replay, "待回复");
            ((TextView) holder.getView(R.id.tv_replay)).setTextColor(Color.parseColor("#FFF5902C"));
            ((TextView) holder.getView(R.id.tv_replay)).setBackgroundResource(R.drawable.ll_qt_wt1);
        }
    }
}
