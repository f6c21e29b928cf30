/*
 * Sizes the poster cell of item_coursejj1 from the device width on every bind, then loads the
 * map's "sharePosterUrl" into it through GlideUtils.into34Img.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

public class Coursejj1Adapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public Coursejj1Adapter() {
        super(R.layout.item_coursejj1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) helper.getView(R.id.iv_cover).getLayoutParams();
        // On a 1080-pixel-wide device the width is (1080 - 90) / 2 = 495 and the height is 990 * 4
        // / 6 = 660, which gives a 3:4 portrait cell.
        params2.width = (UIHelper.getDeviceWidth() - 90) / 2;
        params2.height = (UIHelper.getDeviceWidth() - 90) * 4 / 6;
        helper.getView(R.id.iv_cover).setLayoutParams(params2);
        GlideUtils.into34Img(item.get("sharePosterUrl"), (ImageView) helper.getView(R.id.iv_cover));

    }
}
