/*
 * Entry message holding the user's id and name; each getter and setter stores its value unchanged.
 */
package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat room message: a user (id) entered the room; extra is the user's name.
 */
public class ChatroomWelcome extends MessageContent {
    private String id;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
