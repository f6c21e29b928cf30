// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// what the encoder favours.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_RESOLUTION_FIRST
}
