/*
 * Binds video maps into grid cells showing the cover, the like count, and a badge for items whose
 * isMain is "1".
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
 *视频列表
 */
public class ShortFanAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public ShortFanAdapter() {
        super(R.layout.item_shortvideo1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ViewGroup.LayoutParams params = helper.getView(R.id.rl_item).getLayoutParams();
        // Cell width is (device width - 6) / 3 in integer division and height is 1.33 times that,
        // truncated; a 720 wide screen gives 238 by 316.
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

        // The badge is shown only when isMain is exactly "1". Any other value, including empty or
        // missing, hides it with GONE, and both cases are set because cells are recycled.
        if (StringUtils.isNotEmpty(item.get("isMain"))) {
            if ("1".equals(item.get("isMain"))) {
                helper.setVisible(R.id.iv_biaoqian,true);
            } else {
                helper.setGone(R.id.iv_biaoqian,false);
            }
        } else {
            helper.setGone(R.id.iv_biaoqian,false);
        }

    }
}
