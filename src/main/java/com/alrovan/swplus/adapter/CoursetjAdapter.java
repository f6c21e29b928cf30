/*
 * Binds course entries, each a map of strings, to item_coursesort rows through BaseQuickAdapter,
 * which calls convert once for every row it shows. Each value is looked up by key, and an empty
 * value clears or hides its view, so a reused row keeps nothing from the previous course. Images
 * load through GlideUtils. The two play counters are summed and formatted by
 * UIHelper.numFormatString. The labelList JSON string becomes tags in a TagFlowLayout that is
 * rebuilt on every bind.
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

public class CoursetjAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public CoursetjAdapter() {
        // Only the row layout is passed to the base class, which inflates it for each new row; the
        // items themselves are set on the base adapter afterwards.
        super(R.layout.item_coursesort);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {

        GlideUtils.into169Course(item.get("recommendUrl"),(RoundedImageView) helper.getView(R.id.iv_img));
        if (StringUtils.isNotEmpty(item.get("courseName"))){
            // When "#" splits the name into more than one part, only the text before the first "#"
            // is shown, e.g. "Java#Basics" shows "Java"; a name without "#" is shown whole.
            if (item.get("courseName").split("#").length > 1){
                helper.setText(R.id.tv_name,item.get("courseName").split("#")[0]);
            }else{
                helper.setText(R.id.tv_name,item.get("courseName"));
            }
        }else{
            helper.setText(R.id.tv_name,"");
        }

        if (StringUtils.isNotEmpty(item.get("teacherName"))){
            helper.setText(R.id.tv_teacher,item.get("teacherName"));
        }else{
            helper.setText(R.id.tv_teacher,"");
        }

        if (StringUtils.isNotEmpty(item.get("labelUrl"))){
            helper.setVisible(R.id.iv_tip,true);
            GlideUtils.into169Course(item.get("labelUrl"),(ImageView) helper.getView(R.id.iv_tip));
        }else{
            // setGone with false makes the tip image GONE, so it takes no space and a reused row
            // shows no label image from an earlier course.
            helper.setGone(R.id.iv_tip,false);
        }

        if (StringUtils.isNotEmpty(item.get("teacherTitle"))){
            helper.setText(R.id.tv_jieshao,item.get("teacherTitle"));
        }else{
            helper.setText(R.id.tv_jieshao,"");
        }

        // Each counter is parsed as a decimal integer and skipped when empty, so "120" and "30"
        // give 150, and a missing counter adds nothing.
        int count = 0;
        if (StringUtils.isNotEmpty(item.get("videoWatchingCounts"))){
            count += Integer.parseInt(item.get("videoWatchingCounts"));
        }

        if (StringUtils.isNotEmpty(item.get("listeningCounts"))){
            count += Integer.parseInt(item.get("listeningCounts"));
        }

        helper.setText(R.id.tv_count, UIHelper.numFormatString(count)+"次点播");


        if (StringUtils.isNotEmpty(item.get("labelList"))){
            helper.setVisible(R.id.id_flowlayout,true);
            List<Map<String, String>> list = JSON.parseObject(item.get("labelList"), new TypeReference<List<Map<String, String>>>(){});

            // labelList is a JSON array of objects read by labelType and labelName; an array that
            // parses to null or has no elements hides the layout, as a missing key does.
            if (list==null || list.isEmpty()){
                helper.setGone(R.id.id_flowlayout,false);
            }else{
                TagFlowLayout tagFlowLayout = (TagFlowLayout)helper.getView(R.id.id_flowlayout);
                TagAdapter<Map<String, String>> tagAdapter1 = new TagAdapter<Map<String, String>>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> detailVendorCourseResultInfo) {
                        // Inflating with the flow layout as parent but attachToRoot false gives
                        // the tag its layout params and leaves attaching it to TagFlowLayout.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                                R.layout.tv_course_tip,
                                (ViewGroup) helper.getView(R.id.id_flowlayout),
                                false);
                        // labelType "1" picks the course_tip2 background and its text colour; any
                        // other or missing type uses course_tip1 and the other colour.
                        if ("1".equals(detailVendorCourseResultInfo.get("labelType"))){
                            tv.setBackgroundResource(R.drawable.course_tip2);
                            tv.setTextColor(Color.parseColor("#FF226CFF"));
                        }else{
                            tv.setBackgroundResource(R.drawable.course_tip1);
                            tv.setTextColor(Color.parseColor("#FFB1B1B1"));
                        }

                        tv.setText(detailVendorCourseResultInfo.get("labelName"));
                        return tv;
                    }
                };
                // A new TagAdapter is set on every bind, which replaces the tags of whatever item
                // the reused row showed before.
                tagFlowLayout.setAdapter(tagAdapter1);

            }
        }else{
            helper.setGone(R.id.id_flowlayout,false);
        }
    }
}
