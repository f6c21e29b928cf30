/*
 * Binds system notice maps to item_msgsys rows through BaseQuickAdapter. Title, content and time
 * come from noticeTitle, noticeContent and createTimeLabel. Each falls back to empty text so
 * recycled holders drop stale values.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class MsgSysAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public MsgSysAdapter() {
        super(R.layout.item_msgsys);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String>stringStringMap) {
        if(StringUtils.isNotEmpty(stringStringMap.get("noticeTitle"))){
            baseViewHolder.setText(R.id.tv_title,stringStringMap.get("noticeTitle"));
        }else{
            baseViewHolder.setText(R.id.tv_title,"");
        }
        if(StringUtils.isNotEmpty(stringStringMap.get("noticeContent"))){
            baseViewHolder.setText(R.id.tv_content,stringStringMap.get("noticeContent"));
        }else{
            baseViewHolder.setText(R.id.tv_content,"");
        }

        if(StringUtils.isNotEmpty(stringStringMap.get("createTimeLabel"))){
            baseViewHolder.setText(R.id.tv_time,stringStringMap.get("createTimeLabel"));
        }else{
            baseViewHolder.setText(R.id.tv_time,"");
        }
        // Only the exact string "1" removes view1 with GONE. Any other value, null included, makes
        // it VISIBLE, and both branches reset it for recycled holders.
        if("1".equals(  stringStringMap.get("isRead"))){
            baseViewHolder.setGone(R.id.view1,false);
        }else{
            baseViewHolder.setVisible(R.id.view1,true);
        }
    }
}
