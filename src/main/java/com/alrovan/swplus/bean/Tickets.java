/*
 * Describes one ticket type for the buy screen as a plain bean of a title, two counts and two
 * prices, with no logic linking them.
 */
package com.alrovan.swplus.bean;

import java.math.BigDecimal;

/**
 * A ticket type of an activity, as the buy screen lists it.
 */
public class Tickets {
    private String ticketTitle;
    private int ticketNum;
    /**
     * A second count kept beside ticketNum; this class never relates the two, so callers decide
     * which one they show or change.
     */
    private int ticketRootNum;
    /**
     * Both prices are BigDecimal for exact decimal amounts and are null until set.
     */
    private BigDecimal ticketPrice;
    private BigDecimal ticketBestPrice;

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

    public int getTicketRootNum() {
        return ticketRootNum;
    }

    public void setTicketRootNum(int ticketRootNum) {
        this.ticketRootNum = ticketRootNum;
    }

    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(BigDecimal ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public BigDecimal getTicketBestPrice() {
        return ticketBestPrice;
    }

    public void setTicketBestPrice(BigDecimal ticketBestPrice) {
        this.ticketBestPrice = ticketBestPrice;
    }
}
