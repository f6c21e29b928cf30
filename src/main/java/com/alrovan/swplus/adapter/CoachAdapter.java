package com.alrovan.swplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

/**
 * Shows the same coach card as Coach1Adapter for a RecyclerView through BaseQuickAdapter. The
 * consult button is registered as a child click, so the host's item-child click listener handles
 * consulting rather than this adapter.
 */
public class CoachAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public CoachAdapter() {
        super(R.layout.item_coach);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.addOnClickListener(R.id.tv_zixun);
        String userPoster = item.get("userPoster");
        GlideUtils.intoCourse(userPoster, (RoundedImageView) helper.getView(R.id.iv_cover));
        // Same name fallback order: cnname, then nickname, then "".
        if (StringUtils.isNotEmpty(item.get("cnname"))) {
            helper.setText(R.id.tv_name, item.get("cnname"));
        } else {
            if (StringUtils.isNotEmpty(item.get("nickname"))) {
                helper.setText(R.id.tv_name, item.get("nickname"));
            } else {
                helper.setText(R.id.tv_name, "");
            }

        }
        if (StringUtils.isNotEmpty(item.get("coachIntroduction"))) {
            helper.setText(R.id.tv_jieshao, item.get("coachIntroduction"));
        } else {
            helper.setText(R.id.tv_jieshao, "");
        }
        // setVisible(true) makes the label VISIBLE. In the else branch, setGone with false sets it
        // to GONE, so a recycled holder does not show an old label.
        if (StringUtils.isNotEmpty(item.get("field1"))) {
            helper.setVisible(R.id.tv_biaoqian, true);
            helper.setText(R.id.tv_biaoqian, item.get("field1"));
        } else {
            helper.setGone(R.id.tv_biaoqian, false);
        }
    }
}
