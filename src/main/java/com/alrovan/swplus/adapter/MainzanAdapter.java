/*
 * Shows a list of time strings, each with a fixed "like" message whose direction is set once by
 * the constructor's type.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;

public class MainzanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 0 shows "you liked their homepage impression", and any other value shows the reverse
     * direction.
     */
    int type=0;
    public MainzanAdapter(int type){
        super(R.layout.item_mainzan);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        if(type==0){
            baseViewHolder.setText(R.id.tv_title,"你点赞了TA的主页印象");
        }else {
            baseViewHolder.setText(R.id.tv_title,"TA点赞了你的主页印象");
        }
        // The item string itself is shown as the time text.
        baseViewHolder.setText(R.id.tv_time,s);

    }
}
