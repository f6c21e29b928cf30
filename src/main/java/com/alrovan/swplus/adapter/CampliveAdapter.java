/*
 * Binds live-course rows from string maps into item_camplive. When a replay URL exists the row
 * shows a wide thumbnail and a replay notice; otherwise it shows a square image and the start
 * time. The title is set the same way in both cases.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

public class CampliveAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public CampliveAdapter(){
        super(R.layout.item_camplive);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, String> item) {
        // Both branches set the image size explicitly, so a recycled row never keeps the other
        // branch's size. With a replay the image is 110x62dp and loaded through into169Course;
        // without one it is 62x62dp and loaded through into1.
        if(StringUtils.isNotEmpty(item.get("videoUrl"))){
            baseViewHolder.setText(R.id.tv_course2,"回放已生成，点击查看");
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams)baseViewHolder.getView(R.id.iv_course).getLayoutParams();
            params.width = UIHelper.dpToPx(110);
            params.height = UIHelper.dpToPx(62);
            baseViewHolder.getView(R.id.iv_course).setLayoutParams(params);
            GlideUtils.into169Course(item.get("pictureUrl"), (ImageView) baseViewHolder.getView(R.id.iv_course));
        }else{
            if(StringUtils.isNotEmpty(item.get("beginTimeLabel"))){
                // The start label gets a suffix appended to it; when the label is missing, the
                // text is cleared instead.
                baseViewHolder.setText(R.id.tv_course2,item.get("beginTimeLabel")+"开播");
            }else{
                baseViewHolder.setText(R.id.tv_course2,"");
            }
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams)baseViewHolder.getView(R.id.iv_course).getLayoutParams();
            params.width = UIHelper.dpToPx(62);
            params.height = UIHelper.dpToPx(62);
            baseViewHolder.getView(R.id.iv_course).setLayoutParams(params);
            GlideUtils.into1(item.get("pictureUrl"), (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
        if(StringUtils.isNotEmpty(item.get("title"))){
            baseViewHolder.setText(R.id.tv_course,item.get("title"));
        }else{
            baseViewHolder.setText(R.id.tv_course,"");
        }
    }
}
