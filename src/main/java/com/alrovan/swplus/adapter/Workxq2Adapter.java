/*
 * Binds feedback entries into BaseQuickAdapter rows with a cover image, a creation date, a title
 * and an optional comment line. The userId passed at construction decides how the comment is
 * labelled.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * 工作详情：查看反馈
 */

public class Workxq2Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    String userId;

    public Workxq2Adapter(String userId) {
        super(R.layout.item_workxq2);
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> map) {

        GlideUtils.into43Img(map.get("coverImgUrl"), (ImageView) holder.getView(R.id.iv_cover));

        if (StringUtils.isNotEmpty(map.get("createDate"))) {
            holder.setText(R.id.tv_time, map.get("createDate"));
        } else {
            holder.setText(R.id.tv_time, "");
        }

        if (StringUtils.isNotEmpty(map.get("title"))) {
            holder.setText(R.id.tv_name, map.get("title"));
        } else {
            holder.setText(R.id.tv_name, "");
        }

        // When myComment is present, it is prefixed with 我的反馈 if the constructor's userId matches
        // the logged-in userId in shared preferences, and with 他的反馈 otherwise. With no comment the
        // line is hidden rather than blanked.
        if (StringUtils.isNotEmpty(map.get("myComment"))) {
            holder.setVisible(R.id.tv_content, true);
            if (userId.equals(SharedPreferencesUtils.getString("userId", ""))) //等于自己
                holder.setText(R.id.tv_content, "我的反馈：" + map.get("myComment"));
            else
                holder.setText(R.id.tv_content, "他的反馈：" + map.get("myComment"));
        } else {
            holder.setGone(R.id.tv_content, false);
        }
    }
}
