// Stand-in for the Alivc live-room SDK's IAlivcLiveRoomNotifyListener (SDK not served by any registry
// here): the room's notices of users going on and off the mic, kickouts and forbidden pushing.
package com.alivc.live.room.listener;

public interface IAlivcLiveRoomNotifyListener {
    void onNotifyUpMic(Object room, String appUid);

    void onNotifyDownMic(Object room, String appUid);

    void onNotifyKickoutUser(Object room, String appUid, String reason);

    void onForbidStream(Object room, String opAppUid);
}
