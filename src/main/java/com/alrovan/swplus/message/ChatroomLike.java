/*
 * Like message holding the like count and the viewer's name through plain getters and setters.
 */
package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat room message: a viewer liked the host counts times; extra is the viewer's name.
 */
public class ChatroomLike extends MessageContent {
    /**
     * counts reads 0 if never set; no range is kept.
     */
    private int counts;
    private String extra;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
