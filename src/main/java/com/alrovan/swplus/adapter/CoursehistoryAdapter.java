/*
 * Binds one map per row of a course-history list into item_tuijiancourse1: a cover from
 * "listfaceurl", the course name cut at its first "#", and an optional label badge.
 * BaseQuickAdapter calls convert for each row it shows.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class CoursehistoryAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public CoursehistoryAdapter() {
        super(R.layout.item_tuijiancourse1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        GlideUtils.intoCourseLike(item.get("listfaceurl"), (ImageView) helper.getView(R.id.img));

        if (StringUtils.isNotEmpty(item.get("courseName"))) {
            // "Basics#Part 2" splits into two pieces, so only "Basics" is shown; a name without
            // "#" is shown whole.
            helper.setText(R.id.tv_name1, item.get("courseName").split("#").length > 1 ? item.get("courseName").split("#")[0] : item.get("courseName"));
        } else {
            helper.setText(R.id.tv_name1, "");
        }

        // Rows are recycled, so both branches set the badge's visibility; an empty labelUrl hides
        // iv_tip.
        if (StringUtils.isNotEmpty(item.get("labelUrl"))) {
            helper.setVisible(R.id.iv_tip, true);
            GlideUtils.into169Course(item.get("labelUrl"), (ImageView) helper.getView(R.id.iv_tip));
        } else {
            helper.setGone(R.id.iv_tip, false);
        }
    }
}
