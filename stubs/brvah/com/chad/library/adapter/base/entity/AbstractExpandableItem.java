// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): an item
// with sub items that BaseQuickAdapter.expand/expandAll show below it.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean expanded;
    /**
     * Never null here, unlike the library's item, whose list stays null until sub items are set.
     */
    private final List<T> subItems = new ArrayList<>();

    public abstract int getLevel();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }
}
