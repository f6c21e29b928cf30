/*
 * Binds comment maps to item_common_pl rows. Each row shows the author's avatar, name and badge,
 * the like state and count, the comment text and time, and a card for the commented course, with
 * its cover, name and teacher. Taps on the course card reach BaseQuickAdapter's child click
 * listener.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class CommonplAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public CommonplAdapter() {
        super(R.layout.item_common_pl);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {
        // Registers the course card so its taps reach the child click listener.
        helper.addOnClickListener(R.id.ll_course);
        GlideUtils.intoHead(item.get("headImgUrl"),(ImageView) helper.getView(R.id.iv_head));
        if(StringUtils.isNotEmpty(item.get("nickname"))){
            helper.setText(R.id.tv_name,item.get("nickname"));
        }else{
            helper.setText(R.id.tv_name,"");
        }
        // A tempType of "0", "1" or "2" picks the badge icon. Any other or missing value collapses
        // the badge.
        if(StringUtils.isNotEmpty(item.get("tempType"))){
            if("0".equals(item.get("tempType"))){
                helper.setVisible(R.id.iv_vip,true);
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
            }else if("2".equals(item.get("tempType"))){
                helper.setVisible(R.id.iv_vip,true);
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
            }else if("1".equals(item.get("tempType"))){
                helper.setVisible(R.id.iv_vip,true);
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
            }  else{
                helper.setGone(R.id.iv_vip,false);
            }
        }else{
            helper.setGone(R.id.iv_vip,false);
        }
        // A likeState of "1" shows icon_mp_zan. Any other or missing value shows icon_mp_zan1.
        if(StringUtils.isNotEmpty(item.get("likeState"))){
            if("1".equals(item.get("likeState"))){
                helper.setImageResource(R.id.iv_like,R.mipmap.icon_mp_zan);
            }else{
                helper.setImageResource(R.id.iv_like,R.mipmap.icon_mp_zan1);
            }
        }else{
            helper.setImageResource(R.id.iv_like,R.mipmap.icon_mp_zan1);
        }
        if(StringUtils.isNotEmpty(item.get("likeCount"))){
            helper.setText(R.id.tv_like,item.get("likeCount"));
        }else{
            helper.setText(R.id.tv_like,"");
        }
        // The comment text is read from the key "conten".
        if(StringUtils.isNotEmpty(item.get("conten"))){
            helper.setText(R.id.tv_content,item.get("conten"));
        }else{
            helper.setText(R.id.tv_content,"");
        }
        if(StringUtils.isNotEmpty(item.get("commentTimeLabel"))){
            helper.setText(R.id.tv_time,item.get("commentTimeLabel"));
        }else{
            helper.setText(R.id.tv_time,"");
        }

        GlideUtils.into169Course(item.get("recommendUrl"),(ImageView) helper.getView(R.id.iv_cover));
        // courseName must be present here. When it contains "#", the text between the first and
        // second "#" is shown: "X#Y" shows "Y", and "X#Y#Z" also shows "Y".
        if(item.get("courseName").contains("#")){
            helper.setText(R.id.tv_course,item.get("courseName").split("#", -1)[1]);
        }else{
            helper.setText(R.id.tv_course,item.get("courseName"));
        }
        if(StringUtils.isNotEmpty(item.get("teacherName"))){
            helper.setText(R.id.tv_teacher,item.get("teacherName"));
        }else{
            helper.setText(R.id.tv_teacher,"");
        }


    }
}
