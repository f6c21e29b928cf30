// Stand-in for the Alivc live-room SDK's AlivcLiveRoomBase (SDK not served by any registry here):
// what a live room offers: its host pusher, its players, the room service and the camera.
package com.alivc.live.room;

import android.content.Context;
import com.alivc.auth.AlivcSts;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.room.config.AlivcLiveRoomConfig;
import com.alivc.live.room.constants.AlivcLiveRole;
import com.alivc.live.room.constants.AlivcResolutionMode;
import com.alivc.live.room.listener.IAlivcLiveRoomNotifyListener;
import com.alivc.live.room.listener.IAlivcNetworkListener;
import com.alivc.live.room.listener.IAlivcPlayerNotifyListener;
import com.alivc.live.room.listener.IAlivcPusherNotifyListener;
import com.alivc.live.room.model.AlivcBeautyParams;
import com.alivc.live.room.model.AlivcLiveScalingMode;
import com.alivc.live.room.model.AlivcPlayInfo;
import com.alivc.live.room.model.AlivcRoomInfo;
import com.alivc.live.room.view.AlivcSurfaceView;
import com.alivc.log.AlivcLogLevel;

public abstract class AlivcLiveRoomBase {
    public abstract void cancelKickout(String opAppUid, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void changePushResolutionMode(AlivcResolutionMode resolutionMode);

    public abstract void enter(String roomId, String userId, String userDesp, AlivcLiveRole alivcLiveRole, IAlivcCallback<AlivcRoomInfo, AlivcCommonError> callback);

    public abstract void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus);

    public abstract AlivcLivePushCameraTypeEnum getCurrentCameraType();

    public abstract int getCurrentExposure();

    public abstract int getCurrentZoom();

    public abstract int getMaxZoom();

    public abstract void getPlayUrlInfo(IAlivcCallback<AlivcPlayInfo, AlivcCommonError> alivcCallback);

    public abstract int getSupportedMaxExposure();

    public abstract int getSupportedMinExposure();

    public abstract void init(Context context, String appId, AlivcLiveRoomConfig config);

    public abstract void kickout(String opAppUid, String chatContent, long timeout, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void login(AlivcSts sts);

    public abstract void logout();

    public abstract void pause();

    public abstract void quit(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void reconnect(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void refreshSts(AlivcSts sts);

    public abstract void release();

    public abstract void resume();

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract void setBeautyBeautyParams(AlivcBeautyParams beautyParams);

    public abstract void setBeautyOn(boolean beautyOn);

    public abstract void setCustomDetect(AlivcLivePushCustomDetect customDetect);

    public abstract void setCustomFilter(AlivcLivePushCustomFilter customFilter);

    public abstract void setErrorRoomListener(IAlivcErrorListener errorRoomListener);

    public abstract void setExposure(int exposure);

    public abstract void setFlash(boolean open);

    public abstract void setLiveRoomNotifyListener(IAlivcLiveRoomNotifyListener liveRoomNotifyListener);

    public abstract void setLocalView(AlivcSurfaceView surfaceView);

    public abstract void setLogEnable(boolean logEnable);

    public abstract void setLogLevel(AlivcLogLevel alivcLogLevel);

    public abstract void setMute(boolean mute);

    public abstract void setNetworkListener(IAlivcNetworkListener networkListener);

    public abstract void setPlayerNotifyListener(IAlivcPlayerNotifyListener playerNotifyListener);

    public abstract void setPusherNotifyListener(IAlivcPusherNotifyListener pusherNotifyListener);

    public abstract void setRemoteView(String appUid, AlivcSurfaceView alivcSurfaceView);

    public abstract void setScalingMode(AlivcLiveScalingMode liveScalingMode);

    public abstract void setZoom(int zoom);

    public abstract void startPreview(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void stopPreview();

    public abstract void switchCamera();
}
