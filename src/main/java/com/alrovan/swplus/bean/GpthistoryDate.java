/*
 * Acts as a collapsible header row. AbstractExpandableItem holds its child GpthistoryContext list
 * and its expanded state, getLevel returns 0 to mark it as top level, and getItemType returns
 * TYPE_LEVEL_0 so the adapter picks the header layout.
 */
package com.alrovan.swplus.bean;

import com.alrovan.swplus.adapter.GpthistoryAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A date header of the AI assistant's history; the questions of that day are its sub items.
 */
public class GpthistoryDate extends AbstractExpandableItem<GpthistoryContext> implements MultiItemEntity {

    private String recordTime;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return GpthistoryAdapter.TYPE_LEVEL_0;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
