// Stand-in for the Alivc live-room SDK's AlivcRoomControlStatus (SDK not served by any registry here):
// the service's flag for a room whose pushing is forbidden.
package com.alivc.live.room;

public enum AlivcRoomControlStatus {
    RoomControlStatusForbid(1);

    private final int controlStatus;

    AlivcRoomControlStatus(int controlStatus) {
        this.controlStatus = controlStatus;
    }

    public int getControlStatus() {
        return controlStatus;
    }
}
