/*
 * Binds a row map of string fields into the item_busifabu layout: a title, prefixed with an icon
 * when optType is "1" or "2", and a tag list shown in a TagFlowLayout. The title and tag steps
 * follow the same rules as in BusiMyAdapter2, with no avatar, badge or feedback sections.
 */
package com.alrovan.swplus.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyImageSpan;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusifabuAdapter  extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public BusifabuAdapter() {
        super(R.layout.item_busifabu);
    }


    /**
     * Runs on each bind with a possibly reused holder, so the title is cleared and the flow layout
     * hidden whenever their data is empty.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Map<String,String> map) {


        if (StringUtils.isNotEmpty(map.get("title"))) {
            if (map.get("optType").equals("1")){
                // The icon span sits over the first of the two prepended spaces, leaving the
                // second as a gap before the title text.
                SpannableString ss = new SpannableString("  " + map.get("title"));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_busi_yy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                MyImageSpan span = new MyImageSpan(drawable);
                ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.tv_title, ss);
            } else if (map.get("optType").equals("2")) {
                SpannableString ss = new SpannableString("  " + map.get("title"));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_busi_yz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                MyImageSpan span = new MyImageSpan(drawable);
                ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.tv_title, ss);
            } else {
                baseViewHolder.setText(R.id.tv_title, map.get("title"));
            }
        } else {
            baseViewHolder.setText(R.id.tv_title, "");
        }

        // Tag order is the chances JSON array entries, then industryName, then cityName; chances
        // parsing to null or an empty list contribute nothing.
        List<String> mVals = new ArrayList<>();
        if (StringUtils.isNotEmpty(map.get("chances"))) {
            List<String> strs = JSON.parseObject(map.get("chances"), new TypeReference<List<String>>(){} );
            if (strs != null && strs.size() > 0) {
                mVals.addAll(strs);
            }
        }


        //显示标签
        if (StringUtils.isNotEmpty(map.get("industryName"))) {
            mVals.add(map.get("industryName"));
        }

        if (StringUtils.isNotEmpty(map.get("cityName"))) {
            mVals.add(map.get("cityName"));
        }

        if (mVals.size() > 0) {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
            TagFlowLayout mFlowLayout = baseViewHolder.getView(R.id.id_flowlayout);
            // A new TagAdapter is set per bind; each tag is a tv_chance TextView inflated with the
            // flow layout as parent but not attached, since the flow layout adds the returned
            // view.
            mFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_chance,
                            baseViewHolder.getView(R.id.id_flowlayout), false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
        }

    }

}
