/*
 * Shows Label names as chips in item_label1 with single selection. changeSelect records a position
 * and refreshes the list. convert paints the matching row with a blue background and white text,
 * and every other row grey with blue text.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Label;

public class Labellevel1Adapter extends BaseQuickAdapter<Label,BaseViewHolder> {
    /**
     * -1 means no chip is selected. The value is compared with the layout position, which counts
     * any header rows.
     */
    int mSelect = -1;  //选中项,
    boolean flag = false;
    public Labellevel1Adapter() {
        super(R.layout.item_label1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Label item) {
        helper.setText(R.id.tv_label, item.getName());
        if (mSelect == helper.getLayoutPosition()){
            helper.setBackgroundRes(R.id.tv_label, R.drawable.blue_4dp_shape);
            helper.setTextColor(R.id.tv_label, Color.parseColor("#ffffff"));
        }else {
            helper.setBackgroundRes(R.id.tv_label, R.drawable.gray_4dp_f4f5f9_bg);
            helper.setTextColor(R.id.tv_label, Color.parseColor("#FF226CFF"));
        }
    }
    //动态改变状态
    public void changeSelect(int positon){ //刷新方法
        // Setting the same position again does nothing. A new position redraws every row so the
        // old chip loses its highlight.
        if(positon != mSelect){
            mSelect = positon;
            notifyDataSetChanged();
        }
    }
}
