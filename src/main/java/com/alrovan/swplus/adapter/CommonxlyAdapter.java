/*
 * Binds each string map in the list to an item_common_xly row, filling a cover image, a title, a
 * start-to-end time label and a count followed by a unit character.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class CommonxlyAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public CommonxlyAdapter() {
        super(R.layout.item_common_xly);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> datas) {
        // Registers ll_num as a child click target, so taps on it are reported through the
        // adapter's item-child click listener.
        baseViewHolder.addOnClickListener(R.id.ll_num);
        GlideUtils.into43Aty(datas.get("pictureVoUrl"), (ImageView)baseViewHolder.getView(R.id.iv_cover));
        if(StringUtils.isNotEmpty(datas.get("trainVoTitle"))){
            baseViewHolder.setText(R.id.tv_name,datas.get("trainVoTitle"));
        }else{
            baseViewHolder.setText(R.id.tv_name,"");
        }
        // The two labels are joined with a tilde, so 09:00 and 10:30 give 09:00~10:30; a missing
        // key is concatenated as the text null.
        baseViewHolder.setText(R.id.tv_time,datas.get("startTimeLabel")+"~"+datas.get("endTimeLabel"));
        baseViewHolder.setText(R.id.tv_num,datas.get("totalCount")+"人");
    }
}
