/*
 * Binds a row map describing one order into the item_business_order layout: order number in a
 * bundled font, an avatar that opens a profile screen, name, time, a flag for orderStatus "2", and
 * an optional introducer line. Empty name and time fields are set to "" so a reused row does not
 * keep stale text.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class BusinessOrderAdapter  extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public BusinessOrderAdapter() {
        super(R.layout.item_business_order);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Map<String,String> s) {


        //替换字体
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/numberziti.ttf");
        // The typeface is created from the asset file on every bind and applied before the order
        // number text is set.
        TextView textView = baseViewHolder.getView(R.id.tv_num);
        textView.setTypeface(typeface);
        baseViewHolder.setText(R.id.tv_num, s.get("orderNum"));


        //链接
        GlideUtils.intoHead(s.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        // The click listener is replaced on each bind and captures this row's map, so a tap opens
        // PersonHomepageAty with the row's userId under the extra key "id".
        baseViewHolder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, PersonHomepageAty.class)
                        .putExtra("id", s.get("userId")));
            }
        });


        if (StringUtils.isNotEmpty(s.get("nickname"))) {
            baseViewHolder.setText(R.id.tv_name, s.get("nickname"));
        } else {
            baseViewHolder.setText(R.id.tv_name, "");
        }



        //对接过
        if (StringUtils.isNotEmpty(s.get("orderStatus"))) {
            // Only orderStatus "2" shows iv_flag; any other value, or none, collapses it.
            if ("2".equals(s.get("orderStatus"))) {
                baseViewHolder.setVisible(R.id.iv_flag, true);
            } else {
                baseViewHolder.setGone(R.id.iv_flag, false);
            }
        } else {
            baseViewHolder.setGone(R.id.iv_flag, false);
        }


        if (StringUtils.isNotEmpty(s.get("createTimeLabel"))) {
            baseViewHolder.setText(R.id.tv_time, s.get("createTimeLabel"));
        } else {
            baseViewHolder.setText(R.id.tv_time, "");
        }

        // Without introduceName the label is collapsed rather than emptied, so it takes no space
        // in the row.
        if (StringUtils.isNotEmpty(s.get("introduceName"))) {
            baseViewHolder.setVisible(R.id.tv_jieshao, true);
            baseViewHolder.setText(R.id.tv_jieshao, " ｜ 通过" + s.get("introduceName")+ "介绍");
        } else {
            baseViewHolder.setGone(R.id.tv_jieshao, false);
        }

    }

}
