/*
 * Shows a list of time points, each a clickable time formatted from seconds plus its content text,
 * with view1 and view2 shown or hidden at the ends of the list. The type passed in sets where the
 * data sits among adapter positions: type 1 uses positions 0 to size-1, and any other type uses 1
 * to size.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.Map;

public class CourseTimeAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    int type = 1;
    public CourseTimeAdapter(int type) {
        super(R.layout.item_coursetime);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        L.e("123",helper.getAdapterPosition()+"---"+helper.getLayoutPosition());
        // Clicks on tv_time go to the adapter's child click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_time);
        // The first entry hides view1 and the last hides view2. With a single entry under type 1,
        // the first-entry branch wins, so view2 stays visible.
        if(type==1){
            if(helper.getAdapterPosition()==0){
                helper.setVisible(R.id.view1,false);
                helper.setVisible(R.id.view2,true);
            }else if(helper.getAdapterPosition()==(getData().size()-1)){
                helper.setVisible(R.id.view2,false);
                helper.setVisible(R.id.view1,true);
            }else{
                helper.setVisible(R.id.view1,true);
                helper.setVisible(R.id.view2,true);
            }
        }else{
            if(helper.getAdapterPosition()==1){
                helper.setVisible(R.id.view1,false);
                helper.setVisible(R.id.view2,true);
            }else if(helper.getAdapterPosition()==getData().size()){
                helper.setVisible(R.id.view2,false);
                helper.setVisible(R.id.view1,true);
            }else{
                helper.setVisible(R.id.view1,true);
                helper.setVisible(R.id.view2,true);
            }
        }

        // timePoint is whole seconds and must parse as int. For example, "75" becomes 75000 ms
        // before stringForTime formats it.
        helper.setText(R.id.tv_time, CommonUtil.stringForTime(Integer.parseInt(item.get("timePoint"))*1000));
        helper.setText(R.id.tv_content,item.get("content"));
    }

}
