// Stand-in for the Alivc live-room SDK's AlivcInteractiveRoomBase (SDK not served by any registry here):
// what an interactive room offers: a live room with likes, chat and chat history.
package com.alivc.live.room.interactive;

import android.content.Context;
import com.alivc.auth.AlivcSts;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.interactive.listener.IAlivcInteractiveNotifyListener;
import com.alivc.interactive.model.AlivcChatHistoryMsg;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.room.constants.AlivcLiveRole;
import com.alivc.live.room.constants.AlivcResolutionMode;
import com.alivc.live.room.interactive.config.AlivcInteractiveLiveRoomConfig;
import com.alivc.live.room.interactive.config.AlivcLiveRegion;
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
import java.util.List;

public abstract class AlivcInteractiveRoomBase {
    public abstract void init(Context context, String appId, AlivcInteractiveLiveRoomConfig config);

    public abstract void login(AlivcSts sts);

    public abstract void logout();

    public abstract void enter(String roomId, String appUid, String displayNick, AlivcLiveRole role, IAlivcCallback<AlivcRoomInfo, AlivcCommonError> callback);

    public abstract void resume();

    public abstract void pause();

    public abstract void reconnect(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void startPreview(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void stopPreview();

    public abstract void setLocalView(AlivcSurfaceView view);

    public abstract void refreshSts(AlivcSts sts);

    public abstract void setBeautyOn(boolean on);

    public abstract void changePushResolutionMode(AlivcResolutionMode mode);

    public abstract void setInteractiveNotifyListener(IAlivcInteractiveNotifyListener listener);

    public abstract void setMute(boolean mute);

    public abstract void release();

    public abstract void quit(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void sendLike(int likeCount, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void setLogEnable(boolean enable);

    public abstract void setLogLevel(AlivcLogLevel level);

    public abstract void getLikeCount(IAlivcCallback<Long, AlivcCommonError> callback);

    public abstract void getHistoryChatMessage(IAlivcCallback<List<AlivcChatHistoryMsg>, AlivcCommonError> callback);

    public abstract void kickout(String opAppUid, String reason, long duration, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void cancelKickout(String opAppUid, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void sendChatMessage(String content, String originData, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    public abstract void setBeautyBeautyParams(AlivcBeautyParams params);

    public abstract void switchCamera();

    public abstract AlivcLivePushCameraTypeEnum getCurrentCameraType();

    public abstract void setZoom(int zoom);

    public abstract int getCurrentZoom();

    public abstract int getMaxZoom();

    public abstract void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus);

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract void setFlash(boolean on);

    public abstract void setCustomFilter(AlivcLivePushCustomFilter customFilter);

    public abstract void setCustomDetect(AlivcLivePushCustomDetect customDetect);

    public abstract void setErrorListener(IAlivcErrorListener listener);

    public abstract void getPlayUrlInfo(IAlivcCallback<AlivcPlayInfo, AlivcCommonError> callback);

    public abstract void setPlayerNotifyListener(IAlivcPlayerNotifyListener notifyListener);

    public abstract void setPusherNotifyListener(IAlivcPusherNotifyListener notifyListener);

    public abstract void setRemoteView(String remoteUserId, AlivcSurfaceView view);

    public abstract void setLiveRoomNotifyListener(IAlivcLiveRoomNotifyListener listener);

    public abstract void setNetworkListener(IAlivcNetworkListener listener);

    public abstract void setAlivcLiveRegion(AlivcLiveRegion alivcLiveRegion);

    public abstract void setScalingMode(AlivcLiveScalingMode mode);

    public abstract int getCurrentExposure();

    public abstract int getSupportedMaxExposure();

    public abstract int getSupportedMinExposure();

    public abstract void setExposure(int exposureCompensation);
}
