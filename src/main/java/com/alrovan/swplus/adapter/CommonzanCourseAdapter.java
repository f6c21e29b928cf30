/*
 * Binds each string map to an item_common_zancourse row with a recommendation image, a course name
 * and a teacher name, blanking the teacher when that field is empty.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class CommonzanCourseAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public CommonzanCourseAdapter() {
        super(R.layout.item_common_zancourse);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> datas) {
        GlideUtils.into169Course(datas.get("recommendUrl"), (ImageView)baseViewHolder.getView(R.id.iv_cover));
        // Requires courseName to be present; when it contains '#', the part between the first and
        // second '#' is shown, so "Intro#Basics#x" shows Basics, and "Intro#" shows an empty name
        // because the -1 limit keeps trailing empty parts.
        if(datas.get("courseName").contains("#")){
            baseViewHolder.setText(R.id.tv_name, datas.get("courseName").split("#", -1)[1]);
        }else{
            baseViewHolder.setText(R.id.tv_name, datas.get("courseName"));
        }
        if(StringUtils.isNotEmpty(datas.get("teacherName"))){
            baseViewHolder.setText(R.id.tv_teacher,datas.get("teacherName"));
        }else{
            baseViewHolder.setText(R.id.tv_teacher,"");
        }
    }
}
