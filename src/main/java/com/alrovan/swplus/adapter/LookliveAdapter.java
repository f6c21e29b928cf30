/*
 * Shows playback entries from string maps in a BaseQuickAdapter grid using item_looklive. convert
 * sizes each cover container to half the screen width and fills the cover image, view count and
 * title. It makes the whole item open LivehfDetail with the entry's video, publisher and remark
 * fields, and logs a playback event on each tap.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

public class LookliveAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public LookliveAdapter() {
        super(R.layout.item_looklive);
    }


    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.rl).getLayoutParams();
        // Width is half of the screen minus 42 dp, and height is that width divided by 1.77,
        // truncated: on a 1080 px screen where dpToPx(42) gives 126, width is (1080 - 126) / 2 =
        // 477 and height is (int) (477 / 1.77) = 269.
        params.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(42)) / 2;
        params.height = (int) (((UIHelper.getDeviceWidth() - UIHelper.dpToPx(42)) / 2) / 1.77);
        helper.getView(R.id.rl).setLayoutParams(params);
        GlideUtils.into169Course(item.get("pictureUrl"), (ImageView) helper.getView(R.id.img));
        if (StringUtils.isNotEmpty(item.get("num"))) {
            // A missing or empty count clears the text so a recycled row keeps nothing from its
            // last item.
            helper.setText(R.id.tv_num,  item.get("num") + "观看");
        } else {
            helper.setText(R.id.tv_num, "");
        }

        if (StringUtils.isNotEmpty(item.get("title"))) {
            helper.setText(R.id.tv_name, item.get("title"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, LivehfDetail.class)
                        .putExtra("url", item.get("videoUrl"))
                        .putExtra("id", item.get("id"))
                        .putExtra("headimg", item.get("headImgUrl"))
                        .putExtra("name", item.get("nickname"))
                        .putExtra("userId", item.get("publishUserId"))
                        .putExtra("remark", item.get("titleRemark"))
                );
                UIHelper.collectEventLog(mContext, AnalyticsEvent.Live_PlayBack,
                        AnalyticsEvent.Live_PlayBackRemark, item.get("id"));
            }
        });
    }
}
