/*
 * Binds CourseplayModel items into item_jie1 rows through BaseQuickAdapter, showing a trimmed
 * title and highlighting one selected row. changeSelect records the chosen layout position and
 * rebinds all rows so convert can recolor them.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.model.CourseplayModel;
import com.alrovan.swplus.util.StringUtils;

public class Jie1Adapter extends BaseQuickAdapter<CourseplayModel, BaseViewHolder> {

    /**
     * -1 means no row is selected; convert compares it with each holder's layout position.
     */
    int  mSelect=-1;
    public Jie1Adapter() {
        super(R.layout.item_jie1);
    }
    @Override
    protected void convert(BaseViewHolder holder, CourseplayModel model) {

        if (StringUtils.isNotEmpty(model.getTitle())){
            String str=model.getTitle();
            // Only the text before the first # is shown when split yields more than one piece:
            // "Intro#a" shows "Intro" and "#a" shows an empty name. "Intro#" splits into one piece
            // because trailing empties are dropped, so it is shown whole.
            int count=str.split("#").length;
            if (count>1){
                 str=model.getTitle().split("#")[0];
                holder.setText(R.id.tv_name,str);
            }else {
                holder.setText(R.id.tv_name,model.getTitle());
            }

        }else {
            holder.setText(R.id.tv_name,"");
        }

        if (mSelect == holder.getLayoutPosition()) {
            holder.setTextColor(R.id.tv_name,Color.parseColor("#FF226CFF"));
         } else {
            holder.setTextColor(R.id.tv_name,Color.parseColor("#ffffff"));
        }
    }


    public void changeSelect(int position){
        // Selecting the current row again skips the full rebind.
        if (position != mSelect){
            mSelect = position;
            notifyDataSetChanged();
        }
    }


}
