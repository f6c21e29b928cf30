/*
 * Binds string maps into item_jie course-index tiles through BaseQuickAdapter, marking finished
 * items and one selected tile. Taps on rl_bg are registered as child clicks for the caller to
 * handle, and the caller uses changeSelect to move the highlight.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;

import java.util.Map;

public class JieAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    int  mSelect=-1;
    public JieAdapter() {
        super(R.layout.item_jie);

    }
    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> map) {

        // Registers rl_bg with BaseQuickAdapter's child-click handling, so the caller's item child
        // click listener receives these taps.
        holder.addOnClickListener(R.id.rl_bg);

        holder.setText(R.id.tv_num,map.get("courseIndex"));

        // setGone with false hides iv_1, so iv_1 shows only when isFinish is exactly "1".
        if ("1".equals(map.get("isFinish"))){
            holder.setVisible(R.id.iv_1,true);
        }else {
            holder.setGone(R.id.iv_1,false);
        }
        // Runs after the finish check so a selected tile hides iv_1 even when finished and shows
        // iv_2 instead; unselected tiles hide iv_2 and keep iv_1 as set above.
        if (mSelect == holder.getLayoutPosition()) {
           holder.setBackgroundRes(R.id.rl_bg, R.drawable.ll_coursejie_xz);
           holder.setTextColor(R.id.tv_num,Color.parseColor("#FF226CFF"));
           holder.setGone(R.id.iv_1,false);
           holder.setVisible(R.id.iv_2,true);
         } else {
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.ll_f3_2dp);
             holder.setTextColor(R.id.tv_num,Color.parseColor("#333333"));
             holder.setGone(R.id.iv_2,false);
        }

       }


    /**
     * Reselecting the same position does nothing; otherwise every row is rebound to move the
     * highlight.
     */
    public void changeSelect(int position){
        if (position != mSelect){
            mSelect = position;
            notifyDataSetChanged();
        }
    }


}
