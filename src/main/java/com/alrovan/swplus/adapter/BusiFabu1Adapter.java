/*
 * Binds one row of a list of string maps into the item_busifabu1 layout. convert runs once per
 * bound row and builds three things. The title gets an icon prefix chosen by optType. chances,
 * industryName and cityName are joined into one slash-separated line. The first URL of the
 * pictureUrl JSON array is loaded into the cover, with a default image otherwise. Every branch
 * writes its view, so a recycled holder never keeps values from an earlier row.
 */
package com.alrovan.swplus.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusiFabu1Adapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public BusiFabu1Adapter() {
        super(R.layout.item_busifabu1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> map) {
        if(StringUtils.isNotEmpty(map.get("title"))) {
            if(map.get("optType").equals("1")){
                // Two leading spaces are added because the image span covers only index 0 and
                // index 1 stays as a gap, so title "Shop" becomes "  Shop" drawn as icon, space,
                // "Shop".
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
            // chances holds a JSON string array; its entries come first, then the industry, then
            // the city.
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
        if(list.size()>0) {
            String s="";
            for (String s1 : list) {
                // Each part is followed by a slash, the last one included: chances ["A","B"],
                // industry "X" and city "Y" give "A/B/X/Y/".
                s=s+s1+"/";
            }
            baseViewHolder.setText(R.id.tv_hangye, s);
        }else{
            baseViewHolder.setText(R.id.tv_hangye, "");
        }
        if(StringUtils.isNotEmpty(map.get("pictureUrl"))) {
            // Only index 0 is shown; an empty or null parse result falls back to the same default
            // image as a missing value.
            List<String> pic=JSON.parseObject(map.get("pictureUrl"),new TypeReference<List<String>>() {});
            if(pic!=null&&pic.size()>0) {
                GlideUtils.into1(pic.get(0), (ImageView) baseViewHolder.getView(R.id.iv_cover));
            }else{
                baseViewHolder.setImageResource(R.id.iv_cover, R.mipmap.icon_busi_moren);
            }
        }else{
            baseViewHolder.setImageResource(R.id.iv_cover, R.mipmap.icon_busi_moren);
        }
    }
}
