/*
 * Binds playback entries from string maps into item_looklive1 rows of a BaseQuickAdapter. Each
 * bind sizes the cover to half the screen width and fills the cover, view count and title. It
 * picks a state icon from liveType and wires a tap that opens LivehfDetail with the entry's
 * fields, including liveId and posterShareUrl sent as shareUrl, then logs a playback event.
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

public class LookliveAdapter1 extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public LookliveAdapter1() {
        super(R.layout.item_looklive1);
    }


    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.rl).getLayoutParams();
        // With a 1080 px screen where dpToPx(24) gives 72: width = (1080 - 72) / 2 = 504, height =
        // (int) (504 / 1.77) = 284, the cast dropping the fraction of 284.7.
        params.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(24)) / 2;
        params.height = (int) (((UIHelper.getDeviceWidth() - UIHelper.dpToPx(24)) / 2) / 1.77);
        helper.getView(R.id.rl).setLayoutParams(params);
        GlideUtils.into169Course(item.get("pictureUrl"), (ImageView) helper.getView(R.id.img));
        if (StringUtils.isNotEmpty(item.get("num"))) {
            helper.setText(R.id.tv_num,  item.get("num") + "观看");
        } else {
            helper.setText(R.id.tv_num, "");
        }

        if (StringUtils.isNotEmpty(item.get("title"))) {
            helper.setText(R.id.tv_name, item.get("title"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Only the exact string "0" selects icon_hf_zx2; any other value, including a missing key,
        // gets icon_hf_zx1.
        if ("0".equals(item.get("liveType"))) {
            helper.setImageResource( R.id.iv_state,R.mipmap.icon_hf_zx2);
        } else {
            helper.setImageResource(R.id.iv_state,R.mipmap.icon_hf_zx1 );
        }

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the map at tap time, and a missing key puts a null extra.
                mContext.startActivity(new Intent(mContext, LivehfDetail.class)
                        .putExtra("url", item.get("videoUrl"))
                        .putExtra("id", item.get("id"))
                        .putExtra("headimg", item.get("headImgUrl"))
                        .putExtra("name", item.get("nickname"))
                        .putExtra("userId", item.get("publishUserId"))
                        .putExtra("remark", item.get("titleRemark"))
                        .putExtra("liveId",item.get("liveId"))
                        .putExtra("shareUrl",item.get("posterShareUrl"))
                );
                UIHelper.collectEventLog(mContext, AnalyticsEvent.Live_PlayBack,
                        AnalyticsEvent.Live_PlayBackRemark, item.get("id"));
            }
        });
    }
}
