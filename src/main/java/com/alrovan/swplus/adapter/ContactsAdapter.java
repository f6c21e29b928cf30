/*
 * Binds contact entries, each a string map, to item_contacts rows: avatar, nickname, a membership
 * badge chosen from tempType, a chair badge chosen from chairType, title, city, main business
 * line, industry tags and an optional business-chance row. Each optional view is explicitly shown
 * or hidden in convert, because BaseQuickAdapter reuses holders and a view left untouched would
 * keep the previous row's state.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public ContactsAdapter() {
        super(R.layout.item_contacts);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> stringStringMap) {
        GlideUtils.intoHead(stringStringMap.get("headImgUrl"), (ImageView)baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.setText(R.id.tv_name,stringStringMap.get("nickname"));
        // tempType 0, 2 and 1 each pick a different badge icon; any other value, including a
        // missing key, removes the badge.
        if("0".equals(stringStringMap.get("tempType"))){
            baseViewHolder.setVisible(R.id.iv_vip,true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
        }else if("2".equals(stringStringMap.get("tempType"))){
            baseViewHolder.setVisible(R.id.iv_vip,true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
        } else if("1".equals(stringStringMap.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip,true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
        }else{
            // setGone with false sets the view to GONE, so it takes no space in the row, unlike
            // INVISIBLE.
            baseViewHolder.setGone(R.id.iv_vip,false);
        }
        if(StringUtils.isNotEmpty(stringStringMap.get("chairType"))){
            // Made visible first so that the 1, 2 and 3 branches only need to swap the icon; 0 and
            // unknown values hide it again.
            baseViewHolder.setVisible(R.id.iv_huizhang,true);
            if ("0".equals(stringStringMap.get("chairType"))) {
                baseViewHolder.setGone(R.id.iv_huizhang,false);
            }else if ("2".equals(stringStringMap.get("chairType"))) {
                baseViewHolder.setImageResource(R.id.iv_huizhang,R.mipmap.icon_huizhang3);
            }else if ("1".equals(stringStringMap.get("chairType"))) {
                baseViewHolder.setImageResource(R.id.iv_huizhang,R.mipmap.icon_huizhang);
            }else if ("3".equals(stringStringMap.get("chairType"))) {
                baseViewHolder.setImageResource(R.id.iv_huizhang,R.mipmap.icon_huizhang2);
            }else{
                baseViewHolder.setGone(R.id.iv_huizhang,false);
            }
        }else{
            baseViewHolder.setGone(R.id.iv_huizhang,false);
        }
        if(StringUtils.isNotEmpty(stringStringMap.get("titleRemark"))){
            baseViewHolder.setText(R.id.tv_titleremark,stringStringMap.get("titleRemark"));
        }else{
            baseViewHolder.setText(R.id.tv_titleremark,"");
        }
        if(StringUtils.isNotEmpty(stringStringMap.get("cityName"))){
            baseViewHolder.setText(R.id.tv_address,stringStringMap.get("cityName"));
        }else{
            baseViewHolder.setText(R.id.tv_address,"");
        }
        if(StringUtils.isNotEmpty(stringStringMap.get("mainBusiness"))){
            baseViewHolder.setVisible(R.id.tv_yewu,true);
            baseViewHolder.setText(R.id.tv_yewu, "主营业务："+stringStringMap.get("mainBusiness"));
        }else{
            baseViewHolder.setGone(R.id.tv_yewu,false);
        }
        List<String> taglist = new ArrayList<>();
        if(StringUtils.isNotEmpty(stringStringMap.get("industryName"))){
            // String.split drops trailing empty parts, so "A,B," yields two tags and "," yields
            // none, which then hides the flow layout below; a leading comma still produces one
            // empty tag.
            String[] strs = stringStringMap.get("industryName").split(",");
            for (int j = 0; j < strs.length; j++) {
                taglist.add(strs[j]);
            }
        }
        if(taglist.size()>0){
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
            TagFlowLayout mFlowLayout1 = (TagFlowLayout)baseViewHolder.getView(R.id.id_flowlayout);
            // A new TagAdapter is built on every bind, replacing the tags the recycled flow layout
            // showed for an earlier row.
            TagAdapter<String> mTagAdapter1 = new TagAdapter<String>(taglist) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // mContext is the adapter's context; passing the flow layout as parent with
                    // attachToRoot false lets the tv_gray layout parameters apply while
                    // TagFlowLayout adds the view itself.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_gray,
                            (ViewGroup)baseViewHolder.getView(R.id.id_flowlayout), false);
                    tv.setText(s);
                    return tv;
                }
            };
            mFlowLayout1.setAdapter(mTagAdapter1);
        }else{
            // Hidden with GONE when industryName is empty or splits into nothing.
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
        }
        // The ll_busi block appears only when chanceName has text, and tv_busi shows it unchanged.
        if(StringUtils.isNotEmpty(stringStringMap.get("chanceName"))){
            baseViewHolder.setVisible(R.id.ll_busi,true);
            baseViewHolder.setText(R.id.tv_busi,stringStringMap.get("chanceName"));
        }else{
            baseViewHolder.setGone(R.id.ll_busi,false);
        }
    }
}
