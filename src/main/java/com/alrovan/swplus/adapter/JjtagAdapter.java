/*
 * Shows one numbered chip per string item in item_coursejjtag rows and highlights the row whose
 * layout position matches mSelect, which changeSelect sets.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;

public class JjtagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 selects no chip.
     */
    int  mSelect=-1;
    public JjtagAdapter() {
        super(R.layout.item_coursejjtag);
    }
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The label comes from the adapter position plus one, so position 0 shows 第1节 whatever the
        // item's text is.
        holder.setText(R.id.tv_name,"第"+(holder.getAdapterPosition()+1)+"节");
        if (mSelect == holder.getLayoutPosition()) {
            holder.setBackgroundRes(R.id.tv_name, R.drawable.ll_e6ef_16_bg);
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF226CFF"));
         } else {
            holder.setBackgroundRes(R.id.tv_name, R.drawable.ll_f6_16dp);
            holder.setTextColor(R.id.tv_name, Color.parseColor("#ff666666"));
        }
    }


    /**
     * An unchanged position is skipped; a new one rebinds all rows so the old chip loses its
     * highlight.
     */
    public void changeSelect(int position){
        if (position != mSelect){
            mSelect = position;
            notifyDataSetChanged();
        }
    }
}
