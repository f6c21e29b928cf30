/*
 * Binds each group map to item_group1 and shows "groupName", "remark" and "currentMemberCount".
 * Each is blanked when empty, so a recycled row never keeps the earlier group's text. The "icon"
 * value is loaded into iv_head through GlideUtils.intoGroup.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class Group1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public Group1Adapter() {
        super(R.layout.item_group1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (StringUtils.isNotEmpty(item.get("groupName"))) {
            helper.setText(R.id.tv_name1, item.get("groupName"));
        } else {
            helper.setText(R.id.tv_name1, "");
        }

        if (StringUtils.isNotEmpty(item.get("remark"))) {
            helper.setText(R.id.tv_name2, item.get("remark"));
        } else {
            helper.setText(R.id.tv_name2, "");
        }

        if (StringUtils.isNotEmpty(item.get("currentMemberCount"))) {
            // The member count gets a people suffix; for example, "12" is shown as "12人". An empty
            // count shows nothing, without the suffix.
            helper.setText(R.id.tv_name3, item.get("currentMemberCount") + "人");
        } else {
            helper.setText(R.id.tv_name3, "");
        }
        GlideUtils.intoGroup(item.get("icon"), (ImageView) helper.getView(R.id.iv_head));
    }
}
