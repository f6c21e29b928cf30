/*
 * Binds a course card: a 16:9 cover via GlideUtils.into169Course, the course name cut at the first
 * '#', teacherName with a speaker prefix, and a view count followed by "次点播". Empty fields become
 * blank text.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class PlanetKcAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetKcAdapter() {
        super(R.layout.item_planetkc);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        GlideUtils.into169Course(item.get("recommendUrl"), (ImageView) helper.getView(R.id.iv_cover));
        if (StringUtils.isNotEmpty(item.get("courseName"))) {
            // When '#' splits the name into several pieces, only the part before the first '#' is
            // shown: "Intro#Part 2" shows "Intro", and "#Intro" shows "". A trailing "Intro#"
            // splits into one piece, so the full string is shown.
            String[] courseNameList = item.get("courseName").split("#");
            if (courseNameList.length > 1) {
                helper.setText(R.id.tv_name, item.get("courseName").split("#")[0]);
            } else {
                helper.setText(R.id.tv_name, item.get("courseName"));
            }


        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (StringUtils.isNotEmpty(item.get("teacherName"))) {
            helper.setText(R.id.tv_teacher, "主讲人：" + item.get("teacherName"));
        } else {
            helper.setText(R.id.tv_teacher, "");
        }
        if (StringUtils.isNotEmpty(item.get("viewCount"))) {
            helper.setText(R.id.tv_cishu, item.get("viewCount") + "次点播");
        } else {
            helper.setText(R.id.tv_cishu, "");
        }
    }
}
