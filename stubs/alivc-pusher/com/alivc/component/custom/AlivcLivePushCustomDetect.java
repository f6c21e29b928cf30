// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the app's own detector for captured frames.
package com.alivc.component.custom;

public interface AlivcLivePushCustomDetect {
    void customDetectCreate();

    long customDetectProcess(long data, int width, int height, int rotation, int format, long extra);

    void customDetectDestroy();
}
