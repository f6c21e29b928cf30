/*
 * Binds menu buttons from string maps into item_main_button cells. The icon URL is loaded with
 * GlideUtils.intoButton and iconName becomes the label, cleared when empty so recycled cells show
 * no stale text.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class MainButtonAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public MainButtonAdapter() {
        super(R.layout.item_main_button);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        GlideUtils.intoButton(item.get("icon"),(ImageView) helper.getView(R.id.iv_item));

        if (StringUtils.isNotEmpty(item.get("iconName"))){
            helper.setText(R.id.tv_item,item.get("iconName"));
        }else {
            helper.setText(R.id.tv_item,"");
        }


    }
}
