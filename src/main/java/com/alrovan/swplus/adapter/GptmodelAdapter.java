/*
 * Binds each model map to item_gptmodel, showing "modelName" and "modelIntroduction". A missing or
 * empty value is written as an empty string, so a recycled row never keeps the previous model's
 * text.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class GptmodelAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public GptmodelAdapter() {
        super(R.layout.item_gptmodel);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (StringUtils.isNotEmpty(item.get("modelName"))) {
            helper.setText(R.id.tv_name, item.get("modelName"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (StringUtils.isNotEmpty(item.get("modelIntroduction"))) {
            helper.setText(R.id.tv_jieshao, item.get("modelIntroduction"));
        } else {
            helper.setText(R.id.tv_jieshao, "");
        }
    }
}
