/*
 * Base of the chat-list rows: a RelativeLayout that each subclass fills in its constructor and
 * then updates through setContent for every message it shows.
 */
package com.alrovan.swplus.message;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * A row of the live room's chat list; each message type registered in ChatroomKit has its own
 * subclass, which inflates its layout into itself and shows one message.
 */
public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    /**
     * Gets the message and its sender's id; a subclass may ignore either one.
     */
    public abstract void setContent(MessageContent messageContent, String senderUserId);
}
