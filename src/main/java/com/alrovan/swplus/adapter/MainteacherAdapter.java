/*
 * Shows a list of strings as selectable tabs. mSelect holds the selected index, changeSelected
 * updates it and redraws every row, and convert paints the row at that layout position as
 * selected.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

public class MainteacherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MainteacherAdapter(){
        super(R.layout.item_main_teacher);
    }
    /**
     * Starts at 0, so the first item appears selected before any call to changeSelected.
     */
    int mSelect = 0;
    public void changeSelected(int positon){
        // A full refresh runs only when the selection actually changes.
        if(positon != mSelect){
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        if(StringUtils.isNotEmpty(s)){
            holder.setText(R.id.tv_name,s);
        }else {
            holder.setText(R.id.tv_name,"");
        }

        // The selected row gets white text on the blue background, and all other rows get grey
        // text on the white background.
        if(mSelect == holder.getLayoutPosition()){
            holder.setTextColor(R.id.tv_name, Color.parseColor("#ffffff"));
            holder.setBackgroundRes(R.id.tv_name,R.drawable.blue_6_bg);
        }else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#9A9A9A"));

            holder.setBackgroundRes(R.id.tv_name,R.drawable.ll_white_8dp);
        }
    }
}
