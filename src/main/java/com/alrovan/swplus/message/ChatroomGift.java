/*
 * Gift message holding the gift id, the count and the sender's name; each getter and setter stores
 * its value unchanged.
 */
package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat room message: a viewer sent number gifts of the gift id ("GiftId_n"); extra is the sender's name.
 */
public class ChatroomGift extends MessageContent {
    private String id;
    /**
     * number reads 0 if never set, and nothing here keeps it positive.
     */
    private int number;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
