// Stand-in for the Alivc live-room SDK's push info (SDK not served by any registry here): a host's push
// URL and its expiry time.
package com.alivc.live.room.model;

public class AlivcPushInfo {
    public String rtmp;
    public String expireTime;
}
