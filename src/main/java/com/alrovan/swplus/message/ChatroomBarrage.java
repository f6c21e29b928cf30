/*
 * Holds one barrage line's text and its drawing type, each stored and returned unchanged.
 */
package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat room message: a barrage (danmu) line; type picks how the danmu is drawn.
 */
public class ChatroomBarrage extends MessageContent {
    private String content;
    /**
     * type reads 0 if it is never set.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
