/*
 * Shows plain strings in item_school rows, writing each string to tv_name; a value that fails
 * StringUtils.isNotEmpty is written as an empty string so a reused row is cleared.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

/**
 * 学校adapter
 */

public class SchoolAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SchoolAdapter( ) {
        super(R.layout.item_school);
    }
    @Override
    protected void convert(BaseViewHolder helper, String entity) {

        if(StringUtils.isNotEmpty(entity)){
            helper.setText(R.id.tv_name,entity);
        }else {
            helper.setText(R.id.tv_name,"");
        }
    }



}
