/*
 * Binds channel rows from string maps into item_channel_all: the head image, the channel name, an
 * optional founding-time label with its divider, and the member count.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class ChannelAllAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    int type = 0;
    public ChannelAllAdapter(int type){
        super(R.layout.item_channel_all);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> item) {
        GlideUtils.into1(item.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.setText(R.id.tv_name,item.get("channelName"));
        // In BaseQuickAdapter, setVisible(true) makes a view VISIBLE and setGone(false) makes it
        // GONE. Both branches set visibility explicitly, so recycled rows show or hide the time
        // and the divider correctly.
        if(StringUtils.isNotEmpty(item.get("foundTimeLabel"))){
            baseViewHolder.setVisible(R.id.tv_time,true);
            baseViewHolder.setVisible(R.id.view_line,true);
            baseViewHolder.setText(R.id.tv_time,item.get("foundTimeLabel")+"成立");
        } else {
            baseViewHolder.setGone(R.id.tv_time,false);
            baseViewHolder.setGone(R.id.view_line,false);
        }
        // The member count gets a suffix; when it is missing, the text is cleared.
        if(StringUtils.isNotEmpty(item.get("userCount"))) {
            baseViewHolder.setText(R.id.tv_num,item.get("userCount")+"位成员");
        }else{
            baseViewHolder.setText(R.id.tv_num,"");
        }
    }
}
