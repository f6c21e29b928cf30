/*
 * BaseQuickAdapter over user maps: the library inflates item_txl for each row and calls convert
 * with that row's map, so all the work here is setting the name, portrait and badge. Data reaches
 * the adapter through the library's list methods, not through the constructor.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * A list of users (friends, common friends, classmates): portrait and name (nickname, else cnname);
 * tempType "0" shows the member badge.
 */
public class FriendListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public FriendListAdapter() {
        super(R.layout.item_txl);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            helper.setText(R.id.tv_name, item.get("nickname"));
        } else if (StringUtils.isNotEmpty(item.get("cnname"))) {
            helper.setText(R.id.tv_name, item.get("cnname"));
        } else {
            // Cleared rather than left unchanged, because rows are recycled.
            helper.setText(R.id.tv_name, "");
        }
        GlideUtils.into(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_head));
        // A tempType that is missing or other than "0" passes false here.
        helper.setGone(R.id.iv_vip, "0".equals(item.get("tempType")));
    }
}
