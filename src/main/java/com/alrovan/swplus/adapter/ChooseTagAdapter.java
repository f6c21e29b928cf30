/*
 * Shows a list of tags where at most one is selected. mSelect holds the chosen position: convert
 * gives that row a blue background and text and the others grey, and changeSelect updates it.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;

public class ChooseTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChooseTagAdapter() {
        super(R.layout.item_choose_tag);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        if(mSelect == baseViewHolder.getLayoutPosition()){
            baseViewHolder.setBackgroundRes(R.id.ll_content,R.drawable.ll_alphe10blue_15dp);
            baseViewHolder.setTextColor(R.id.tv, Color.parseColor("#FF226CFF"));
        }else{
            baseViewHolder.setBackgroundRes(R.id.ll_content,R.drawable.ll_f4f5f6_15dp);
            baseViewHolder.setTextColor(R.id.tv, Color.parseColor("#ff666666"));
        }
        baseViewHolder.setText(R.id.tv,s);
    }

    /**
     * -1 means nothing is selected, since no layout position is negative.
     */
    int mSelect = -1;

    public void changeSelect(int position){
        // Picking the current position again changes nothing. Otherwise the whole list is redrawn,
        // because the old and new rows both change look.
        if(position!= mSelect){
            mSelect = position;
            notifyDataSetChanged();
        }
    }
}
