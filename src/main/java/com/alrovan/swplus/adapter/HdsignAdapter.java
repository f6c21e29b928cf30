/*
 * Binds sign-up entries, each a string map, into rows showing a name, a phone number, a
 * member-type badge and an avatar. Because the list's views are recycled, every field is set on
 * each bind, including the empty cases, so a reused row never shows stale data.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class HdsignAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public HdsignAdapter() {
        super(R.layout.item_signup);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            helper.setText(R.id.tv_name, item.get("nickname"));
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // An empty or missing phone clears the field rather than leaving the previous row's
        // number.
        if (StringUtils.isNotEmpty(item.get("phone"))) {
            helper.setText(R.id.tv_phone, item.get("phone"));
        } else {
            helper.setText(R.id.tv_phone, "");
        }
        // The type codes "0", "1" and "2" each show only an icon with blank text; any other
        // non-empty code shows a plain-user text label with no icon; a missing code clears both
        // the text and the icon.
        if (StringUtils.isNotEmpty(item.get("tempType"))) {
            if ("0".equals(item.get("tempType"))) {
                helper.setText(R.id.tv_type, "");
                ((TextView) helper.getView(R.id.tv_type)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_svip, 0, 0, 0);
            } else if ("1".equals(item.get("tempType"))) {
                helper.setText(R.id.tv_type, "");
                ((TextView) helper.getView(R.id.tv_type)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_vip, 0, 0, 0);
            } else if ("2".equals(item.get("tempType"))) {
                helper.setText(R.id.tv_type, "");
                ((TextView) helper.getView(R.id.tv_type)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_nvip, 0, 0, 0);
            } else {
                helper.setText(R.id.tv_type, "普通用户");
                ((TextView) helper.getView(R.id.tv_type)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            helper.setText(R.id.tv_type, "");
            ((TextView) helper.getView(R.id.tv_type)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The avatar URL comes from the "headImgUrl" key.
        GlideUtils.into(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_head));
    }
}
