/*
 * Binds one row of the user's own business entries into item_businessmy1, which adds edit and
 * delete controls to the row shown by BusiMyAdapter. Avatar, nickname, tempType badge, remark,
 * optType-prefixed title, chance/industry/city tags and time label are filled the same way. Every
 * branch writes its view, so recycled holders are reset. The edit and delete taps are only
 * registered here; the handler receives the row position through the adapter's item-child click
 * listener.
 */
package com.alrovan.swplus.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusiMyAdapter1 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public BusiMyAdapter1() {
        super(R.layout.item_businessmy1);
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Map<String, String> map) {
        // Both ids share one child-click listener, which has to check the clicked view's id to
        // tell edit from delete.
        baseViewHolder.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
        GlideUtils.intoHead(map.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.setText(R.id.tv_name, map.get("nickname"));
        // "0", "2" and "1" map to the svip, nvip and vip badges; anything else removes the badge
        // with GONE.
        if ("0".equals(map.get("tempType"))){
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
        } else if ("2".equals(map.get("tempType"))){
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
        }else if ("1".equals(map.get("tempType"))){
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
        } else {
            baseViewHolder.setGone(R.id.iv_vip, false);
        }
        if(StringUtils.isNotEmpty(map.get("titleRemark"))) {
            baseViewHolder.setText(R.id.tv_titleremark, map.get("titleRemark"));
        }else{
            baseViewHolder.setText(R.id.tv_titleremark, "");
        }

        if(StringUtils.isNotEmpty(map.get("title"))) {
            if(map.get("optType").equals("1")){
                // The icon sits on the first of the two leading spaces, so "  Shop" draws as icon,
                // space, "Shop".
                SpannableString str= new SpannableString("  "+ map.get("title"));
                Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_busi_yy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                MyImageSpan span=new MyImageSpan(drawable);
                str.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.tv_title,str);
            }else if(map.get("optType").equals("2")){
                SpannableString str= new SpannableString("  "+ map.get("title"));
                Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_busi_yz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                MyImageSpan span=new MyImageSpan(drawable);
                str.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.tv_title,str);
            }else{
                baseViewHolder.setText(R.id.tv_title, map.get("title"));
            }
        }else{
            baseViewHolder.setText(R.id.tv_title, "");
        }
        List<String> list=new ArrayList<>();
        if(StringUtils.isNotEmpty(map.get("chances"))){
            // chances is parsed as a JSON string array; a null or empty result adds no tags.
            List<String> chances= JSON.parseObject(map.get("chances"),new TypeReference<List<String>>() {});
            if(chances!=null&&chances.size()>0) {
                list.addAll(chances);
            }
        }
        if(StringUtils.isNotEmpty(map.get("industryName"))){
            list.add(map.get("industryName"));
        }
        if(StringUtils.isNotEmpty(map.get("cityName"))){
            list.add(map.get("cityName"));
        }
        // With no chances, industry or city the flow layout is GONE; otherwise a fresh TagAdapter
        // replaces the tags of any earlier row.
        if(list.size()>0) {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
            TagFlowLayout flowLayout = baseViewHolder.getView(R.id.id_flowlayout);
            flowLayout.setAdapter(new TagAdapter<String>(list) {

                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    // attachToRoot is false: the parent supplies only layout params, and the flow
                    // layout adds the returned TextView.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_chance, (ViewGroup) baseViewHolder.getView(R.id.id_flowlayout), false);
                    tv.setText(t);
                    return tv;
                }
            });
        }else{
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
        }
        // An update label takes priority and gets a fixed suffix; the creation label is the
        // fallback, and an empty string clears the view.
        if(StringUtils.isNotEmpty(map.get("updateTimeLabel"))){
            baseViewHolder.setText(R.id.tv_time, map.get("updateTimeLabel")+"更新");
        }else if(StringUtils.isNotEmpty(map.get("createTimeLabel"))){
            baseViewHolder.setText(R.id.tv_time, map.get("createTimeLabel"));
        }else{
            baseViewHolder.setText(R.id.tv_time, "");
        }
    }
}
