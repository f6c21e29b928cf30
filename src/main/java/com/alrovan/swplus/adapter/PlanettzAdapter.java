/*
 * Binds one question-and-answer entry into the item_planet_tz row: the asker's avatar, name and
 * question, then the responder's avatar and reply text. An empty or absent text field is shown as
 * an empty string. The ll_publish block is hidden only when isPublish is "1"; any other value or a
 * missing field keeps it visible. Taps on iv_share are registered so the host's child-click
 * listener receives them.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class PlanettzAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanettzAdapter() {
        super(R.layout.item_planet_tz);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> item) {
        baseViewHolder.addOnClickListener(R.id.iv_share);
        GlideUtils.intoHead(item.get("askHeadImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_askhead));
        if (StringUtils.isNotEmpty(item.get("askCnname"))){
            baseViewHolder.setText(R.id.tv_askname, item.get("askCnname"));
        }else{
            baseViewHolder.setText(R.id.tv_askname, "");
        }
        if (StringUtils.isNotEmpty(item.get("askContent"))){
            baseViewHolder.setText(R.id.tv_askques, item.get("askContent"));
        }else{
            baseViewHolder.setText(R.id.tv_askques, "");
        }
        // Example: isPublish "0" or absent shows ll_publish, while "1" sets it gone so it takes no
        // space.
        if (StringUtils.isNotEmpty(item.get("isPublish"))){
            if ("1".equals(item.get("isPublish"))){
                baseViewHolder.setGone(R.id.ll_publish,false);
            }else{
                baseViewHolder.setVisible(R.id.ll_publish, true);
            }
        }else{
            baseViewHolder.setVisible(R.id.ll_publish,true);
        }
        GlideUtils.intoHead(item.get("replyHeadImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_anshead));
        if (StringUtils.isNotEmpty(item.get("replyContent"))){
            baseViewHolder.setText(R.id.tv_ansques, item.get("replyContent"));
        }else{
            baseViewHolder.setText(R.id.tv_ansques, "");
        }
    }
}
