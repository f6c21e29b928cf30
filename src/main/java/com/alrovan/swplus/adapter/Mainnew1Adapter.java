/*
 * Binds course cards from string maps into item_main_new1 rows. Each bind loads the cover and an
 * optional corner label image, and sets the name, teacher, teacher title and an optional
 * new-course remark. It shows a summed play count and builds a tag row by parsing the labelList
 * JSON string into maps for a TagFlowLayout. Optional views are shown or collapsed on every bind
 * because rows are recycled and would otherwise keep the previous course's state.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

public class Mainnew1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public Mainnew1Adapter() {
        super(R.layout.item_main_new1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> map) {
        GlideUtils.into169Course(map.get("recommendUrl"),(RoundedImageView) baseViewHolder.getView(R.id.iv_img));

        if (StringUtils.isNotEmpty(map.get("courseName"))){
            // A name holding "#" shows only the text before the first "#": "Basics#Part 2"
            // displays "Basics".
            if (map.get("courseName").split("#").length>1){
                baseViewHolder.setText(R.id.tv_name,map.get("courseName").split("#")[0]);
            }else {
                baseViewHolder.setText(R.id.tv_name,map.get("courseName"));
            }

        }else {
            baseViewHolder.setText(R.id.tv_name,"");
            baseViewHolder.setText(R.id.tv_jieshao,"");
        }


        if (StringUtils.isNotEmpty(map.get("newCourseRemark"))){
            baseViewHolder.setVisible(R.id.tv_course_new_jie,true);
            baseViewHolder.setText(R.id.tv_course_new_jie,map.get("newCourseRemark"));
        }else {
            // setGone with false collapses the view so it takes no space; the matching setVisible
            // call restores it for courses that have a remark.
            baseViewHolder.setGone(R.id.tv_course_new_jie,false);
        }

        if (StringUtils.isNotEmpty(map.get("teacherName"))){
            baseViewHolder.setText(R.id.tv_teacher,map.get("teacherName"));
        }else {
            baseViewHolder.setText(R.id.tv_teacher,"");
        }

        if (StringUtils.isNotEmpty(map.get("labelUrl"))){
            baseViewHolder.setVisible(R.id.iv_tip,true);
            GlideUtils.into169Course(map.get("labelUrl"),((ImageView)baseViewHolder.getView(R.id.iv_tip)));
        }else {
            baseViewHolder.setGone(R.id.iv_tip,false);
        }

        if (StringUtils.isNotEmpty(map.get("teacherTitle"))){
            baseViewHolder.setText(R.id.tv_jieshao,map.get("teacherTitle"));
        }else {
            baseViewHolder.setText(R.id.tv_jieshao,"");
        }

        // Sums videoWatchingCounts and listeningCounts, treating a missing or empty one as 0, so
        // 1200 + 300 = 1500, then formats the total with UIHelper.numFormatString before the
        // suffix. A non-integer count makes parseInt throw NumberFormatException.
        baseViewHolder.setText(R.id.tv_count,UIHelper.numFormatString( (
                (StringUtils.isNotEmpty(map.get("videoWatchingCounts"))?Integer.parseInt(map.get("videoWatchingCounts")):0)
                +(StringUtils.isNotEmpty(map.get("listeningCounts"))?Integer.parseInt(map.get("listeningCounts")):0) ))+"次点播");

        if (StringUtils.isNotEmpty(map.get("labelList"))){
            baseViewHolder.setVisible(R.id.id_flowlayout,true);


            // fastjson turns the JSON array string into a list of maps, and each map supplies
            // labelName and labelType.
            List<Map<String,String>> map2 = JSON.parseObject(map.get("labelList"),
                    new TypeReference<List<Map<String, String>>>() {
                    });

            if (map2!= null && !map2.isEmpty()){

                TagFlowLayout mTagFlowLayout = ((TagFlowLayout) baseViewHolder.getView(R.id.id_flowlayout));

                // A new TagAdapter is built on each bind, so the flow layout shows this course's
                // labels rather than a recycled row's.
                TagAdapter tagAdapter = new TagAdapter<Map<String, String>>(map2) {
                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> strings) {
                        // Inflating against the flow layout with attachToRoot false applies its
                        // layout params without adding the view here.
                        TextView tvShopCaregory = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_course_tip, (ViewGroup) baseViewHolder.getView(R.id.id_flowlayout), false);

                        // Only labelType "1" gets the course_tip2 background and its text color;
                        // any other or missing type gets course_tip1.
                        if ("1".equals(strings.get("labelType"))) {
                            tvShopCaregory.setBackgroundResource(R.drawable.course_tip2);
                            tvShopCaregory.setTextColor(Color.parseColor("#FF226CFF"));
                        }else {
                            tvShopCaregory.setBackgroundResource(R.drawable.course_tip1);
                            tvShopCaregory.setTextColor(Color.parseColor("#FFB1B1B1"));
                        }
                        tvShopCaregory.setText(strings.get("labelName"));
                        return tvShopCaregory;

                    }
                };
                mTagFlowLayout.setAdapter(tagAdapter);



            }else {
                baseViewHolder.setGone(R.id.id_flowlayout,false);
            }


        }else {
            baseViewHolder.setGone(R.id.id_flowlayout,false);
        }



    }
}
