/*
 * Holds only the stage name. The child list and the expanded state come from the adapter library's
 * expandable base.
 */
package com.alrovan.swplus.learn.plan;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A stage row of the plan detail list; its courses (Plandetail2) open below it.
 */
public class Plandetail extends AbstractExpandableItem<Plandetail2> implements MultiItemEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Level 0 marks the top of the tree for the library's expand logic.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return PlanDetailAdapter.TYPE_LEVEL_0;
    }
}
