// Stand-in for the Alivc live-room SDK's MessageCenter (SDK not served by any registry here): a room's
// message channel, which hands each message to the delegates that take its event.
package com.alivc.message;

public interface MessageCenter {
    void addMessageDelegate(AlivcBaseMessageDelegate delegate);
}
