/*
 * Binds a map-backed product row with a cover image and a button that shows the points price; taps
 * on that button are reported through the adapter's child-click listener.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class Hdbuy1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public Hdbuy1Adapter() {
        super(R.layout.item_hd1buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Registering tv_buy here lets the owner of the adapter receive its taps via
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_buy);

        GlideUtils.intoCourse(item.get("pictureUrl"),(ImageView) helper.getView(R.id.iv_cover));
        // points "20" renders as "20慧豆 立即兑换". With no points the text is cleared so a recycled row
        // keeps no old label.
        if(StringUtils.isNotEmpty(item.get("points"))){
            helper.setText(R.id.tv_buy,item.get("points")+"慧豆 立即兑换");
        }else{
            helper.setText(R.id.tv_buy,"");
        }

    }
}
