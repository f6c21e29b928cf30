/*
 * Binds course entries, each a string map, into full-width cards showing a cover image, a teacher
 * line, an introduction, left and right arrows and up to five stars. Taps on the details text and
 * on both arrows are sent to the adapter's item-child click listener. Arrow visibility depends on
 * the item's place in the list.
 */
package com.alrovan.swplus.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Map;

public class HexinCourseAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public HexinCourseAdapter() {
        super(R.layout.item_hexin);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Registers these three child views so a tap on them reaches whatever item-child click
        // listener is set on this adapter.
        helper.addOnClickListener(R.id.tv_xiangqing, R.id.iv_zuo, R.id.iv_you);
        // The cast assumes the card's parent is a LinearLayout, since only then are its params
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.rl_item).getLayoutParams();
        // The card is 20dp narrower than the screen, and its height is 7/20 of that width; for
        // example, with a 1080px screen and 20dp equal to 60px, the width is 1020 and the height
        // is 357.
        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(20);
        layoutParams.height = ((int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(20)) * 7 / 20f));
        helper.getView(R.id.rl_item).setLayoutParams(layoutParams);
        GlideUtils.intoSyscourse(item.get("homepageUrl"), (RoundedImageView) helper.getView(R.id.iv_sys));
        // This condition holds only when there is exactly one item, so both arrows are hidden.
        if (getItemCount() > 0 && getItemCount() < 2) {
            helper.setGone(R.id.iv_zuo, false);
            helper.setGone(R.id.iv_you, false);
        } else {
            // The first card shows only the right arrow, the last shows only the left arrow, and
            // cards in between show both.
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.iv_zuo, false);
                helper.setVisible(R.id.iv_you, true);
            } else if (helper.getLayoutPosition() == getItemCount() - 1) {
                helper.setVisible(R.id.iv_zuo, true);
                helper.setGone(R.id.iv_you, false);
            } else {
                helper.setVisible(R.id.iv_zuo, true);
                helper.setVisible(R.id.iv_you, true);
            }
        }
        if (StringUtils.isNotEmpty(item.get("teacherName"))) {
            // The teacher name is shown after a fixed prefix, and the field is cleared when the
            // name is missing.
            helper.setText(R.id.tv_teacher, "导师 " + item.get("teacherName"));
        } else {
            helper.setText(R.id.tv_teacher, "");
        }
        if (StringUtils.isNotEmpty(item.get("introduction"))) {
            helper.setText(R.id.tv_content, item.get("introduction"));
        } else {
            helper.setText(R.id.tv_content, "");
        }
        // All five stars start hidden, so an empty or missing "starNum" shows none.
        helper.setGone(R.id.iv_1, false);
        helper.setGone(R.id.iv_2, false);
        helper.setGone(R.id.iv_3, false);
        helper.setGone(R.id.iv_4, false);
        helper.setGone(R.id.iv_5, false);
        if (StringUtils.isNotEmpty(item.get("starNum"))) {
            // Stars from the highest shown down to the first one
            switch (item.get("starNum")) {
                // "6" and "7" share the branch for "5", so they show five stars; any other value,
                // such as "0", matches no case and leaves all the stars hidden.
                case "5":
                case "6":
                case "7":
                    helper.setVisible(R.id.iv_5, true);
                case "4":
                    helper.setVisible(R.id.iv_4, true);
                case "3":
                    helper.setVisible(R.id.iv_3, true);
                case "2":
                    helper.setVisible(R.id.iv_2, true);
                case "1":
                    helper.setVisible(R.id.iv_1, true);
                    // Cases fall through on purpose, so "3" shows iv_3, iv_2 and iv_1 before this
                    // break stops.
                    break;
            }
        }


    }


}
