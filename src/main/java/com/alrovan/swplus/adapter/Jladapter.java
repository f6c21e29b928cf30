/*
 * Renders both section headers and experience rows from one list of string maps, telling them
 * apart by itemType. A non-empty itemType makes the row a header: "1", "2" and "3" show the ll_1
 * block with tv_1 and tv_2, while "11", "22" and "33" show ll_2 with tv_3 and tv_4. Each header is
 * titled for entrepreneurship, work or education experience. An empty or missing itemType makes it
 * a data row in ll_3, filled by experienceCode. tv_2, tv_4 and tv_edit are registered for child
 * clicks so the host can handle add and edit taps.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * 描述：经历item的界面
 */
public class Jladapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public Jladapter() {
        super(R.layout.item_jl);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Taps on the two add buttons and the edit button reach the host through the adapter's
        // item-child click listener, with the view id telling which was pressed.
        helper.addOnClickListener(R.id.tv_2,R.id.tv_4,R.id.tv_edit);
        if(StringUtils.isNotEmpty(item.get("itemType"))){
            // Each case shows one block and hides the other two with setGone(..., false), which
            // takes them out of layout, so after any case exactly one block is visible on a
            // recycled row. A non-empty itemType outside these six values matches no case and
            // changes nothing.
            switch (item.get("itemType")){
                case "1":
                    helper.setVisible(R.id.ll_1,true);
                    helper.setGone(R.id.ll_2,false);
                    helper.setGone(R.id.ll_3,false);
                    helper.setText(R.id.tv_1,"创业经历");
                    helper.setText(R.id.tv_2,"添加创业经历");
                    break;
                // The doubled codes give the same titles as their single-digit codes but in ll_2,
                // with its own add button tv_4.
                case "11":
                    helper.setGone(R.id.ll_1,false);
                    helper.setVisible(R.id.ll_2,true);
                    helper.setGone(R.id.ll_3,false);
                    helper.setText(R.id.tv_3,"创业经历");
                    helper.setText(R.id.tv_4,"添加创业经历");
                    break;
                case "2":
                    helper.setVisible(R.id.ll_1,true);
                    helper.setGone(R.id.ll_2,false);
                    helper.setGone(R.id.ll_3,false);
                    helper.setText(R.id.tv_1,"工作经历");
                    helper.setText(R.id.tv_2,"添加工作经历");
                    break;
                case "22":
                    helper.setGone(R.id.ll_1,false);
                    helper.setVisible(R.id.ll_2,true);
                    helper.setGone(R.id.ll_3,false);
                    helper.setText(R.id.tv_3,"工作经历");
                    helper.setText(R.id.tv_4,"添加工作经历");
                    break;
                case "3":
                    helper.setVisible(R.id.ll_1,true);
                    helper.setGone(R.id.ll_2,false);
                    helper.setGone(R.id.ll_3,false);
                    helper.setText(R.id.tv_1,"教育经历");
                    helper.setText(R.id.tv_2,"添加教育经历");
                    break;
                case "33":
                    helper.setGone(R.id.ll_1,false);
                    helper.setVisible(R.id.ll_2,true);
                    helper.setGone(R.id.ll_3,false);
                    helper.setText(R.id.tv_3,"教育经历");
                    helper.setText(R.id.tv_4,"添加教育经历");
                    break;
            }
        }else{
            // Data rows hide both header blocks and show ll_3.
            helper.setGone(R.id.ll_1,false);
            helper.setGone(R.id.ll_2,false);
            helper.setVisible(R.id.ll_3,true);
            if("1".equals(item.get("experienceCode"))) {
                // Only isCertified "1" switches to the cy1 icon.
                if("1".equals(item.get("isCertified"))){
                    helper.setImageResource(R.id.iv_img,R.mipmap.icon_jl_cy1);
                }else{
                    helper.setImageResource(R.id.iv_img,R.mipmap.icon_jl_cy);
                }
                if(StringUtils.isNotEmpty(item.get("brand"))){
                    // e.g. brand "A" and industryName "Retail" give "A·Retail".
                    helper.setText(R.id.tv_name,item.get("brand")+"·"+item.get("industryName"));
                }else{
                    helper.setText(R.id.tv_name,item.get("industryName"));
                }
                if("2".equals(item.get("pioneerType"))){
                    helper.setText(R.id.tv_name1,"个体经营");
                }else{
                    helper.setText(R.id.tv_name1,item.get("companyName"));
                }
                if(StringUtils.isNotEmpty(item.get("startTime"))){
                    helper.setText(R.id.tv_time,item.get("startTime")+" ~ "+item.get("endTime"));
                }else{
                    helper.setText(R.id.tv_time,"");
                }
            } else if("2".equals(item.get("experienceCode"))) {
                helper.setImageResource(R.id.iv_img,R.mipmap.icon_jl_gz);
                if(StringUtils.isNotEmpty(item.get("president"))){
                    helper.setText(R.id.tv_name,item.get("president"));
                }else{
                    helper.setText(R.id.tv_name,"");
                }
                helper.setText(R.id.tv_name1,item.get("companyName"));
                if(StringUtils.isNotEmpty(item.get("startTime"))){
                    helper.setText(R.id.tv_time,item.get("startTime")+" ~ "+item.get("endTime"));
                }else{
                    helper.setText(R.id.tv_time,"");
                }
            } else if("3".equals(item.get("experienceCode"))){
                helper.setImageResource(R.id.iv_img,R.mipmap.icon_jl_jy);
                // Speciality first; otherwise qualification "1" to "3" picks a fixed level label,
                // else the name is blank.
                if(StringUtils.isNotEmpty(item.get("speciality"))){
                    helper.setText(R.id.tv_name,item.get("speciality"));
                }else{
                    if("1".equals(item.get("qualification"))){
                        helper.setText(R.id.tv_name,"义务教育");
                    }else if("2".equals(item.get("qualification"))){
                        helper.setText(R.id.tv_name,"义务教育");
                    }else if("3".equals(item.get("qualification"))){
                        helper.setText(R.id.tv_name,"高级中等教育");
                    }else{
                        helper.setText(R.id.tv_name,"");
                    }
                }
                helper.setText(R.id.tv_name1,item.get("school"));
                if(StringUtils.isNotEmpty(item.get("startTime"))){
                    // The education range uses two spaces on each side of the tilde, e.g. "2016.09
                    // ~  2019.06", unlike the single spaces of the other two branches.
                    helper.setText(R.id.tv_time,item.get("startTime")+"  ~  "+item.get("endTime"));
                }else{
                    helper.setText(R.id.tv_time,"");
                }
            }
        }
    }
}
