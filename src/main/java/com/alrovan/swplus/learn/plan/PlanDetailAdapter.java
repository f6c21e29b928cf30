/*
 * Relies on BaseQuickAdapter's multi-type support. Each item's getItemType picks one of the
 * layouts registered in the constructor, and a stage row's expand inserts its Plandetail2 children
 * right after it.
 */
package com.alrovan.swplus.learn.plan;

import android.view.View;

import com.alrovan.swplus.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The plan detail list: stage rows that open on a tap, and their course rows, where the
 * first course of a plan day shows the day.
 */
public class PlanDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Plandetail and Plandetail2 return these ids, so they must match the layouts registered
     * below.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public PlanDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_plandetail_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_plandetail_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == TYPE_LEVEL_0) {
            final Plandetail stage = (Plandetail) item;
            helper.setText(R.id.tv_name, stage.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler only opens stages. A tap on an open stage does nothing; it
                    // never collapses one.
                    if (!stage.isExpanded()) {
                        // getAdapterPosition gives the row's current place, which shifts when
                        // stages above it open.
                        expand(helper.getAdapterPosition());
                    }
                }
            });
        } else {
            Plandetail2 course = (Plandetail2) item;
            helper.setText(R.id.tv_day, "第" + course.getIndex() + "天");
            // setGone's flag means "visible". For example, index 3 with timeType true shows 第3天;
            // with timeType false the label is gone.
            helper.setGone(R.id.tv_day, course.isTimeType());
            helper.setText(R.id.tv_course, course.getCourseName());
            helper.setText(R.id.tv_length, course.getLength());
        }
    }
}
