// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the push settings. With no camera and no encoder here, only what is read back is kept.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    private int previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation();

    /**
     * Each setter here ignores its argument, unlike the SDK's config, which keeps the value for
     * the pusher.
     */
    public void setResolution(AlivcResolutionEnum resolution) {
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode displayMode) {
    }

    public void setPushMirror(boolean mirror) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setPausePushImage(String path) {
    }

    public void setNetworkPoorPushImage(String path) {
    }

    public int getPreviewOrientation() {
        return previewOrientation;
    }

    /** Frames come from the camera, not from the app (nothing sets an external stream). */
    public boolean isExternMainStream() {
        return false;
    }
}
