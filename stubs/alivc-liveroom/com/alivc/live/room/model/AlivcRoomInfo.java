// Stand-in for the Alivc live-room SDK's AlivcRoomInfo (SDK not served by any registry here): what the
// room service answers on entering: the room, its anchor, its IM token and channel, the host's push
// URL and the users on the mic by their appUid.
package com.alivc.live.room.model;

import java.util.HashMap;
import java.util.Map;

public class AlivcRoomInfo {
    public String requestId;
    public String roomId;
    public String anchorAppUid;
    public String tokenId;
    public String tokenExpireTime;
    public String clientId;
    public String groupId;
    public int roomStatus;
    public int roomControlStatus;
    public AlivcPushInfo pushInfo;
    public Map<String, AlivcPlayInfo> playInfoMaps = new HashMap<>();

    /** Takes the other's values; its roomId is left to the caller. */
    public void mergeRoomInfo(AlivcRoomInfo other) {
        if (other == null) {
            return;
        }
        requestId = other.requestId;
        anchorAppUid = other.anchorAppUid;
        tokenId = other.tokenId;
        tokenExpireTime = other.tokenExpireTime;
        clientId = other.clientId;
        groupId = other.groupId;
        roomStatus = other.roomStatus;
        roomControlStatus = other.roomControlStatus;
        pushInfo = other.pushInfo;
        if (other.playInfoMaps != null) {
            playInfoMaps = other.playInfoMaps;
        }
    }
}
