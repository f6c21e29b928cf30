// Stand-in for the Alivc live-room SDK's IAlivcInteractiveNotifyListener (SDK not served by any registry
// here): likes, chat and custom messages of the room.
package com.alivc.interactive.listener;

public interface IAlivcInteractiveNotifyListener {
    void onNotifyLike(Object sender, int totalCount);

    void onNotifyChatMsg(Object sender, String uid, String content, String avatar);

    void onNotifyCustomMsg(Object sender, String content);
}
