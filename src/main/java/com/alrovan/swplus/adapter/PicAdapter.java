/*
 * Shows each image path string in a square cell of an item_pic row, sized before GlideUtils loads
 * the image into it.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

/**
 * 图片
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicAdapter() {
        //layout的视图
        super(R.layout.item_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams();
        // Size is recomputed on every bind from the device width: a 720 px device gives (720 -
        // 120) / 3 = 200 px per side. The cast requires img to sit in a RelativeLayout.
        layoutParams.width = (UIHelper.getDeviceWidth() - 120) / 3;
        layoutParams.height = (UIHelper.getDeviceWidth() - 120) / 3;
        helper.getView(R.id.img).setLayoutParams(layoutParams);
        GlideUtils.into(item, (ImageView) helper.getView(R.id.img));

    }
}
