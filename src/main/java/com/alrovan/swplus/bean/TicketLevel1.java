/*
 * Turns an order into a collapsible header row. It carries the same order fields as TicketLevel
 * except the ticket list, and AbstractExpandableItem holds its TicketLevel2 children and its
 * expanded state. getLevel returns 0 to mark it as top level, and getItemType returns
 * HdbmAdapter.TYPE_LEVEL_0 so the adapter picks the header layout.
 */
package com.alrovan.swplus.bean;

import com.alrovan.swplus.adapter.HdbmAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row of the sign-up list: one order, its ticket lines as sub items.
 */
public class TicketLevel1 extends AbstractExpandableItem<TicketLevel2> implements MultiItemEntity {
    /**
     * These fields mirror those of TicketLevel one for one, so a field added there must also be
     * added here if the header is to show it.
     */
    private int tempType;
    private String createDateLabel;
    private String nickname;
    private String headImgUrl;
    private int orderNum;
    private int orderStatus;

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public String getCreateDateLabel() {
        return createDateLabel;
    }

    public void setCreateDateLabel(String createDateLabel) {
        this.createDateLabel = createDateLabel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public int getItemType() {
        // Fixed for every instance, unlike the TYPE_LEVEL_1 of TicketLevel2.
        return HdbmAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
