/*
 * Binds a simple list of people from string maps, showing a poster image, a nickname and a job
 * position.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class HdpersonAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public HdpersonAdapter() {
        super(R.layout.item_hdperson);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        GlideUtils.intoCourse(item.get("userPoster"),(ImageView)helper.getView(R.id.iv_head));
        // Empty fields set blank text so recycled rows do not keep the previous person's values.
        if(StringUtils.isNotEmpty(item.get("nickname"))){
            helper.setText(R.id.tv_name,item.get("nickname"));
        }else{
            helper.setText(R.id.tv_name,"");
        }
        if(StringUtils.isNotEmpty(item.get("jobPosition"))){
            helper.setText(R.id.tv_content,item.get("jobPosition"));
        }else{
            helper.setText(R.id.tv_content,"");
        }
    }
}
