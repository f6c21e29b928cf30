/*
 * Holds one order in the flat shape of the activity detail: who ordered (nickname and portrait),
 * when (a date label), the counts and status as ints, and numVos with the ticket lines.
 * TicketLevel1 repeats these fields without numVos for the expandable list, and TicketLevel2 holds
 * a ticket title and count for the rows beneath it.
 */
package com.alrovan.swplus.bean;

import java.util.List;

/**
 * One sign-up order of an activity (orderList of the activity detail) with its ticket lines.
 */
public class TicketLevel {
    /**
     * tempType, orderNum and orderStatus are plain ints whose codes are not defined here; they
     * pass through unchanged.
     */
    private int tempType;
    private String createDateLabel;
    private String nickname;
    private String headImgUrl;
    private int orderNum;
    private int orderStatus;
    private List<TicketbuyBean> numVos;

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

    public List<TicketbuyBean> getNumVos() {
        return numVos;
    }

    public void setNumVos(List<TicketbuyBean> numVos) {
        this.numVos = numVos;
    }
}
