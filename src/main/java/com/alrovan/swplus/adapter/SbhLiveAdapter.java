/*
 * Fills item_sbh_live rows from string maps. The title, authorName and createDateLabel values go
 * to three text views, each set to an empty string when the value fails StringUtils.isNotEmpty, so
 * reused rows never keep old text. The newsPosterUrl image is loaded through GlideUtils.into43Img.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class SbhLiveAdapter  extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public SbhLiveAdapter() {
        super (R.layout.item_sbh_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> mapOne) {
        if(StringUtils.isNotEmpty(mapOne.get("title"))){
            helper.setText(R.id.tv_name,mapOne.get("title"));
        }else {
            helper.setText(R.id.tv_name,"");
        }
        if(StringUtils.isNotEmpty(mapOne.get("authorName"))){
            helper.setText(R.id.tv_fabu,mapOne.get("authorName"));
        }else {
            helper.setText(R.id.tv_fabu,"");
        }
        if(StringUtils.isNotEmpty(mapOne.get("createDateLabel"))){

            helper.setText(R.id.tv_time,mapOne.get("createDateLabel"));
        }else {
            helper.setText(R.id.tv_time,"");
        }
        GlideUtils.into43Img(mapOne.get("newsPosterUrl"), (ImageView) helper.getView(R.id.iv_img));
    }




}
