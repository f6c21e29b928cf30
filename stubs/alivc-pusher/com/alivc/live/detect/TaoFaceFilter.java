// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the SDK's face detector. It finds no faces here and hands each frame back unchanged.
package com.alivc.live.detect;

import android.content.Context;

public class TaoFaceFilter {

    public TaoFaceFilter(Context context) {
    }

    public void customDetectCreate() {
    }

    public long customDetectProcess(long data, int width, int height, int rotation, int format, long extra) {
        return data;
    }

    public void customDetectDestroy() {
    }
}
