/*
 * Binds message entries, each a map of strings, into BaseQuickAdapter rows showing a time label, a
 * title, a remark and a read state. Text fields that fail isNotEmpty are blanked so recycled rows
 * don't keep old text.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * 日志消息
 */

public class WorkmsgAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public WorkmsgAdapter() {
        super(R.layout.item_workmsg);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> map) {


        if (StringUtils.isNotEmpty(map.get("createDateLabel"))) {
            holder.setText(R.id.tv_time, map.get("createDateLabel"));
        } else {
            holder.setText(R.id.tv_time, "");
        }

        if (StringUtils.isNotEmpty(map.get("title"))) {
            holder.setText(R.id.tv_name, map.get("title"));
        } else {
            holder.setText(R.id.tv_name, "");
        }

        if (StringUtils.isNotEmpty(map.get("remark"))) {
            holder.setText(R.id.tv_content, map.get("remark"));
        } else {
            holder.setText(R.id.tv_content, "");
        }

        // Only an isRead value of "1" counts as read: it hides view1 and labels the row 已读. Any
        // other value, empty or missing, shows view1 with the 未读 label.
        if (StringUtils.isNotEmpty(map.get("isRead"))) {
            if ("1".equals(map.get("isRead"))) {
                holder.setGone(R.id.view1, false);
                holder.setText(R.id.tv_status, "已读");
            } else {
                holder.setVisible(R.id.view1, true);
                holder.setText(R.id.tv_status, "未读");
            }
        } else {
            holder.setVisible(R.id.view1, true);
            holder.setText(R.id.tv_status, "未读");
        }

    }
}
