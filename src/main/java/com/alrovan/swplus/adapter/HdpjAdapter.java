/*
 * Fills each item_hdpingjia row with fixed sample text chosen by whether its position is even or
 * odd, and never reads the bound map. Even rows get the first text and a gone image, odd rows the
 * second text and a visible image.
 */
package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;

import java.util.Map;

/**
 * 活动评价
 */
public class HdpjAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public HdpjAdapter() {
        super(R.layout.item_hdpingjia);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> map) {
        L.e(helper.getAdapterPosition() + "-");
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setText(R.id.tv_content, "我不好我不好我不好我不好我不好我不好我不好我不好我好我不好我不好我不好我不好我不好我不好我不好我不好我不好我不好我不好我不好我不好我不好我");
            // setGone with false makes the image GONE; the odd branch sets it visible again so a
            // reused row gets its image back.
            helper.setGone(R.id.image, false);
        } else {
            helper.setText(R.id.tv_content, "你好啊你好啊你好啊你好啊你好啊你好啊你好啊你好啊你好啊你好啊你好啊好啊你好啊");
            helper.setVisible(R.id.image, true);
        }
    }
}
