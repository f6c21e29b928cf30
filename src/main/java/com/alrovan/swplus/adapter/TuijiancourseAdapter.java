/*
 * Binds a recommended-course card from a string map. The cover image from recommendUrl is loaded
 * through GlideUtils.intoCourseLike, the teacher line gets a fixed prefix, and the title shows
 * only the part of courseName before the first "#".
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class TuijiancourseAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    public TuijiancourseAdapter() {
        super(R.layout.item_tuijiancourse);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        GlideUtils.intoCourseLike(item.get("recommendUrl"), (ImageView) helper.getView(R.id.img));
        if (StringUtils.isNotEmpty(item.get("teacherName"))) {
            // The prefix is added only when a teacher name exists. Otherwise the line is cleared,
            // so a recycled card shows no stale name.
            helper.setText(R.id.tv_name2, "主讲导师：" + item.get("teacherName"));
        } else {
            helper.setText(R.id.tv_name2, "");
        }
        if (StringUtils.isNotEmpty(item.get("courseName"))) {
            // Example: "Java#2" splits into two parts, so "Java" is shown, and "Java" has one part
            // and is shown whole. "Java#" also gives one part because split drops trailing empty
            // strings, so it is shown unchanged. "#Java" gives two parts and shows "".
            int temp = item.get("courseName").split("#").length;
            String courseName = item.get("courseName");
            helper.setText(R.id.tv_name1, temp>1?courseName.split("#")[0]:courseName);
        } else {
            helper.setText(R.id.tv_name1, "");
        }
    }

}
