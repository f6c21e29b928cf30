/*
 * Carries the end-of-live summary as three plain fields with matching getters and setters; nothing
 * here checks or formats the values.
 */
package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat room message: the host ended the live; extra is the duration text, extra1 the viewers, extra2 the heat.
 */
public class ChatroomEnd extends MessageContent {
    private String extra;
    /**
     * extra1 and extra2 are ints and read 0 if never set, while extra reads null.
     */
    private int extra1;
    private int extra2;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getExtra1() {
        return extra1;
    }

    public void setExtra1(int extra1) {
        this.extra1 = extra1;
    }

    public int getExtra2() {
        return extra2;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }
}
