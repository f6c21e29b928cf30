/*
 * Two error channels, system and SDK, each of which carries the reporting object as its source.
 */
package com.alivc.live.base;

/**
 * Errors reported by a room, pusher or player, with the object that reports them.
 */
public interface IAlivcErrorListener {
    void onSystemError(Object source, AlivcCommonError error);

    void onSDKError(Object source, AlivcCommonError error);
}
