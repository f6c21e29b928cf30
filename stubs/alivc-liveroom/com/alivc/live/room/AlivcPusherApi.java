// Stand-in for the Alivc live-room SDK's AlivcPusherApi (SDK not served by any registry here): the
// local camera and stream, as the live room drives them.
package com.alivc.live.room;

import android.content.Context;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.room.constants.AlivcResolutionMode;
import com.alivc.live.room.listener.IAlivcPusherNotifyListener;
import com.alivc.live.room.listener.PusherNetworkListener;
import com.alivc.live.room.model.AlivcBeautyParams;
import com.alivc.live.room.model.AlivcLiveScalingMode;
import com.alivc.live.room.view.AlivcSurfaceView;

public interface AlivcPusherApi {
    void init(Context context, AlivcLivePushConfig config);

    AlivcLivePushStats getPushStatus();

    void setPusherNotifyListener(IAlivcPusherNotifyListener listener);

    void setErrorListener(IAlivcErrorListener listener);

    void setNetworkListener(PusherNetworkListener listener);

    void setLocalView(AlivcSurfaceView view);

    void startPreview(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void stopPreview();

    void setPushUrl(String url, String expireTime);

    void startPush(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void stopPush(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void reconnect(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void pause();

    void resume();

    void release();

    void changePushResolutionMode(AlivcResolutionMode mode);

    void setPreviewMode(AlivcLiveScalingMode mode);

    void setMute(boolean mute);

    void setBeautyOn(boolean on);

    void setBeautyBeautyParams(AlivcBeautyParams params);

    void setCustomFilter(AlivcLivePushCustomFilter filter);

    void setCustomDetect(AlivcLivePushCustomDetect detect);

    void switchCamera();

    AlivcLivePushCameraTypeEnum getCurrentCameraType();

    void setFlash(boolean on);

    void setZoom(int zoom);

    int getCurrentZoom();

    int getMaxZoom();

    void setAutoFocus(boolean autoFocus);

    void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus);

    void setExposure(int exposure);

    int getCurrentExposure();

    int getSupportedMaxExposure();

    int getSupportedMinExposure();
}
