/*
 * Binds follower maps to rows with an avatar, an @-prefixed nickname, and a follow button whose
 * text and background follow isFocus.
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
 *粉丝
 */
public class ShortFenAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShortFenAdapter() {
        super(R.layout.item_shortfen);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Clicks on the follow button and the avatar are reported through BaseQuickAdapter's item
        // child click callback instead of being handled here.
        helper.addOnClickListener(R.id.tv_guanzhu, R.id.iv_head);

        GlideUtils.into(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_head));


        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            // A nickname "abc" is shown as "@abc".
            helper.setText(R.id.tv_name, "@" + item.get("nickname"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // An isFocus of "0", or a missing one, shows the follow-back label with ll_redjianbian_bg.
        // Any other value, such as "1", shows the mutual-follow label with ll_black19_bg.
        if (StringUtils.isNotEmpty(item.get("isFocus"))) {
            if ("0".equals(item.get("isFocus"))) {
                helper.setText(R.id.tv_guanzhu, "回关");
                helper.setBackgroundRes(R.id.tv_guanzhu, R.drawable.ll_redjianbian_bg);
            } else {
                helper.setText(R.id.tv_guanzhu, "互相关注");
                helper.setBackgroundRes(R.id.tv_guanzhu, R.drawable.ll_black19_bg);
            }
        } else {
            helper.setText(R.id.tv_guanzhu, "回关");
            helper.setBackgroundRes(R.id.tv_guanzhu, R.drawable.ll_redjianbian_bg);
        }

    }
}
