/*
 * Binds member entries into BaseQuickAdapter rows showing an avatar, a nickname, a membership
 * badge chosen by tempType, a title remark and an activity light chosen by activeStatus. Tapping
 * the avatar opens PersonHomepageAty with the entry's id as the "id" extra. The listener is
 * replaced on each bind, so it refers to the map currently bound.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * 日志：会员信息
 * ---日志列表
 */

public class WorktaskVipAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public WorktaskVipAdapter() {
        super(R.layout.item_workvip);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Map<String, String> map) {
        GlideUtils.intoHead(map.get("headImgUrl"), (ImageView) holder.getView(R.id.iv_head));
        holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", map.get("id")));
            }
        });

        holder.setText(R.id.tv_name, map.get("nickname"));

        // tempType selects the badge: "0" gives icon_svip, "1" gives icon_vip and "2" gives
        // icon_nvip. Any other value, empty or missing, hides the badge so a recycled row doesn't
        // show the previous member's badge.
        if ("0".equals(map.get("tempType"))) {
            holder.setVisible(R.id.iv_vip, true);
            holder.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
        } else if ("2".equals(map.get("tempType"))) {
            holder.setVisible(R.id.iv_vip, true);
            holder.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
        } else if ("1".equals(map.get("tempType"))) {
            holder.setVisible(R.id.iv_vip, true);
            holder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
        } else {
            holder.setGone(R.id.iv_vip, false);
        }

        if (StringUtils.isNotEmpty(map.get("titleRemark"))) {
            holder.setText(R.id.tv_titleremark, map.get("titleRemark"));
        } else {
            holder.setText(R.id.tv_titleremark, "");
        }

        // activeStatus selects the light: noActive3M gives 黄灯, noActive12M gives 红灯 and active
        // gives 绿灯, each with its matching colour resource set as the RoundedImageView's image. An
        // empty status blanks only the text.
        if (StringUtils.isNotEmpty(map.get("activeStatus"))) {
            if ("noActive3M".equals(map.get("activeStatus"))) {
                ((RoundedImageView) holder.getView(R.id.iv_status)).setImageResource(R.color.huangdeng);

                holder.setText(R.id.tv_status, "黄灯");
            } else if ("noActive12M".equals(map.get("activeStatus"))) {
                holder.setText(R.id.tv_status, "红灯");
                ((RoundedImageView) holder.getView(R.id.iv_status)).setImageResource(R.color.hongdeng);
            } else if ("active".equals(map.get("activeStatus"))) {
                holder.setText(R.id.tv_status, "绿灯");
                ((RoundedImageView) holder.getView(R.id.iv_status)).setImageResource(R.color.lvdeng);
            }

        } else {
            holder.setText(R.id.tv_status, "");
        }
    }
}
