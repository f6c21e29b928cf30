/*
 * Binds ranking rows, each a string-keyed map, into the item_main_new3 layout, using the same
 * name, teacher and play-count rules as the recommendation list. It adds an optional new-course
 * remark and a medal icon chosen by the row's position. convert runs per bound row and resets
 * every view it touches, so recycled rows stay consistent.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

//排行榜
public class Mainnew3Adapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public Mainnew3Adapter(){
        super(R.layout.item_main_new3);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> stringStringMap) {
        GlideUtils.into169Course(stringStringMap.get("recommendUrl"),baseViewHolder.getView(R.id.iv_img));
        //课程名称
        if(StringUtils.isNotEmpty(stringStringMap.get("courseName"))){
            // Only the text before the first "#" is shown, so "Guitar#Part1" shows "Guitar".
            if(stringStringMap.get("courseName").split("#").length>1){
                baseViewHolder.setText(R.id.tv_name,
                        stringStringMap.get("courseName").split("#")[0]);
            }else {
                baseViewHolder.setText(R.id.tv_name,stringStringMap.get("courseName"));
            }
        }else {
            baseViewHolder.setText(R.id.tv_name,"");
        }
        // The remark is optional and is hidden with GONE when it is empty.
        if(StringUtils.isNotEmpty(stringStringMap.get("newCourseRemark"))){
            baseViewHolder.setVisible(R.id.tv_course_new_jie,true);
            baseViewHolder.setText(R.id.tv_course_new_jie,stringStringMap.get("newCourseRemark"));
        }else {
            baseViewHolder.setGone(R.id.tv_course_new_jie,false);
        }
        //老师名字
        if(StringUtils.isNotEmpty(stringStringMap.get("teacherName"))){
            baseViewHolder.setText(R.id.tv_teacher,stringStringMap.get("teacherName"));
        }else {
            baseViewHolder.setText(R.id.tv_teacher,"");
        }

        //排名图标
        if(baseViewHolder.getAdapterPosition()==0){
            baseViewHolder.setImageResource(R.id.iv_tip,R.mipmap.icon_course_rank1);
        }else if(baseViewHolder.getAdapterPosition()==1){
            baseViewHolder.setImageResource(R.id.iv_tip,R.mipmap.icon_course_rank2);
        }else  if(baseViewHolder.getAdapterPosition()==2){
            baseViewHolder.setImageResource(R.id.iv_tip,R.mipmap.icon_course_rank3);
        }else {
            // Resource 0 clears the image, so a recycled holder moved past the top three does not
            // keep a medal.
            baseViewHolder.setImageResource(R.id.iv_tip,0);
        }

        //老师介绍
        if(StringUtils.isNotEmpty(stringStringMap.get("teacherTitle"))){
            baseViewHolder.setText(R.id.tv_jieshao,stringStringMap.get("teacherTitle"));
        }else {
            baseViewHolder.setText(R.id.tv_jieshao,"");
        }
        //点击量
        int click = StringUtils.isNotEmpty(stringStringMap.get("videoWatchingCounts"))?
                Integer.parseInt(stringStringMap.get("videoWatchingCounts")):0;
        // Both counters must parse as integers, and a missing counter counts as 0. For example,
        // "50" and "25" show as the formatted value of 75.
        click =click+ (StringUtils.isNotEmpty(stringStringMap.get("listeningCounts"))?
                Integer.parseInt(stringStringMap.get("listeningCounts")):0);
        baseViewHolder.setText(R.id.tv_count,UIHelper.numFormatString(click) + "次点播");

    }
}
