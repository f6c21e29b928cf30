/*
 * Uses one flat class for both kinds of list row. A heading leaves the user fields unset and a
 * user row leaves date and dayCount unset, so ITEM_TYPE decides which set a reader should trust.
 */
package com.alrovan.swplus.bean;

/**
 * One row of the invite records list: a day heading (ITEM_TYPE 1: date and dayCount) or one
 * invited user (nickname, phone, head image, and codeType, how the user was invited).
 */
public class InviteInfoBase {

    /**
     * If never set, this reads as 0, not the heading value 1, so an unset row is not treated as a
     * heading.
     */
    private int ITEM_TYPE;
    private String date;
    private int dayCount;
    private String nickname;
    /**
     * An int code whose values are not defined here; it is stored and returned unchanged.
     */
    private int codeType;
    private String phone;
    private String headImgUrl;

    public int getITEM_TYPE() {
        return ITEM_TYPE;
    }

    public void setITEM_TYPE(int ITEM_TYPE) {
        this.ITEM_TYPE = ITEM_TYPE;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
