// Stand-in for the Alivc live-room SDK's AlivcLiveRole (SDK not served by any registry here): a user's
// part in a room.
package com.alivc.live.room.constants;

public enum AlivcLiveRole {
    ROLE_NONE(0, "none"), ROLE_HOST(1, "host"), ROLE_AUDIENCE(2, "audience");

    private final int livingRole;
    private final String livingRoleName;

    AlivcLiveRole(int livingRole, String livingRoleName) {
        this.livingRole = livingRole;
        this.livingRoleName = livingRoleName;
    }

    public int getLivingRole() {
        return livingRole;
    }

    public String getLivingRoleName() {
        return livingRoleName;
    }
}
