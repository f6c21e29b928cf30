/*
 * Binds like notifications to rows showing the liker's avatar and nickname next to the liked
 * video's cover.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 *赞
 */
public class ShortZanAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShortZanAdapter() {
        super(R.layout.item_shortzan);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Avatar taps go to BaseQuickAdapter's item child click callback; no child click is
        // registered for the cover.
        helper.addOnClickListener(R.id.iv_head);

        GlideUtils.into(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_head));

        // Empty text clears a recycled row's old nickname.
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            helper.setText(R.id.tv_name, item.get("nickname"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        GlideUtils.into(item.get("videoIcon"), (ImageView) helper.getView(R.id.iv_cover));
    }
}
