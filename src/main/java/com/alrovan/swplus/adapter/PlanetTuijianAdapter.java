/*
 * Binds one recommendation entry, a map of string fields, into the item_planet_tuijian row. It
 * loads an icon through GlideUtils and shows a title, a remark and a row of tag chips. A missing
 * or empty text field becomes an empty string, so a recycled row never keeps the previous entry's
 * text. The tags field is split on commas, and each tag gets its own inflated tv_planet_tip view
 * inside a TagFlowLayout.
 */
package com.alrovan.swplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PlanetTuijianAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetTuijianAdapter() {
        super(R.layout.item_planet_tuijian);
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Map<String, String> item) {
        GlideUtils.intoCommen(item.get("iconUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        if (StringUtils.isNotEmpty(item.get("title"))){
            baseViewHolder.setText(R.id.tv_name, item.get("title"));
        }else{
            baseViewHolder.setText(R.id.tv_name, "");
        }
        if (StringUtils.isNotEmpty(item.get("remark"))){
            baseViewHolder.setText(R.id.tv_remark, item.get("remark"));
        }else{
            baseViewHolder.setText(R.id.tv_remark, "");
        }
        if (StringUtils.isNotEmpty(item.get("tags"))){
            baseViewHolder.setVisible(R.id.id_flowlayout,true);
            // Splits on commas, so "a,b" yields two tags; String.split drops trailing empty
            // pieces, so "a,b," also yields two.
            final List<String> mVals = Arrays.asList(item.get("tags").split(","));
            TagAdapter tagAdapter = new TagAdapter<String >(mVals){
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Inflated against the flow layout only for its layout params and not attached
                    // (false); TagFlowLayout adds the returned view itself.
                    TextView textView = (TextView)LayoutInflater.from(mContext).inflate(R.layout.tv_planet_tip,
                            (ViewGroup) baseViewHolder.getView(R.id.id_flowlayout),false);
                    textView.setText(o);
                    return textView;
                }
            };
            ((TagFlowLayout) baseViewHolder.getView(R.id.id_flowlayout)).setAdapter(tagAdapter);
        }else{
            // setGone with false removes the flow layout from the row's layout entirely rather
            // than leaving blank space.
            baseViewHolder.setGone(R.id.id_flowlayout,false);
        }
    }
}
