/*
 * A plain holder that GiftView reads when it builds a row. The count is fixed at construction,
 * while picture, nickname and line are set later and may stay null.
 */
package com.alrovan.swplus.gift;

/**
 * A gift to show in the live room: how many, its picture, the sender's name and the line under it
 * ("送出" and the gift's name).
 */
public class GiftSendModel {
    private int giftCount;
    /**
     * Boxed so that null can mean "no picture". GiftView then adds no image to the row.
     */
    private Integer giftRes;
    private String nickname;
    private String sig;

    /**
     * The count can only be set here. There is no setter.
     */
    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public Integer getGiftRes() {
        return giftRes;
    }

    public void setGiftRes(Integer giftRes) {
        this.giftRes = giftRes;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
