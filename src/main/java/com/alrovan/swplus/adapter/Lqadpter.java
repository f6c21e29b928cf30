/*
 * Lists redeemable items from string maps in item_lq rows with a checkbox and keeps a single
 * selected position. Callers set it through changeSelect, which redraws every row so convert can
 * check only the matching box.
 */
package com.alrovan.swplus.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class Lqadpter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public Lqadpter() {
        super(R.layout.item_lq);
    }

    /**
     * -1 means nothing is selected, since no adapter position is negative.
     */
    int mSelect = -1;
    public void changeSelect(int position){
        if (position != mSelect){
            mSelect=position;
            // The redraw happens only when the position changes, so repeated taps on the same row
            // cost nothing.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> map) {
        // Checkbox clicks go to the adapter's child click listener, where a caller can call
        // changeSelect.
        baseViewHolder.addOnClickListener(R.id.cb);

        if (StringUtils.isNotEmpty(map.get("presentTitle"))){
            baseViewHolder.setText(R.id.tv_name,map.get("presentTitle") );
        }else {
            baseViewHolder.setText(R.id.tv_name,"" );
        }

        if (StringUtils.isNotEmpty(map.get("endDateLabel"))){
            baseViewHolder.setText(R.id.tv_time,map.get("endDateLabel")+"前使用" );
        }else {
            baseViewHolder.setText(R.id.tv_time,"" );
        }

        if (StringUtils.isNotEmpty(map.get("points"))){
            baseViewHolder.setText(R.id.tv_points,map.get("points") );
        }else {
            baseViewHolder.setText(R.id.tv_points,"0" );
        }

        // The selected row has its box checked on each bind. All other rows are
        // cleared, so at most one box stays checked.
        if (mSelect == baseViewHolder.getAdapterPosition() ){
            ((CheckBox)baseViewHolder.getView(R.id.cb)).setChecked(true);
        }else {
            ((CheckBox)baseViewHolder.getView(R.id.cb)).setChecked(false);
        }
    }

}
