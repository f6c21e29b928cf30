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
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows coach cards with avatar, name, title, star count and headcount text, each falling back to
 * "" when missing. An optional row of tags is built from the "occFld" value, split on '#' into a
 * TagFlowLayout, and the row is hidden when there is no value.
 */
public class Coachall1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public Coachall1Adapter() {
        super(R.layout.item_coachall_item1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> item) {
        GlideUtils.into(item.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            baseViewHolder.setText(R.id.tv_name, item.get("nickname"));
        } else {
            baseViewHolder.setText(R.id.tv_name, "");
        }
        if (StringUtils.isNotEmpty(item.get("title"))) {
            baseViewHolder.setText(R.id.tv_job, item.get("title"));
        } else {
            baseViewHolder.setText(R.id.tv_job, "");
        }
        if (StringUtils.isNotEmpty(item.get("starNum"))) {
            baseViewHolder.setText(R.id.tv_score, item.get("starNum"));
        } else {
            baseViewHolder.setText(R.id.tv_score, "");
        }
        if (StringUtils.isNotEmpty(item.get("headCountRemark"))) {
            baseViewHolder.setText(R.id.tv_people, item.get("headCountRemark"));
        } else {
            baseViewHolder.setText(R.id.tv_people, "");
        }
        if (StringUtils.isNotEmpty(item.get("occFld"))) {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
            List<String> mVals = new ArrayList<>();
            // String.split drops trailing empty parts but keeps leading ones: "swim#yoga" gives
            // two tags, "swim#yoga#" also gives two, and "#swim" gives an empty first tag.
            String[] occFlds = item.get("occFld").split("#");
            for (String oc : occFlds) {
                mVals.add(oc);
            }
            TagFlowLayout id_flowlayout = baseViewHolder.getView(R.id.id_flowlayout);
            // A new TagAdapter is set on each bind, so a recycled row's tags are replaced instead
            // of added to.
            id_flowlayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated against the flow layout for its layout params but not
                    // attached; TagFlowLayout adds the returned view itself.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4, (ViewGroup) id_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
        }
    }
}
