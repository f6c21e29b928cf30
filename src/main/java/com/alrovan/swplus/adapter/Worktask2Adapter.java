/*
 * Binds visit entries into BaseQuickAdapter rows with a date label, the visited member's name
 * after a fixed prefix, and an origin tag.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * 日志列表：所有
 */

public class Worktask2Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public Worktask2Adapter() {
        super(R.layout.item_worktask2);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> map) {

        if (StringUtils.isNotEmpty(map.get("visitDateLabel"))) {
            holder.setText(R.id.tv_time, map.get("visitDateLabel"));
        } else {
            holder.setText(R.id.tv_time, "");
        }

        if (StringUtils.isNotEmpty(map.get("toUserCnname"))) {
            holder.setText(R.id.tv_name, "一对一拜访会员 " + map.get("toUserCnname"));
        } else {
            holder.setText(R.id.tv_name, "");
        }

        // Only a visitFrom of "0" yields the 主动发起 tag. Every other value, including empty or
        // missing, yields 系统派发, the same origin rule used by the task-list rows that pick a date
        // by origin.
        if (StringUtils.isNotEmpty(map.get("visitFrom"))) {
            if ("0".equals(map.get("visitFrom"))) {
                holder.setText(R.id.tv_tip, "主动发起");
            } else {
                holder.setText(R.id.tv_tip, "系统派发");
            }
        } else {
            holder.setText(R.id.tv_tip, "系统派发");
        }
    }
}
