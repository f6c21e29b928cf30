// Stand-in for the Alivc live-room SDK's AlivcRoomLiveStatus (SDK not served by any registry here): the
// service's flag for a room that is live.
package com.alivc.live.room;

public enum AlivcRoomLiveStatus {
    AlivcRoomLiveStatusOn(1);

    private final int liveStatus;

    AlivcRoomLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
