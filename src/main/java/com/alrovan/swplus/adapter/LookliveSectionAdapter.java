/*
 * Renders a sectioned playback list with BaseMultiItemQuickAdapter: header rows and entry rows
 * share one data list, and each entity's item type picks its layout. Headers show a section name
 * and an "all" control that logs an event and opens LookLiveTypeAty for that section's liveSort.
 * Entry rows are half-width cover cards built from typed LiveSection2 getters. Tapping an entry
 * opens LivehfDetail and logs a playback event.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.LiveSection1;
import com.alrovan.swplus.learn.LiveSection2;
import com.alrovan.swplus.learn.LookLiveTypeAty;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;

public class LookliveSectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Each entity's item type must be one of these two and must match its class, because convert
     * casts by view type.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public LookliveSectionAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_looklivesection_1);
        addItemType(TYPE_LEVEL_1, R.layout.item_looklivesection_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast assumes every type-0 entity is a LiveSection1; any other class here
                // throws ClassCastException.
                final LiveSection1 lv0 = (LiveSection1) item;

                holder.setText(R.id.tv_name, lv0.getSortName());
                holder.getView(R.id.tv_all1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.collectEventLog(mContext, AnalyticsEvent.live_All,
                                AnalyticsEvent.live_AllRemark, lv0.getLiveSort()+"");

                        // liveSort is sent as a string by concatenating it with an empty string,
                        // so a numeric sort becomes its decimal text.
                        mContext.startActivity(new Intent(mContext, LookLiveTypeAty.class)
                                .putExtra("liveSort", "" + lv0.getLiveSort())
                        );
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final LiveSection2 lv1 = (LiveSection2) item;

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getView(R.id.rl).getLayoutParams();
                // Half of the screen width minus 24 dp, with height equal to width / 1.77
                // truncated: 504 by 284 px when the screen is 1080 px and 24 dp is 72 px.
                params.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(24)) / 2;
                params.height = (int) (((UIHelper.getDeviceWidth() - UIHelper.dpToPx(24)) / 2) / 1.77);
                holder.getView(R.id.rl).setLayoutParams(params);

                // A liveType of 0 selects icon_hf_zx2; every other value selects icon_hf_zx1.
                if (lv1.getLiveType()==0){
                    holder.setImageResource( R.id.iv_state,R.mipmap.icon_hf_zx2);
                }else {
                    holder.setImageResource( R.id.iv_state,R.mipmap.icon_hf_zx1);
                }

                GlideUtils.into169Course(lv1.getPictureUrl(), (ImageView) holder.getView(R.id.img));
                // Unlike the title, the count has no emptiness check, so its text is always the
                // count followed by the fixed suffix.
                holder.setText(R.id.tv_num,lv1.getNum()  + "观看");
                if (StringUtils.isNotEmpty(lv1.getTitle())) {
                    holder.setText(R.id.tv_name,  lv1.getTitle());
                } else {
                    holder.setText(R.id.tv_name , "");
                }

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, LivehfDetail.class)
                                .putExtra("url", lv1.getVideoUrl())
                                .putExtra("id", lv1.getId() + "")
                                .putExtra("headimg", lv1.getHeadImgUrl())
                                .putExtra("name", lv1.getNickname())
                                .putExtra("userId", lv1.getPublishUserId())
                                .putExtra("remark", lv1.getTitleRemark())
                                .putExtra("liveId",lv1.getLiveId()+"")
                                .putExtra("shareUrl",lv1.getPosterShareUrl()+"")
                        );

                        UIHelper.collectEventLog(mContext, AnalyticsEvent.Live_PlayBack,
                                AnalyticsEvent.Live_PlayBackRemark, lv1.getId()+"");
                    }
                });

                break;
        }
    }
}
