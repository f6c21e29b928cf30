/*
 * Lists experience entries for picking one and marks at most one row as selected. changeSelected
 * stores the chosen position in mSelect and refreshes the whole list. convert then fills each
 * row's icon, name and subtitle by experienceCode "1" or "2". It also compares the row's adapter
 * position with mSelect to pick the selected or unselected mark.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * 描述：经历选择的adapter
 */
public class JlitemAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * -1 marks nothing as selected, since no adapter position is negative.
     */
    int mSelect = -1;

    public JlitemAdapter() {
        super(R.layout.item_jlitem);
    }
    public void changeSelected(int positon) {
        // Repeating the current position skips the refresh; e.g. changeSelected(2) from -1 redraws
        // all rows with row 2 marked, and a second changeSelected(2) does nothing.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if("1".equals(item.get("experienceCode"))){
                helper.setImageResource(R.id.iv_img,R.mipmap.icon_jl_cy);
                if(StringUtils.isNotEmpty(item.get("brand"))){
                    helper.setText(R.id.tv_name,item.get("brand")+"·"+item.get("industryName"));
                }else{
                    helper.setText(R.id.tv_name,item.get("industryName"));
                }
            if("2".equals(item.get("pioneerType"))){
                helper.setText(R.id.tv_name1,"个体经营");
            }else{
                helper.setText(R.id.tv_name1,item.get("companyName"));
            }
        } else if("2".equals(item.get("experienceCode"))){
                helper.setImageResource(R.id.iv_img,R.mipmap.icon_jl_gz);
                if(StringUtils.isNotEmpty(item.get("president"))){
                    helper.setText(R.id.tv_name,item.get("president"));
                }else{
                    helper.setText(R.id.tv_name,"");
                }
                helper.setText(R.id.tv_name1,item.get("companyName"));
        }
        if (mSelect == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.iv_sele, R.mipmap.icon_course_xz);
        } else {
            helper.setImageResource(R.id.iv_sele, R.mipmap.icon_course_wxz);
        }
    }
}
