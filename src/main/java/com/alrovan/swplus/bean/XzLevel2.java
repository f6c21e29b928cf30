/*
 * Carries one medal's display data for a cell of the medal list, as strings set by whoever parses
 * the medal groups.
 */
package com.alrovan.swplus.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One medal of a userMedalList group, a cell (type 1) of XzlistAdapter: its type (which opens its
 * detail), image, task, short description and its place in the group.
 */
public class XzLevel2 implements MultiItemEntity {

    /**
     * Every field is a string, including types and sortIndex, so any numeric meaning is up to the
     * code that reads them.
     */
    private String types;
    private String medalUrl;
    private String task;
    private String brief;
    /**
     * Kept as text, so comparing two values orders them by character: "10" sorts before "9".
     */
    private String sortIndex;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public int getItemType() {
        // Type 1 separates medal cells from the group header rows, which return 0.
        return 1;
    }
}
