/*
 * Shows one image per URL string, sizing each image view as a square before Glide loads the image
 * into it.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

public class PhotoAdaper1 extends BaseQuickAdapter<String, BaseViewHolder> {


    public PhotoAdaper1() {
        super(R.layout.item_photo1);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder,String item) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) baseViewHolder.getView(R.id.img).getLayoutParams();
        // Each side is one third of the device width after 120 is taken off. For example, a width
        // of 1080 gives (1080-120)/3 = 320.
        layoutParams.width = (UIHelper.getDeviceWidth() - 60 * 2) / 3;
        layoutParams.height = (UIHelper.getDeviceWidth() - 60 * 2) / 3;
        baseViewHolder.getView(R.id.img).setLayoutParams(layoutParams);
        GlideUtils.into(item,((ImageView) baseViewHolder.getView(R.id.img)));
    }

}
