/*
 * Lays out a flat list of activity maps as a two-column grid by binding two data entries into each
 * row. Row r shows entry 2r in the left cell and, when it exists, entry 2r+1 in the right cell.
 * getItemCount reports rows rather than entries, rounding up for an odd count. convert works out
 * both data indices from the holder's adapter position rather than from the item it is handed. On
 * every bind it sizes both cells from the device width and shows or hides each optional badge from
 * the map values.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

public class HuodongAdapter extends BaseQuickAdapter<Map<String, String>,BaseViewHolder> {

    /**
     * Every row uses the single item_hdmain layout, which holds both the left and the right cell.
     */
    public HuodongAdapter(){
        super(R.layout.item_hdmain);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        //修改宽度
        helper.addOnClickListener(R.id.ll_bg,R.id.ll_bg1);
        // Child clicks on either cell report the row's position, not a data index, so a handler
        // must map the left cell to position*2 and the right cell to position*2+1. Each cell is
        // half of the device width less dpToPx(30).
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) helper.getView(R.id.ll_bg).getLayoutParams();
        // For example, with a device width of 1080 and dpToPx(30) returning 90, each cell is (1080
        // - 90) / 2 = 495 pixels wide.
        params1.width=(UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) / 2;
        helper.getView(R.id.ll_bg).setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) helper.getView(R.id.ll_bg1).getLayoutParams();
        params2.width=(UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) / 2;
        helper.getView(R.id.ll_bg1).setLayoutParams(params2);

        //修改宽度和高度
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) helper.getView(R.id.rl_bg).getLayoutParams();
        params3.width=(UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) / 2;
        // Height is three eighths of the same span, which is three quarters of the cell width: 990
        // * 3 / 8 = 2970 / 8 = 371 after integer division, against a width of 495.
        params3.height=(UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 3 / 8;
        helper.getView(R.id.rl_bg).setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) helper.getView(R.id.rl_bg1).getLayoutParams();
        params4.width=(UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) / 2;
        params4.height=(UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 3 / 8;
        helper.getView(R.id.rl_bg1).setLayoutParams(params4);

        // Both branches set every right-cell visibility explicitly because holders are recycled. A
        // badge shown or hidden for one row would otherwise carry over to the next row bound to
        // that holder.
        if (getData().size() % 2 == 0) { //数据条数为偶数，每行都有两项
            helper.setVisible(R.id.ll_bg1, true);

            GlideUtils.into43Aty(getData().get(helper.getAdapterPosition() * 2 + 1).get("activityPicture") ,helper.getView(R.id.iv_cover1));

            helper.setText(R.id.tv_name1,getData().get(helper.getAdapterPosition() * 2 + 1).get("activityName"));
            helper.setText(R.id.tv_address1,getData().get(helper.getAdapterPosition() * 2 + 1).get("activityCity"));
            helper.setText(R.id.tv_time1,getData().get(helper.getAdapterPosition() * 2 + 1).get("dateRemark"));

            // The remark label is shown only when the text is non-empty. GONE takes it out of the
            // layout instead of leaving a blank gap.
            if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2 + 1).get("activityRemark"))){
                helper.setVisible(R.id.tv_tip1,true);
                helper.setText(R.id.tv_tip1,getData().get(helper.getAdapterPosition() * 2 + 1).get("activityRemark"));
            }else{
                helper.setGone(R.id.tv_tip1,false);
            }
            // The review badge depends only on whether activityReviewUrl is non-empty; the URL
            // itself is not read here.
            if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2 + 1).get("activityReviewUrl"))){
                helper.setVisible(R.id.iv_review1,true);
            }else {
                helper.setGone(R.id.iv_review1,false);
            }
            // Only userType "1" shows the tip icon; an empty, missing or any other value hides it.
            if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2 + 1).get("userType"))){
                if ("1".equals(getData().get(helper.getAdapterPosition() * 2 + 1).get("userType"))) {
                    helper.setVisible(R.id.iv_tip1,true);
                }else{
                    helper.setGone(R.id.iv_tip1,false);
                }
            }else {
                helper.setGone(R.id.iv_tip1,false);
            }
        }else {
            // With an odd count only the last row is half full. For 5 entries there are 3 rows,
            // and row 2 has left index 4 = size - 1, so the right cell is removed from layout and
            // no entry 5 is read.
            if (getData().size() - 1 == helper.getAdapterPosition() * 2) {
                helper.setGone(R.id.ll_bg1, false);
            } else {
                // Any other row of an odd-sized list has its partner entry, bound by the same
                // rules as in the even branch.
                helper.setVisible(R.id.ll_bg1, true);

                GlideUtils.into43Aty(getData().get(helper.getAdapterPosition() * 2 + 1).get("activityPicture") ,helper.getView(R.id.iv_cover1));

                helper.setText(R.id.tv_name1,getData().get(helper.getAdapterPosition() * 2 + 1).get("activityName"));
                helper.setText(R.id.tv_address1,getData().get(helper.getAdapterPosition() * 2 + 1).get("activityCity"));
                helper.setText(R.id.tv_time1,getData().get(helper.getAdapterPosition() * 2 + 1).get("dateRemark"));
                if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2 + 1).get("activityRemark"))){
                    helper.setVisible(R.id.tv_tip1,true);
                    helper.setText(R.id.tv_tip1,getData().get(helper.getAdapterPosition() * 2 + 1).get("activityRemark"));
                }else{
                    helper.setGone(R.id.tv_tip1,false);
                }

                if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2 + 1).get("activityReviewUrl"))){
                    helper.setVisible(R.id.iv_review1,true);
                }else {
                    helper.setGone(R.id.iv_review1,false);
                }

                if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2 + 1).get("userType"))) {
                    if ("1".equals(getData().get(helper.getAdapterPosition() * 2 + 1).get("userType"))) {
                        helper.setVisible(R.id.iv_tip1,true);
                    }else{
                        helper.setGone(R.id.iv_tip1,false);
                    }
                }else{
                    helper.setGone(R.id.iv_tip1,false);
                }
            }
        }

        // The left cell is bound for every row from entry 2r. That entry always exists because
        // getItemCount never reports more rows than size / 2 rounded up.
        GlideUtils.into43Aty(getData().get(helper.getAdapterPosition() * 2).get("activityPicture") ,helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_name,getData().get(helper.getAdapterPosition() * 2).get("activityName"));
        helper.setText(R.id.tv_address,getData().get(helper.getAdapterPosition() * 2).get("activityCity"));
        helper.setText(R.id.tv_time,getData().get(helper.getAdapterPosition() * 2).get("dateRemark"));

        // Left-cell badges follow the same rules as the right cell, and are likewise reset on
        // every bind.
        if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2).get("activityReviewUrl"))){
            helper.setVisible(R.id.iv_review,true);
        }else {
            helper.setGone(R.id.iv_review,false);
        }

        if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2).get("activityRemark"))){
            helper.setVisible(R.id.tv_tip,true);
            helper.setText(R.id.tv_tip,getData().get(helper.getAdapterPosition() * 2).get("activityRemark"));
        }else{
            helper.setGone(R.id.tv_tip,false);
        }
        if (StringUtils.isNotEmpty(getData().get(helper.getAdapterPosition() * 2).get("userType"))){
            if ("1".equals(getData().get(helper.getAdapterPosition() * 2).get("userType"))) {
                helper.setVisible(R.id.iv_tip,true);
            }else{
                helper.setGone(R.id.iv_tip,false);
            }
        }else {
            helper.setGone(R.id.iv_tip,false);
        }

    }

    @Override
    public int getItemCount() {
        // Returns the entry count halved and rounded up: 4 entries give 2 rows, 5 give 3, and an
        // empty list gives 0, in which case convert is never called.
        if (this.getData().size() % 2 == 0) {
            return this.getData().size() / 2;
        }else{
            return  this.getData().size()/2 + 1;
        }
    }

}
