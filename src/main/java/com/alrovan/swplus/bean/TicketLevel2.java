/*
 * Holds one ticket title and count as a child row, and getItemType always returns
 * HdbmAdapter.TYPE_LEVEL_1. Having no sub items, it implements only MultiItemEntity, not the
 * expandable base.
 */
package com.alrovan.swplus.bean;

import com.alrovan.swplus.adapter.HdbmAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Ticket line under a sign-up order row.
 */
public class TicketLevel2 implements MultiItemEntity {
    private String ticketTitle;
    private int ticketNum;

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    @Override
    public int getItemType() {
        return HdbmAdapter.TYPE_LEVEL_1;
    }
}
