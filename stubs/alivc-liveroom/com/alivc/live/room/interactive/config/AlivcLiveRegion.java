// Stand-in for the Alivc live-room SDK's AlivcLiveRegion (SDK not served by any registry here): the
// region a room's services run in; a user-defined region names its own hosts (none set here).
package com.alivc.live.room.interactive.config;

public enum AlivcLiveRegion {
    REGION_SHANGHAI, REGION_SINGAPORE, REGION_USERDEFINE;

    public String getUserDefineLvbHost() {
        return null;
    }

    public String getUserDefineIMHost() {
        return null;
    }
}
