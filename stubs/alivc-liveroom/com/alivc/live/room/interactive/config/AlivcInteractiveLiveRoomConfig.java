// Stand-in for the Alivc live-room SDK's AlivcInteractiveLiveRoomConfig (SDK not served by any registry
// here): an interactive room's settings, which are those of its live room.
package com.alivc.live.room.interactive.config;

import com.alivc.live.room.config.AlivcLiveRoomConfig;

public class AlivcInteractiveLiveRoomConfig {
    private final AlivcLiveRoomConfig roomConfig = new AlivcLiveRoomConfig();

    public AlivcLiveRoomConfig getRoomConfig() {
        return roomConfig;
    }
}
