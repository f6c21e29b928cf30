// Stand-in for the Alivc live-room SDK's IAlivcPlayerNotifyListener (SDK not served by any registry
// here): a player's state reports, by the remote user's appUid.
package com.alivc.live.room.listener;

public interface IAlivcPlayerNotifyListener {
    void onPlayerStarted(Object player, String playerName);

    void onPlayerStopped(Object player, String playerName);

    void onPlayerBufferingStarted(Object player, String playerName);

    void onPlayerBufferingEnded(Object player, String playerName);
}
