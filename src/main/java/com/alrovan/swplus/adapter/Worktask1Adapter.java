/*
 * Binds visit-task entries into BaseQuickAdapter rows. Each row shows the visited member's name
 * after a fixed prefix, an origin tag, and one date whose caption and source key depend on that
 * origin.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * 日志列表：系统
 */

public class Worktask1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public Worktask1Adapter() {
        super(R.layout.item_worktask1);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> map) {

        if (StringUtils.isNotEmpty(map.get("toUserCnname"))) {
            holder.setText(R.id.tv_name, "一对一拜访会员 " + map.get("toUserCnname"));
        } else {
            holder.setText(R.id.tv_name, "");
        }

        // A visitFrom of "0" marks a self-started entry, shown with createDateLabel under a
        // creation-time caption. Any other value, including a missing one, takes the
        // system-dispatched form, which shows visitEndDateLabel under a deadline caption. So an
        // entry with visitFrom "1" and only createDateLabel shows a blank time.
        if (StringUtils.isNotEmpty(map.get("visitFrom"))) {
            if ("0".equals(map.get("visitFrom"))) {
                holder.setText(R.id.tv_tip, "主动发起");
                holder.setText(R.id.tv_time_msg, "创建时间：");

                if (StringUtils.isNotEmpty(map.get("createDateLabel"))) {
                    holder.setText(R.id.tv_time, map.get("createDateLabel"));
                } else {
                    holder.setText(R.id.tv_time, "");
                }
            } else {
                holder.setText(R.id.tv_tip, "系统派发");
                holder.setText(R.id.tv_time_msg, "任务截止时间：");

                if (StringUtils.isNotEmpty(map.get("visitEndDateLabel"))) {
                    holder.setText(R.id.tv_time, map.get("visitEndDateLabel"));
                } else {
                    holder.setText(R.id.tv_time, "");
                }
            }
        } else {
            holder.setText(R.id.tv_tip, "系统派发");
            holder.setText(R.id.tv_time_msg, "任务截止时间：");

            if (StringUtils.isNotEmpty(map.get("visitEndDateLabel"))) {
                holder.setText(R.id.tv_time, map.get("visitEndDateLabel"));
            } else {
                holder.setText(R.id.tv_time, "");
            }
        }
    }
}
