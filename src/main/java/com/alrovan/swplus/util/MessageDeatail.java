/*
 * Holds one message text, set once in the constructor and read through the public final field.
 */
package com.alrovan.swplus.util;

/**
 * What LelinkHelper tells the screen with an update: a short text about the event.
 */
public class MessageDeatail {

    public final String text;

    public MessageDeatail(String text) {
        this.text = text;
    }
}
