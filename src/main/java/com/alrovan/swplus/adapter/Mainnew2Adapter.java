/*
 * Binds course-recommendation rows, each a string-keyed map, into the item_main_new2 layout. Each
 * row shows a cover image, a course name, the teacher's name and title, an optional label image, a
 * combined play count and a row of tag chips parsed from a JSON string. BaseQuickAdapter calls
 * convert once per bound row. Each branch writes a value or a visibility, so a recycled row does
 * not keep the previous item's content.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

public class Mainnew2Adapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public Mainnew2Adapter(){
        super(R.layout.item_main_new2);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> stringStringMap) {
        GlideUtils.into169Course(stringStringMap.get("recommendUrl"),baseViewHolder.getView(R.id.iv_img));
        //课程名称
        if(StringUtils.isNotEmpty(stringStringMap.get("courseName"))){
            // When the name contains "#", only the part before the first "#" is shown, so "Piano
            // Basics#2" shows "Piano Basics". split drops trailing empty parts, so "abc#" gives
            // length 1 and shows "abc#" whole, while "#abc" gives ["", "abc"] and shows an empty
            // name.
            if(stringStringMap.get("courseName").split("#").length>1){
                baseViewHolder.setText(R.id.tv_name,
                        stringStringMap.get("courseName").split("#")[0]);
            }else {
                baseViewHolder.setText(R.id.tv_name,stringStringMap.get("courseName"));
            }

        }else {
            baseViewHolder.setText(R.id.tv_name,"");
            baseViewHolder.setText(R.id.tv_jieshao,"");
        }
        //老师名字
        if(StringUtils.isNotEmpty(stringStringMap.get("teacherName"))){
            baseViewHolder.setText(R.id.tv_teacher,stringStringMap.get("teacherName"));
        }else {
            baseViewHolder.setText(R.id.tv_teacher,"");
        }

        //课程标签
        if(StringUtils.isNotEmpty(stringStringMap.get("labelUrl"))){
            baseViewHolder.setVisible(R.id.iv_tip,true);
            GlideUtils.into169Course(stringStringMap.get("labelUrl"),baseViewHolder.getView(R.id.iv_tip));

        }else {
            // setGone with false sets the view to GONE, so a row without a label image leaves no
            // gap.
            baseViewHolder.setGone(R.id.iv_tip,false);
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
        // Both counters must be plain decimal integers, because Integer.parseInt throws
        // NumberFormatException on anything else. A missing or empty counter adds 0. For example,
        // "1200" video views and "300" listens give 1500, which is formatted and followed by the
        // "次点播" (plays) suffix.
        click =click+ (StringUtils.isNotEmpty(stringStringMap.get("listeningCounts"))?
                Integer.parseInt(stringStringMap.get("listeningCounts")):0);
        baseViewHolder.setText(R.id.tv_count,UIHelper.numFormatString(click) + "次点播");

        if(StringUtils.isNotEmpty(stringStringMap.get("labelList"))){
            baseViewHolder.setVisible(R.id.id_flowlayout,true);
            // labelList is expected to be a JSON array of objects. The TypeReference keeps the
            // generic element type, so each chip is read as a map with labelType and labelName.
            List<Map<String,String>> list = JSON.parseObject(stringStringMap.get("labelList"),new TypeReference< List<Map<String,String>>>(){});
            if(list!=null && !list.isEmpty()){
                TagFlowLayout tagview = (TagFlowLayout) baseViewHolder.getView(R.id.id_flowlayout);
                // A fresh TagAdapter is set on every bind, which replaces the chips left by the
                // previous item in a recycled row.
                tagview.setAdapter(new TagAdapter<Map<String,String>>(list) {
                    @Override
                    public View getView(FlowLayout flowLayout, int i, Map<String,String> s) {
                        // The chip is inflated against the flow layout so it gets that parent's
                        // layout params. attachToRoot is false because TagFlowLayout adds the
                        // returned view itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_course_tip,
                                (ViewGroup) baseViewHolder.getView(R.id.id_flowlayout), false);
                        // Only labelType "1" gets the blue highlighted style. Any other value,
                        // including a missing one, falls back to the grey style.
                        if("1".equals(s.get("labelType"))){
                            tv.setBackgroundResource(R.drawable.course_tip2);
                            tv.setTextColor(Color.parseColor("#FF226CFF"));
                        }else {
                            tv.setBackgroundResource(R.drawable.course_tip1);
                            tv.setTextColor(Color.parseColor("#FFB1B1B1"));
                        }
                        tv.setText(s.get("labelName"));
                        return tv;
                    }
                });
            }else {
                baseViewHolder.setGone(R.id.id_flowlayout,false);

            }

        }else {
            baseViewHolder.setGone(R.id.id_flowlayout,false);
        }



    }
}
