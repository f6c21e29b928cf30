/*
 * Binds order maps to item_shoporder1 rows for a RecyclerView: buyer avatar, nickname, quantity
 * bought, order number in a bundled digit font, time and a membership badge. The flag field, set
 * through setFlag, decides whether an order-status column is shown; with flag 1 the status text
 * and colour come from "orderStatus". Tapping the avatar opens the buyer's profile page.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class ShopOrder1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Defaults to 0, which hides the status column; only 1 shows it. A change affects only rows
     * bound afterwards, so the host must refresh to apply it to visible rows.
     */
    int flag = 0;

    public ShopOrder1Adapter() {
        super(R.layout.item_shoporder1);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {
        GlideUtils.intoHead(item.get("buyHeadImgUrl"), (RoundedImageView) helper.getView(R.id.iv_head));
        helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile id is the part of buyRongUserId after its first "U". For example,
                // "U1024".split("U") gives ["", "1024"], so "1024" is passed as "id".
                mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", item.get("buyRongUserId").split("U")[1]));
            }
        });
        if (StringUtils.isNotEmpty(item.get("buyNickname"))) {
            helper.setText(R.id.tv_name, item.get("buyNickname"));
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (StringUtils.isNotEmpty(item.get("goodsBuyCount"))) {
            helper.setText(R.id.tv_count, "+" + item.get("goodsBuyCount"));
        } else {
            helper.setText(R.id.tv_count, "");
        }
        // The typeface is loaded from the assets folder on each bind and applied only to the order
        // number.
        Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/numberziti.ttf");
        TextView tv = (TextView) helper.getView(R.id.tv_order);
        tv.setTypeface(face);
        if (StringUtils.isNotEmpty(item.get("orderNumber"))) {
            helper.setText(R.id.tv_order, item.get("orderNumber"));
        } else {
            helper.setText(R.id.tv_order, "");
        }
        if (StringUtils.isNotEmpty(item.get("createTimeLabel"))) {
            helper.setText(R.id.tv_time, item.get("createTimeLabel"));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // The badge is first made visible, then picks an icon for "0", "1" or "2"; any other
        // value, or a missing one, hides it.
        if (StringUtils.isNotEmpty(item.get("buyTempType"))) {
            helper.setVisible(R.id.iv_vip, true);
            if ("0".equals(item.get("buyTempType"))) {
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
            } else if ("1".equals(item.get("buyTempType"))) {
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
            } else if ("2".equals(item.get("buyTempType"))) {
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
            } else {
                helper.setGone(R.id.iv_vip, false);
            }
        } else {
            helper.setGone(R.id.iv_vip, false);
        }
        // Status is shown only when flag is 1 and orderStatus is present. An unknown status keeps
        // the column visible but empty. Each known status has its own colour, from red for
        // awaiting payment to teal for completed.
        if (1 == flag) {
            helper.setVisible(R.id.tv_status, true);
            if (StringUtils.isNotEmpty(item.get("orderStatus"))) {
                switch (item.get("orderStatus")) {
                    case "0"://待支付；
                        helper.setText(R.id.tv_status, "待支付");
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#d80c18"));
                        break;
                    case "1"://待发货；
                        helper.setText(R.id.tv_status, "待发货");
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#FF3F3F"));
                        break;
                    case "2"://待收货；
                        helper.setText(R.id.tv_status, "待收货");
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#ff6b00"));
                        break;
                    case "3"://已完成！
                        helper.setText(R.id.tv_status, "已完成");
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#28B8A1"));
                        break;
                    default:
                        helper.setText(R.id.tv_status, "");
                        break;
                }
            } else {
                helper.setGone(R.id.tv_status, false);
            }
        } else {
            helper.setGone(R.id.tv_status, false);
        }
    }

}
