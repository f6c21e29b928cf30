/*
 * Defines a BaseQuickAdapter over string maps whose rows inflate R.layout.comment_item; the
 * library creates each row from that layout and calls convert for it.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;

import java.util.Map;

public class RiliAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public RiliAdapter() {
         super(R.layout.comment_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> listmap) {
    }
}
