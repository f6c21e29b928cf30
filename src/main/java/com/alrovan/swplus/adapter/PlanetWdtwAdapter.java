/*
 * Binds one entry into the item_planetwdtw row: an avatar, the cnname and titleRemark text, and a
 * background image plus a tv_tw background chosen by the type field. Type "1" and a missing type
 * both use the first background set, and any other value uses the second. The iv_tip badge appears
 * only when type is "1" and masterUser is non-empty. Every other case sets the badge gone, so a
 * recycled row never keeps a stale one.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class PlanetWdtwAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetWdtwAdapter() {
        super(R.layout.item_planetwdtw);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> item) {
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        if (StringUtils.isNotEmpty(item.get("cnname"))){
            baseViewHolder.setText(R.id.tv_name, item.get("cnname"));
        }else{
            baseViewHolder.setText(R.id.tv_name, "");
        }
        if (StringUtils.isNotEmpty(item.get("titleRemark"))){
            baseViewHolder.setText(R.id.tv_titleremark, item.get("titleRemark"));
        }else{
            baseViewHolder.setText(R.id.tv_titleremark,  "");
        }
        if (StringUtils.isNotEmpty(item.get("type"))){
            if ("1".equals(item.get("type"))){
                baseViewHolder.setImageResource(R.id.iv_bg, R.mipmap.icon_wdfb_bg1);
                baseViewHolder.setBackgroundRes(R.id.tv_tw, R.drawable.tv_wdfb_bg1);
                if (StringUtils.isNotEmpty(item.get("masterUser"))){
                    baseViewHolder.setVisible(R.id.iv_tip, true);
                }else{
                    baseViewHolder.setGone(R.id.iv_tip, false);
                }
            }else{
                // Example: type "2" with masterUser present still hides the tip and uses the bg2
                // resources.
                baseViewHolder.setGone(R.id.iv_tip, false);
                baseViewHolder.setImageResource(R.id.iv_bg, R.mipmap.icon_wdfb_bg2);
                baseViewHolder.setBackgroundRes(R.id.tv_tw, R.drawable.tv_wdfb_bg2);
            }
        }else{
            // An empty or absent type falls back to the same resources as type "1" but never shows
            // the tip.
            baseViewHolder.setImageResource(R.id.iv_bg, R.mipmap.icon_wdfb_bg1);
            baseViewHolder.setBackgroundRes(R.id.tv_tw, R.drawable.tv_wdfb_bg1);
            baseViewHolder.setGone(R.id.iv_tip, false);
        }
    }
}
