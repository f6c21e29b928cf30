/*
 * Binds a course card in a BaseQuickAdapter list from a map of string fields. The card shows a
 * cover from "recommendUrl", the name before any '#', the teacher name and title, an optional
 * label image, a formatted play count and a row of tags. The tags arrive as a JSON string in
 * "labelList", which fastjson parses into maps. An anonymous TagAdapter then feeds them to a
 * TagFlowLayout, building one TextView per tag. Rows are reused, so each branch sets or hides
 * every view it owns.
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

public class CourseSortAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public CourseSortAdapter() {
        super(R.layout.item_coursesort);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String,String> item) {
        GlideUtils.into169Course(item.get("recommendUrl"),(RoundedImageView) helper.getView(R.id.iv_img));
        if(StringUtils.isNotEmpty(item.get("courseName"))){
            if(item.get("courseName").split("#").length>1){
                helper.setText(R.id.tv_name,item.get("courseName").split("#")[0]);
            }else{
                helper.setText(R.id.tv_name,item.get("courseName"));
            }
        }else{
            helper.setText(R.id.tv_name,"");
        }
        if(StringUtils.isNotEmpty(item.get("teacherName"))){
            helper.setText(R.id.tv_teacher,item.get("teacherName"));
        }else{
            helper.setText(R.id.tv_teacher,"");
        }
        if(StringUtils.isNotEmpty(item.get("labelUrl"))){
            helper.setVisible(R.id.iv_tip,true);
            GlideUtils.into169Course(item.get("labelUrl"),(ImageView) helper.getView(R.id.iv_tip));
        }else{
            // setGone with false sets the view to GONE, while setVisible with true makes it
            // VISIBLE. The two calls are paired to show or collapse the label image.
            helper.setGone(R.id.iv_tip,false);
        }
        if(StringUtils.isNotEmpty(item.get("teacherTitle"))){
            helper.setText(R.id.tv_jieshao,item.get("teacherTitle"));
        }else{
            helper.setText(R.id.tv_jieshao,"");
        }
        int videoWatchingCounts = 0;
        if(StringUtils.isNotEmpty(item.get("videoWatchingCounts"))){
            videoWatchingCounts=Integer.parseInt(item.get("videoWatchingCounts"));
        }
        int listeningCounts = 0;
        if(StringUtils.isNotEmpty(item.get("listeningCounts"))){
            listeningCounts=Integer.parseInt(item.get("listeningCounts"));
        }
        // Missing or empty counts are zero, and present ones must parse as int. The sum (e.g. 1200
        // plus 300 is 1500) is formatted by UIHelper.numFormatString and followed by "次点播".
        helper.setText(R.id.tv_count, UIHelper.numFormatString(videoWatchingCounts+listeningCounts)+"次点播");

        // The tag layout is shown first, then collapsed again if the JSON parses to null or an
        // empty list. Malformed JSON makes fastjson throw instead.
        if(StringUtils.isNotEmpty(item.get("labelList"))){
            helper.setVisible(R.id.id_flowlayout,true);
            final List<Map<String, String>> parseArray = JSON.parseObject(item.get("labelList"), new TypeReference<List<Map<String, String>>>(){});
            if(parseArray==null||parseArray.isEmpty()){
                helper.setGone(R.id.id_flowlayout,false);
            }else{
                TagFlowLayout id_flowlayout = ((TagFlowLayout) helper.getView(R.id.id_flowlayout));
                // A new TagAdapter is set on every bind, so a reused row gets this item's tags.
                id_flowlayout.setAdapter(new TagAdapter<Map<String, String>>(parseArray) {

                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> o) {
                        // The tag is inflated with the flow layout as parent but not attached. Its
                        // layout params resolve against the flow layout, while TagFlowLayout adds
                        // the view itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                                R.layout.tv_course_tip, (ViewGroup) helper.getView(R.id.id_flowlayout), false);
                        // A labelType of "1" gets the course_tip2 background and its text colour.
                        // Any other value, including a missing one, gets course_tip1 and the other
                        // colour.
                        if("1".equals(o.get("labelType"))){
                            tv.setBackgroundResource(R.drawable.course_tip2);
                            tv.setTextColor(Color.parseColor("#FF226CFF"));
                        }else{
                            tv.setBackgroundResource(R.drawable.course_tip1);
                            tv.setTextColor(Color.parseColor("#FFB1B1B1"));
                        }
                        tv.setText(o.get("labelName"));
                        return tv;
                    }
                });
            }

        }else{
            helper.setGone(R.id.id_flowlayout,false);
        }
    }

}
