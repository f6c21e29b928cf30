// Stand-in for the Alivc live-room SDK's AlivcLiveRoomConfig (SDK not served by any registry here): a
// room's settings, at their defaults: the standard beauty filter, 540P rtmp play URLs.
package com.alivc.live.room.config;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.room.constants.AlivcBeautyMode;
import com.alivc.live.room.constants.AlivcResolutionMode;

public class AlivcLiveRoomConfig {
    private final AlivcLivePushConfig pusherConfig = new AlivcLivePushConfig();
    private final AlivcPlayerConfig playerConfig = new AlivcPlayerConfig();
    private final AlivcRoomConfig roomConfig = new AlivcRoomConfig();

    public AlivcBeautyMode getBeautyMode() {
        return AlivcBeautyMode.BEAUTY_LEVEL_STANDARD;
    }

    public AlivcResolutionMode getPlayResolution() {
        return AlivcResolutionMode.RESOLUTION_540P;
    }

    public String getPlayUrlType() {
        return "rtmp";
    }

    public AlivcLivePushConfig getAlivcPusherConfig() {
        return pusherConfig;
    }

    public AlivcPlayerConfig getAlivcPlayerConfig() {
        return playerConfig;
    }

    public AlivcRoomConfig getAlivcRoomConfig() {
        return roomConfig;
    }
}
