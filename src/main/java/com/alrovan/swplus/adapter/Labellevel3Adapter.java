/*
 * Renders Label items in item_label3 as checkable entries. The checked state comes from each
 * Label's own isSelected flag, not from a position kept in the adapter. A checked Label that
 * allows remarks also shows a remark field. Taps on that field and on the check icon are
 * registered so the adapter's child-click listener receives them.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Label;
import com.alrovan.swplus.util.StringUtils;

public class Labellevel3Adapter extends BaseQuickAdapter<Label,BaseViewHolder> {
    int mSelect = -1;  //选中项,
    public Labellevel3Adapter() {
        super(R.layout.item_label3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Label item) {
        helper.addOnClickListener(R.id.tv_remark,R.id.iv_bq);
        helper.setText(R.id.tv_label, item.getName());
        // Unchecked items always hide the remark field, even when they allow remarks.
        if (item.isSelected()){
            helper.setImageResource(R.id.iv_bq, R.mipmap.icon_label3_xz);
            helper.setTextColor(R.id.tv_label, Color.parseColor("#999999"));
            if (item.isCanRemark()){
                helper.setVisible(R.id.tv_remark, true);
                // The remark text is chosen in order: the Label's own remark, then its
                // remarkTitle, then a fixed prompt asking for text of about ten characters.
                if (StringUtils.isNotEmpty(item.getRemark())) {
                    helper.setText(R.id.tv_remark, item.getRemark());
                }else{
                    if (StringUtils.isNotEmpty(item.getRemarkTitle())) {
                        helper.setText(R.id.tv_remark, item.getRemarkTitle());
                    }else {
                        helper.setText(R.id.tv_remark, "请填写内容，建议10个字以内");
                    }
                }
            }else{
                helper.setGone(R.id.tv_remark, false);
            }
        }else {
            helper.setImageResource(R.id.iv_bq, R.mipmap.icon_label3_wxz);
            helper.setGone(R.id.tv_remark, false);
            helper.setTextColor(R.id.tv_label, Color.parseColor("#333333"));
        }
    }
    //动态改变状态
    public void changeSelect(int positon){ //刷新方法
        // A new position redraws every row, and each row re-reads its Label's flags.
        if(positon != mSelect){
            mSelect = positon;
            notifyDataSetChanged();
        }
    }
}
