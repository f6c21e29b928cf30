// Stand-in for the Alivc live-room SDK's AlivcLiveRoomStatus (SDK not served by any registry here): a
// room's steps, in the order it goes through them, so each later step has a higher number.
package com.alivc.live.room;

public enum AlivcLiveRoomStatus {
    ROOM_IDLE(0), ROOM_INITED(1), ROOM_PREVIEWING(2), ROOM_PREVIEWED(3), ROOM_ENTERING(4), ROOM_ENTERED(5),
    ROOM_STARTPUSHING(6), ROOM_UPMICING(7), ROOM_STARTPLAYING(8), ROOM_STARTED(9);

    private final int status;

    AlivcLiveRoomStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
