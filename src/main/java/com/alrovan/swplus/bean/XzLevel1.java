/*
 * Wraps a medal group as a top row of the expandable medal list, with its medals as children.
 */
package com.alrovan.swplus.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A medal group of userMedalList (its name), the header row (type 0) of XzlistAdapter, holding the
 * group's medals as XzLevel2 sub items.
 */
public class XzLevel1 extends AbstractExpandableItem<XzLevel2> implements MultiItemEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        // Type 0 separates this header row from the medal cells, which return 1.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 makes the group a top item of the expandable list.
        return 0;
    }
}
