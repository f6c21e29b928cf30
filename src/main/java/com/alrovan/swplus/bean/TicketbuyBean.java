/*
 * Holds one ticket line of an activity order as a plain data bean, filled through its setters and
 * read back through its getters, with no logic or checks.
 */
package com.alrovan.swplus.bean;

import java.math.BigDecimal;

/**
 * One ticket line of an activity order (numVos of the order detail).
 */
public class TicketbuyBean {
    private String ticketTitle;
    /**
     * Count of tickets on this line; nothing here keeps it positive.
     */
    private int ticketNum;
    /**
     * BigDecimal keeps the price exact in decimal; it stays null until set, while the int fields
     * start at 0.
     */
    private BigDecimal ticketPrice;
    private int hdPay;
    private int vipHdPay;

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

    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(BigDecimal ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public int getHdPay() {
        return hdPay;
    }

    public void setHdPay(int hdPay) {
        this.hdPay = hdPay;
    }

    public int getVipHdPay() {
        return vipHdPay;
    }

    public void setVipHdPay(int vipHdPay) {
        this.vipHdPay = vipHdPay;
    }
}
