/*
 * Holds a guest's user id, a star count and a text comment for one rating.
 */
package com.alrovan.swplus.bean;

/**
 * Rating of one guest of an activity, as the rating screen sends it.
 */
public class HdpjGuest {
    private String userId;
    /**
     * Any int is accepted; no range of stars is enforced here.
     */
    private int starNum;
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
