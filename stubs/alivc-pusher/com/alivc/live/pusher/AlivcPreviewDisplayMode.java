// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// how the preview fills its view.
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
