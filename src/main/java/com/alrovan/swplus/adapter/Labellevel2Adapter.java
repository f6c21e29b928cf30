/*
 * Shows Label names as chips in item_label2 with one selected position kept in mSelect.
 * changeSelect updates it and refreshes all rows. convert gives the matching row a blue outline
 * with blue text, and the others a grey outline with grey text.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Label;

public class Labellevel2Adapter extends BaseQuickAdapter<Label,BaseViewHolder> {
    /**
     * -1 means none is selected. The value is matched against the layout position, which includes
     * headers.
     */
    int mSelect = -1;  //选中项,
    boolean flag = false;
    public Labellevel2Adapter() {
        super(R.layout.item_label2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Label item) {
        helper.setText(R.id.tv_label, item.getName());
        if (mSelect == helper.getLayoutPosition()){
            helper.setBackgroundRes(R.id.tv_label, R.drawable.blue_line16dp_bg);
            helper.setTextColor(R.id.tv_label, Color.parseColor("#FF226CFF"));
        }else {
            helper.setBackgroundRes(R.id.tv_label, R.drawable.gray_linee416dp_bg);
            helper.setTextColor(R.id.tv_label, Color.parseColor("#FF999999"));
        }
    }
    //动态改变状态
    public void changeSelect(int positon){ //刷新方法
        // An unchanged position causes no refresh.
        if(positon != mSelect){
            mSelect = positon;
            notifyDataSetChanged();
        }
    }
}
