/*
 * Renders four kinds of row from the single item_pipei layout, chosen by each row's itemType. Each
 * type shows one of tv_item1, ll_item1, ll_item2 or ll_item3 and hides the other three. Types 2
 * and 4 also load an icon and tip text, and type 4 adds a number with its unit. Taps on ll_item3
 * are reported through BaseQuickAdapter's child-click listener.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class PipeiAllAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public PipeiAllAdapter(){
        // Every row uses the same layout, so the kinds differ only by which child views are
        // visible.
        super(R.layout.item_pipei);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // Registered on every row, but ll_item3 is visible only for itemType "4".
        helper.addOnClickListener(R.id.ll_item3);
        String itemType = item.get("itemType");
        // Any other itemType changes no visibility, so a recycled holder keeps whatever the
        // previous row set.
        switch (itemType) {
            case "1":
                helper.setVisible(R.id.tv_item1, true);
                helper.setGone(R.id.ll_item1, false);
                helper.setGone(R.id.ll_item2, false);
                helper.setGone(R.id.ll_item3, false);
                break;
            case "2":
                helper.setVisible(R.id.ll_item1, true);
                helper.setGone(R.id.tv_item1, false);
                helper.setGone(R.id.ll_item2, false);
                helper.setGone(R.id.ll_item3, false);
                GlideUtils.into(item.get("icon"), (ImageView)helper.getView(R.id.iv_1));
                if(StringUtils.isNotEmpty(item.get("tipValue"))){
                    helper.setText(R.id.tv_1,item.get("tipValue"));
                }else {
                    helper.setText(R.id.tv_1,"");
                }
                break;
            case "3":
                helper.setVisible(R.id.ll_item2, true);
                helper.setGone(R.id.ll_item1, false);
                helper.setGone(R.id.tv_item1, false);
                helper.setGone(R.id.ll_item3, false);
                break;
            case "4":
                helper.setVisible(R.id.ll_item3, true);
                helper.setGone(R.id.ll_item1, false);
                helper.setGone(R.id.ll_item2, false);
                helper.setGone(R.id.tv_item1, false);
                GlideUtils.into(item.get("icon"), (ImageView)helper.getView(R.id.iv_2));
                if(StringUtils.isNotEmpty(item.get("tipValue"))){
                    helper.setText(R.id.tv_2,item.get("tipValue"));
                }else {
                    helper.setText(R.id.tv_2,"");
                }
                // Number and unit are joined with no separator: num "12" and unit "kg" give
                // "12kg".
                helper.setText(R.id.tv_3,item.get("num")+item.get("unit"));
                break;
        }
    }


}
