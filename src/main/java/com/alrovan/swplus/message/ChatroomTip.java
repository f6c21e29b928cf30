/*
 * Holds only the notice text, stored and returned unchanged; it reads null if never set.
 */
package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat room message: a notice from the room; extra is its text.
 */
public class ChatroomTip extends MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
