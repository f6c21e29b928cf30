// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// which camera the pusher uses, by the platform's camera id.
package com.alivc.live.pusher;

import android.hardware.Camera;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK(Camera.CameraInfo.CAMERA_FACING_BACK),
    CAMERA_TYPE_FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT);

    private final int cameraId;

    AlivcLivePushCameraTypeEnum(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCameraId() {
        return cameraId;
    }
}
