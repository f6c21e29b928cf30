/*
 * Binds course rows into the same item_smallcourse1 layout as Smallcourse1Adapter, showing the
 * name before the first '#', the length in minutes and a highlight for the selected row, with no
 * badge or play animation.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class Smallcourse2Adapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted initially.
     */
    int mSelect = 0;   //选中项

    public Smallcourse2Adapter() {
        // The shared layout's badge and play-tip views are never set here, so they keep the
        // layout's own defaults.
        super(R.layout.item_smallcourse1);
    }
    /**
     * 选中Item改变
     *
     * @param select
     */
    public void changeSelected(int select) {
        // Repeating the current position does not rebind.
        if (select != this.mSelect) {
            this.mSelect = select;
            notifyDataSetChanged();
        }
    }
    @Override
    protected void convert(final BaseViewHolder helper , Map<String,String> map) {
        ////课程名称
        if (StringUtils.isNotEmpty(map.get("courseName"))) {
            // "Intro#2" shows "Intro"; a name without '#' is shown whole.
            if (map.get("courseName").split("#").length > 1) {
                helper.setText(R.id.tv_name, map.get("courseName").split("#")[0]);
            } else {
                helper.setText(R.id.tv_name, map.get("courseName"));
            }
        }else {
            helper.setText(R.id.tv_name,"");
        }
        ////课程时间
        if (StringUtils.isNotEmpty(map.get("length"))) {
            // Whole minutes by truncation, so 150 seconds shows 2分钟; non-numeric input throws
            // NumberFormatException.
            helper.setText(R.id.tv_time, Integer.parseInt(map.get("length"))  / 60 + "分钟");
        }else {
            helper.setText(R.id.tv_time,"");
        }

        // Both text colours and the background are set in each branch, so recycled rows lose any
        // earlier highlight.
        if (mSelect == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#226CFF"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#226CFF"));
            helper.setBackgroundRes(R.id.ll_item,R.drawable.ll_blue4_bg);
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#4A4E54"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#4A4E54"));
            helper.setBackgroundRes(R.id.ll_item,R.drawable.ll_hui4_bg);
        }
    }
}
