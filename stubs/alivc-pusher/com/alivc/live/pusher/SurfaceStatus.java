// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the state of the preview surface, kept by the app.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED, CREATED, CHANGED, RECREATED, DESTROYED
}
