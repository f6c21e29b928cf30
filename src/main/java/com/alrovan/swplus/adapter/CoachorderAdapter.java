/*
 * Binds one appointment order row from a string map for one of two viewers chosen at construction.
 * The avatar, order time and project lines are the same for both viewers. The title wording and
 * the status line differ, and the status text and colour are both chosen from the orderStatus
 * code. Fixed caption prefixes for the order time and project are written even when the value is
 * missing, so the captions stay visible.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class CoachorderAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    String isUser;//0 教练 ，1 用户
    /**
     * isUser must not be null, because the status branch calls equals on it directly.
     */
    public CoachorderAdapter(String isUser) {
        super(R.layout.item_coachorder);
        this.isUser=isUser;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> dataBean) {
        GlideUtils.into(dataBean.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
        if(StringUtils.isNotEmpty(dataBean.get("createTimeLabel"))) {
            // The prefix is kept when the time is missing, so the row still shows its caption.
            baseViewHolder.setText(R.id.tv_time, "订单时间："+dataBean.get("createTimeLabel"));
        }else {
            baseViewHolder.setText(R.id.tv_time, "订单时间：");
        }
        // The user sees "与 name 的预约", while the other view shows "name 的预约"; with no nickname,
        // both views blank the title.
        if("1".equals(isUser)){
            if(StringUtils.isNotEmpty(dataBean.get("nickname"))) {
                baseViewHolder.setText(R.id.tv_name, "与 "+dataBean.get("nickname")+" 的预约");
            }else {
                baseViewHolder.setText(R.id.tv_name, "");
            }
        }else {
            if(StringUtils.isNotEmpty(dataBean.get("nickname"))) {
                baseViewHolder.setText(R.id.tv_name, dataBean.get("nickname")+" 的预约");
            }else {
                baseViewHolder.setText(R.id.tv_name, "");
            }
        }

        if(StringUtils.isNotEmpty(dataBean.get("itemTypeRemark"))) {
            baseViewHolder.setText(R.id.tv_type, "预约项目："+dataBean.get("itemTypeRemark"));
        }else {
            baseViewHolder.setText(R.id.tv_type, "预约项目："+"");
        }
        // The status codes handled are "10", "1", "2", "3", "4", "6", "7" and "8", and each branch
        // sets both text and colour.
        if(isUser.equals("1")){
            // For the user, "10" means booked and waiting for the coach. Grey text marks waiting,
            // blue marks active or finished steps, and red marks cancelled or refused ones.
            if("10".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已预约，等待教练确认");
                // The eight-digit form includes an alpha byte, here fully opaque, whereas the
                // six-digit colours below are opaque by default.
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#ff909090"));
            }else if("1".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "教练已确认，请尽快安排沟通");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("2".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "教练已确认完成沟通，请前往确认");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("3".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已完成，给教练一个评价吧");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("4".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已完成");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("6".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已取消");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#FD4F4F"));
            }else if("7".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已超时取消");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#FD4F4F"));
            }else if("8".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "教练已拒绝此次预约");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#FD4F4F"));
            }
        }else {
            // The coach side shows the same codes worded from the coach's view. For example, "10"
            // warns that the order is cancelled automatically if not confirmed within 48 hours,
            // and it uses a different red from the other rows.
            if("10".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "48小时内未确认，将自动取消");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#F86154"));
            }else if("1".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "沟通中");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("2".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已完成沟通，等待对方确认");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("3".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "待对方评价");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("4".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已完成");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#226CFF"));
            }else if("6".equals(dataBean.get("orderStatus"))){
                // On this side, code "6" names the user as the one who cancelled, while "8" says
                // the viewer refused.
                baseViewHolder.setText(R.id.tv_remake, "用户已取消");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#FD4F4F"));
            }else if("7".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "已超时取消");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#FD4F4F"));
            }else if("8".equals(dataBean.get("orderStatus"))){
                baseViewHolder.setText(R.id.tv_remake, "您已拒绝此次预约");
                baseViewHolder.setTextColor(R.id.tv_remake, Color.parseColor("#FD4F4F"));
            }
        }


    }
}
