/*
 * Binds each map item into the live_teacher layout by loading its "pictureUrl" into the img view;
 * BaseQuickAdapter creates the holders and calls convert once for each bound row.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.Map;

public class LiveTeacherAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    //这里继承BaseQuickAdapter，BaseViewHolder是快速封装的ViewHolder
    public LiveTeacherAdapter() {
        //这里将item的布局添加进来
        super( R.layout.live_teacher);
    }


    //这里则是对布局中的数据如何与item中的数据进行映射的代码，和listview中adapter极其相似
    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // A missing pictureUrl key passes null to GlideUtils.into1.
        GlideUtils.into1(item.get("pictureUrl"),(ImageView)helper.getView(R.id.img));

    }
}
