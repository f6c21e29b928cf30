// Stand-in for the Alivc live-room SDK's AlivcInteractiveLiveRoomStatus (SDK not served by any registry
// here): an interactive room's steps.
package com.alivc.live.room.interactive;

public enum AlivcInteractiveLiveRoomStatus {
    ROOM_IDLE, ROOM_INITED, ROOM_STARTING, ROOM_STARTED, ROOM_STOPPING
}
