/*
 * Shows video covers with their like counts in grid cells sized to a third of the device width,
 * for BaseQuickAdapter.
 */
package com.alrovan.swplus.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

/**
 *我的视频
 */
public class ShorevideoAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShorevideoAdapter() {
        super(R.layout.item_shortvideo);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ViewGroup.LayoutParams params = helper.getView(R.id.rl_item).getLayoutParams();
        // Width is a third of the device width less 6 pixels, using integer division, and height
        // is 1.33 times that, truncated; a 1080 width gives a 358 by 476 cell.
        params.width = (UIHelper.getDeviceWidth() - 6) / 3;
        params.height = (int) (((UIHelper.getDeviceWidth() - 6) / 3)*1.33);

        helper.getView(R.id.rl_item).setLayoutParams(params);

        GlideUtils.intoBlack(item.get("videoIcon"), (ImageView) helper.getView(R.id.iv_cover));

        if (StringUtils.isNotEmpty(item.get("likeCount"))) {
            helper.setText(R.id.tv_num, item.get("likeCount"));
        } else {
            // An empty or missing like count displays as 0.
            helper.setText(R.id.tv_num, "0");
        }

    }
}
