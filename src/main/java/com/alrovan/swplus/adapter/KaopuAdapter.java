/*
 * Binds string maps into item_kaopu rows for a ranked list: avatar, nickname, membership badge,
 * rank marker, score and a remark line. The rank comes from the layout position minus the header
 * count. The first three data rows get rank images, and the rest get numeric text in a font loaded
 * from the app's assets. Taps on iv_head are registered so the adapter's child-click listener
 * receives them.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class KaopuAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public KaopuAdapter() {
        super(R.layout.item_kaopu);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        helper.addOnClickListener(R.id.iv_head);
        GlideUtils.intoHead(item.get("headImgUrl"),(ImageView)helper.getView(R.id.iv_head));
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            helper.setText(R.id.tv_name, item.get("nickname"));
        }else {
            helper.setText(R.id.tv_name, "");
        }

        // tempType "0", "1" and "2" each pick one of three badge images. Any other value,
        // including a missing one, hides the badge.
        if ("0".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip, true);
            helper.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
        }else if("1".equals(item.get("tempType"))) {
            helper.setVisible(R.id.iv_vip, true);
            helper.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
        }else if("2".equals(item.get("tempType"))){
            helper.setVisible(R.id.iv_vip, true);
            helper.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
        }else {
            helper.setGone(R.id.iv_vip, false);
        }

        // Subtracting the headers makes the rank index 0-based over data items. For example, with
        // one header, layout position 1 gives index 0 and the first rank image.
        if (helper.getLayoutPosition()-getHeaderLayoutCount()==0){
            helper.setGone(R.id.tv_num, false);
            helper.setVisible(R.id.iv_num, true);
            helper.setImageResource(R.id.iv_num, R.mipmap.icon_kp_lv1);
        }else if(helper.getLayoutPosition()-getHeaderLayoutCount()==1){
            helper.setGone(R.id.tv_num, false);
            helper.setVisible(R.id.iv_num, true);
            helper.setImageResource(R.id.iv_num, R.mipmap.icon_kp_lv2);
        }else if(helper.getLayoutPosition()-getHeaderLayoutCount()==2){
            helper.setGone(R.id.tv_num, false);
            helper.setVisible(R.id.iv_num, true);
            helper.setImageResource(R.id.iv_num, R.mipmap.icon_kp_lv3);
        }else{
            helper.setGone(R.id.iv_num, false);
            helper.setVisible(R.id.tv_num, true);
            // This text uses getAdapterPosition without subtracting headers. With no header, the
            // fourth data row (index 3) shows "3".
            helper.setText(R.id.tv_num, helper.getAdapterPosition()+"");
        }
        // The typeface is created from assets on every bind and applied to both the score and the
        // rank number views.
        Typeface typeFace =Typeface.createFromAsset(mContext.getAssets(),"fonts/numberziti.ttf");
        ((TextView)helper.getView(R.id.tv_num1)).setTypeface(typeFace);
        ((TextView)helper.getView(R.id.tv_num)).setTypeface(typeFace);
        // An empty score clears the text, so a reused row does not keep the previous item's value.
        // The remark below follows the same rule.
        if (StringUtils.isNotEmpty(item.get("totalScore"))) {
            helper.setText(R.id.tv_num1, item.get("totalScore"));
        }else {
            helper.setText(R.id.tv_num1, "");
        }
        if (StringUtils.isNotEmpty(item.get("titleRemark"))) {
            helper.setText(R.id.tv_remake, item.get("titleRemark"));
        }else {
            helper.setText(R.id.tv_remake, "");
        }
    }
}
