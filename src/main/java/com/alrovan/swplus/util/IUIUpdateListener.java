/*
 * Receives each casting event as an action code and a MessageDeatail.
 */
package com.alrovan.swplus.util;

/**
 * Told by LelinkHelper what happened while casting; the action codes are LelinkHelper's.
 */
public interface IUIUpdateListener {
    void onUpdate(int action, MessageDeatail detail);
}
