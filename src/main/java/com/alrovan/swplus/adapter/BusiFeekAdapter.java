/*
 * Binds a feedback row, a string map, into item_busi_feek, and its layout depends on the types
 * value fixed at construction. With types "2" the row shows an action button whose background,
 * text and colour follow isSend. Any other value hides the button and shows orderRemark as a
 * status instead. Tapping the avatar opens PersonHomepageAty with the row's userId under the "id"
 * extra.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class BusiFeekAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Compared with "2" on every bind by calling equals on it, so it has to be non-null.
     */
    String types;

    public BusiFeekAdapter(String types) {
        super(R.layout.item_busi_feek);
        this.types=types;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Map<String, String> s) {
        // Clicks on tv_btn are not handled here; they go to the adapter's item-child click
        // listener, which receives the row position.
        baseViewHolder.addOnClickListener(R.id.tv_btn);
        if (StringUtils.isNotEmpty(s.get("nickname"))) {
            baseViewHolder.setText(R.id.tv_name, s.get("nickname"));
        } else {
            baseViewHolder.setText(R.id.tv_name, "");
        }
        GlideUtils.intoHead(s.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's map, and a rebind sets a new listener, so a
                // tap always uses the userId of the row currently shown.
                mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id",s.get("userId")));
            }
        });
        if(types.equals("2")){
            baseViewHolder.setVisible(R.id.tv_btn,true);
            baseViewHolder.setGone(R.id.tv_status,false);
            if (StringUtils.isNotEmpty(s.get("isSend"))) {
                // Only the exact value "1" selects the light background with dark text; any other
                // value, or none, gives the blue button with white text.
                if ("1".equals(s.get("isSend"))){
                    baseViewHolder.setBackgroundRes(R.id.tv_btn, R.drawable.tv_qianblue_bg);
                    baseViewHolder.setText(R.id.tv_btn, "消息已发送");
                    baseViewHolder.setTextColor(R.id.tv_btn, Color.parseColor("#333333"));
                }else{
                    baseViewHolder.setBackgroundRes(R.id.tv_btn, R.drawable.tv_blue13_bg);
                    baseViewHolder.setText(R.id.tv_btn, "询问进展");
                    baseViewHolder.setTextColor(R.id.tv_btn, Color.parseColor("#ffffff"));
                }
            } else {
                baseViewHolder.setBackgroundRes(R.id.tv_btn, R.drawable.tv_blue13_bg);
                baseViewHolder.setText(R.id.tv_btn, "询问进展");
                baseViewHolder.setTextColor(R.id.tv_btn, Color.parseColor("#ffffff"));
            }
        }else{
            baseViewHolder.setVisible(R.id.tv_status,true);
            baseViewHolder.setGone(R.id.tv_btn,false);
            baseViewHolder.setText(R.id.tv_status, s.get("orderRemark"));
        }
    }

}
