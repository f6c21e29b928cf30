// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the pushed resolution.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_720P
}
