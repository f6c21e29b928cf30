/*
 * Holds one attendee's user id, two separate numeric scores and a text comment for one rating.
 */
package com.alrovan.swplus.bean;

/**
 * Rating of one fellow attendee of an activity, as the rating screen sends it.
 */
public class HdpjMate {
    private String userId;
    /**
     * cognitionNum and helpNum are independent ints, and neither is checked or bounded here.
     */
    private int cognitionNum;
    private int helpNum;
    /**
     * Free text; if left unset it stays null.
     */
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCognitionNum() {
        return cognitionNum;
    }

    public void setCognitionNum(int cognitionNum) {
        this.cognitionNum = cognitionNum;
    }

    public int getHelpNum() {
        return helpNum;
    }

    public void setHelpNum(int helpNum) {
        this.helpNum = helpNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
