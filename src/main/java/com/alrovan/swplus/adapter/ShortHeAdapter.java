/*
 * Binds collection maps to rows with a cover image, a title and a numbered label.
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
 *合集
 */
public class ShortHeAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShortHeAdapter() {
        super(R.layout.item_shorthe);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // The cover is loaded without the emptiness check used for the texts.
        GlideUtils.into(item.get("coverIcon"), (ImageView) helper.getView(R.id.iv_cover));

        if (StringUtils.isNotEmpty(item.get("coverTitle"))) {
            helper.setText(R.id.tv_name, item.get("coverTitle"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // A coverNumber of "12" gives "知识点编号：12". An empty or missing number clears the whole
        // label, prefix included.
        if (StringUtils.isNotEmpty(item.get("coverNumber"))) {
            helper.setText(R.id.tv_bianhao, "知识点编号：" + item.get("coverNumber"));
        } else {
            helper.setText(R.id.tv_bianhao, "");
        }
    }
}
