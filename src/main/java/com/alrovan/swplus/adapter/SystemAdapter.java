/*
 * Binds recommended-course rows into item_syscourse. Each row shows a cover image loaded through
 * GlideUtils, the teacher line with a 主讲导师 prefix, the title up to the first '#', and a count that
 * adds video watchers and listeners.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class SystemAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public SystemAdapter( ) {
        super(R.layout.item_syscourse);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> map) {
        //图片
        GlideUtils.intoCourseLike(map.get("recommendUrl"), (ImageView) helper.getView(R.id.img));
        //老师
        if (StringUtils.isNotEmpty(map.get("teacherName"))){
            // An empty teacher name clears the text, so the prefix is not shown alone.
            helper.setText(R.id.tv_name2,  "主讲导师：" + map.get("teacherName"));
        }else {
            helper.setText(R.id.tv_name2,  "");
        }

        //标题
        if (StringUtils.isNotEmpty(map.get("courseName"))){
            // "Title#sub" shows "Title"; a name without '#' is shown whole.
            if (map.get("courseName").split("#").length>1){
                helper.setText(R.id.tv_name1, map.get("courseName").split("#")[0]);
            }else {
                helper.setText(R.id.tv_name1, map.get("courseName"));
            }
        }else {
            helper.setText(R.id.tv_name1,  "");
        }

        //观看人数
        int count = 0;
        if (StringUtils.isNotEmpty(map.get("videoWatchingCounts"))) {
            count += Integer.parseInt(map.get("videoWatchingCounts"));
        }
        if (StringUtils.isNotEmpty(map.get("listeningCounts"))) {
            count += Integer.parseInt(map.get("listeningCounts"));
        }

        helper.setText(R.id.tv_count, count + "");
    }
}
