/*
 * Binds one row map of string fields into the item_businessmy2 layout for a BaseQuickAdapter list.
 * convert loads the avatar, picks a badge from tempType, and prefixes the title with an icon
 * chosen by optType. It merges a JSON tag array and two plain fields into a TagFlowLayout, and
 * shows up to three images parsed from imgUrl with a feedback line. Holders are reused across
 * rows, so each branch sets the visibility or text of every view it controls.
 */
package com.alrovan.swplus.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyImageSpan;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusiMyAdapter2  extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public BusiMyAdapter2() {
        super(R.layout.item_businessmy2);
    }


    /**
     * Called by BaseQuickAdapter for each bound position with a holder that may still show another
     * row, which is why each if has an else resetting the same view.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Map<String,String> map) {

        //显示头像
        GlideUtils.intoHead(map.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));

        baseViewHolder.setText(R.id.tv_name, map.get("nickname"));
        // tempType maps "0", "2" and "1" to three badge icons. The literal is the receiver of
        // equals, so a missing key falls through to the else and the badge is collapsed with
        // setGone(..., false).
        if ("0".equals(map.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
        } else if ("2".equals(map.get("tempType")))  {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
        } else if ("1".equals(map.get("tempType")))  {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
        } else {
            baseViewHolder.setGone(R.id.iv_vip, false);
        }

        if (StringUtils.isNotEmpty(map.get("titleRemark"))){
            baseViewHolder.setText(R.id.tv_titleremark, map.get("titleRemark"));
        } else {
            baseViewHolder.setText(R.id.tv_titleremark, "");
        }

        // optType is only read when a title is present; values other than "1" or "2" show the
        // plain title.
        if (StringUtils.isNotEmpty(map.get("title"))) {
            if (map.get("optType").equals("1")){
                // Two spaces are prepended and the span covers only index 0 to 1, so the icon
                // replaces the first space and the second stays as a gap; for title "Sale" the
                // text becomes "  Sale" with the icon over character 0.
                SpannableString ss = new SpannableString("  " + map.get("title"));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_busi_yy);
                // A new drawable's bounds start empty and the image span sizes itself from them,
                // so the minimum width and height are applied first.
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

        // Tags are collected in a fixed order: entries of the chances JSON string array, then
        // industryName, then cityName. For chances ["a","b"], industryName "X" and an empty
        // cityName the list is [a, b, X]; a chances value parsing to null or an empty list adds
        // nothing.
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

        // The flow layout is shown only with at least one tag, and a fresh TagAdapter over this
        // row's list is set on every bind so tags left in a reused holder are replaced.
        if (mVals.size() > 0) {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
            TagFlowLayout mFlowLayout = baseViewHolder.getView(R.id.id_flowlayout);
            mFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating against the flow layout with attachToRoot false gives the tag view
                    // that parent's layout params without adding it; TagFlowLayout adds the
                    // returned view itself.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_chance,
                            baseViewHolder.getView(R.id.id_flowlayout), false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(map.get("imgUrl"))) {
            List<String> imgUrls = JSON.parseObject(map.get("imgUrl"), new TypeReference<List<String>>(){} );

            if (imgUrls != null && imgUrls.size() > 0) {
                baseViewHolder.setVisible(R.id.tv_feek, true);
                baseViewHolder.setText(R.id.tv_feek, map.get("feedbackCount") +"人的对接结果已反馈");

                // imgUrl is a JSON array of URLs and its size decides how many of iv_head1 to
                // iv_head3 stay visible: with two URLs head1 and head2 are loaded and head3 is
                // collapsed, with five only the first three are loaded.
                if (imgUrls.size() == 1) {

                    baseViewHolder.setVisible(R.id.iv_head1, true);
                    baseViewHolder.setGone(R.id.iv_head2, false);
                    baseViewHolder.setGone(R.id.iv_head3, false);
                    GlideUtils.intoHead(imgUrls.get(0), (ImageView) baseViewHolder.getView(R.id.iv_head1));
                } else if (imgUrls.size() == 2) {

                    baseViewHolder.setVisible(R.id.iv_head1, true);
                    baseViewHolder.setVisible(R.id.iv_head2, true);
                    baseViewHolder.setGone(R.id.iv_head3, false);
                    GlideUtils.intoHead(imgUrls.get(0), (ImageView) baseViewHolder.getView(R.id.iv_head1));
                    GlideUtils.intoHead(imgUrls.get(1), (ImageView) baseViewHolder.getView(R.id.iv_head2));
                } else if (imgUrls.size() >= 3) {

                    baseViewHolder.setVisible(R.id.iv_head1, true);
                    baseViewHolder.setVisible(R.id.iv_head2, true);
                    baseViewHolder.setVisible(R.id.iv_head3, true);
                    GlideUtils.intoHead(imgUrls.get(0), (ImageView) baseViewHolder.getView(R.id.iv_head1));
                    GlideUtils.intoHead(imgUrls.get(1), (ImageView) baseViewHolder.getView(R.id.iv_head2));
                    GlideUtils.intoHead(imgUrls.get(2), (ImageView) baseViewHolder.getView(R.id.iv_head3));
                }

            } else {

                // An imgUrl that parses to null or an empty array hides all three images and the
                // feedback label.
                baseViewHolder.setGone(R.id.iv_head1, false);
                baseViewHolder.setGone(R.id.iv_head2, false);
                baseViewHolder.setGone(R.id.iv_head3, false);
                baseViewHolder.setGone(R.id.tv_feek, false);

            }
        } else {
            // With no imgUrl at all the images are collapsed and tv_feek gets the no-feedback
            // message; only its text is set on this path.
            baseViewHolder.setGone(R.id.iv_head1, false);
            baseViewHolder.setGone(R.id.iv_head2, false);
            baseViewHolder.setGone(R.id.iv_head3, false);
            baseViewHolder.setText(R.id.tv_feek, "目前暂无对接结果反馈");

        }


    }

}
