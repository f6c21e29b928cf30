/*
 * Binds note maps to item_common_note rows. Each row shows the author's avatar, name and badge,
 * the like state and count, the note text and time, and a card for the course the note belongs to,
 * with its cover, name and teacher. Taps on the course card reach BaseQuickAdapter's child click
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

public class CommonNoteAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public CommonNoteAdapter() {
        super(R.layout.item_common_note);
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
        // A likeState of "1" shows the liked icon. Any other or missing value shows the unliked
        // one.
        if(StringUtils.isNotEmpty(item.get("likeState"))){
            if("1".equals(item.get("likeState"))){
                helper.setImageResource(R.id.iv_like,R.mipmap.icon_bj_like);
            }else{
                helper.setImageResource(R.id.iv_like,R.mipmap.icon_bj_unlike);
            }
        }else{
            helper.setImageResource(R.id.iv_like,R.mipmap.icon_bj_unlike);
        }
        if(StringUtils.isNotEmpty(item.get("likeCount"))){
            helper.setText(R.id.tv_like,item.get("likeCount"));
        }else{
            helper.setText(R.id.tv_like,"");
        }
        if(StringUtils.isNotEmpty(item.get("notes"))){
            helper.setText(R.id.tv_content,item.get("notes"));
        }else{
            helper.setText(R.id.tv_content,"");
        }
        if(StringUtils.isNotEmpty(item.get("createTimeStr"))){
            helper.setText(R.id.tv_time,item.get("createTimeStr"));
        }else{
            helper.setText(R.id.tv_time,"");
        }
        GlideUtils.into169Course(item.get("recommendUrl"),(ImageView) helper.getView(R.id.iv_cover));
        // courseName must be present here. When it contains "#", only the part after the first "#"
        // and before any second one is shown: "A#B#C" shows "B". "A#" shows an empty string,
        // because the limit of -1 keeps trailing empty parts.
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
