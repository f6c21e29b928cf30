// Stand-in for the Alivc live-room SDK's PushInfoResult (SDK not served by any registry here): the room
// service's answer with a new push URL.
package com.alivc.live.room.model;

public class PushInfoResult {
    public AlivcPushInfo pushInfo;
}
