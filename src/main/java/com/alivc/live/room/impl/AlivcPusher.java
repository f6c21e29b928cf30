/*
 * Adapts one AlivcLivePusher to the room's pusher interface, and init wires three inner listeners
 * to it. Preview, push and reconnect each store their callback in a field, and the matching pusher
 * report answers it once and then clears the field. A second call made before that report replaces
 * the stored callback, and the first one is never answered. Reports reach the room's notify,
 * network and error listeners, some with the pusher and some with this wrapper as their source.
 * Camera type and beauty levels are mirrored here because the wrapper reports the first and
 * re-applies the second.
 */
package com.alivc.live.room.impl;

import android.content.Context;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.room.AlivcPusherApi;
import com.alivc.live.room.constants.AlivcResolutionMode;
import com.alivc.live.room.listener.IAlivcPusherNotifyListener;
import com.alivc.live.room.listener.PusherNetworkListener;
import com.alivc.live.room.model.AlivcBeautyParams;
import com.alivc.live.room.model.AlivcLiveScalingMode;
import com.alivc.live.room.view.AlivcSurfaceView;

/**
 * The host's side of a room: drives the live pusher, answers the room's preview, push and reconnect
 * calls when the pusher reports the matching state, and passes the pusher's reports on to the
 * room's listeners with this object as the source.
 */
public class AlivcPusher implements AlivcPusherApi {
    /**
     * Only init attaches the inner listeners to this pusher, so before init no stored callback is
     * ever answered.
     */
    private final AlivcLivePusher mPusher = new AlivcLivePusher();
    private IAlivcPusherNotifyListener mNotifyListener;
    private IAlivcErrorListener mErrorListener;
    private PusherNetworkListener mNetworkListener;
    private AlivcSurfaceView mLocalView;
    /**
     * This is null until set. reconnect also reuses it.
     */
    private String mPushUrl;
    /**
     * Each field holds at most one waiting callback, and it is null when nothing waits.
     */
    private IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> mPreviewCallback;
    private IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> mPushCallback;
    private IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> mReconnectCallback;
    /**
     * A mirror of the active camera, flipped on every switchCamera call.
     */
    private AlivcLivePushCameraTypeEnum mCameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    /**
     * This holds the last levels given, and stays null until setBeautyBeautyParams is first
     * called.
     */
    private AlivcBeautyParams mBeautyParams;
    /**
     * Beauty is on by default, so the first levels given take effect at once.
     */
    private boolean mBeautyOn = true;

    @Override
    public void init(Context context, AlivcLivePushConfig config) {
        // The listeners are attached right after the pusher's own init, before any call that
        // expects a report.
        mPusher.init(context, config);
        mPusher.setLivePushInfoListener(mInfoListener);
        mPusher.setLivePushNetworkListener(mPushNetworkListener);
        mPusher.setLivePushErrorListener(mPushErrorListener);
    }

    @Override
    public AlivcLivePushStats getPushStatus() {
        return mPusher.getCurrentStatus();
    }

    @Override
    public void setPusherNotifyListener(IAlivcPusherNotifyListener listener) {
        mNotifyListener = listener;
    }

    @Override
    public void setErrorListener(IAlivcErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void setNetworkListener(PusherNetworkListener listener) {
        mNetworkListener = listener;
    }

    @Override
    public void setLocalView(AlivcSurfaceView view) {
        // A null view is rejected, so startPreview can find mLocalView null only before any view
        // has been set.
        if (view == null) {
            throw new IllegalArgumentException("illegal view");
        }
        mLocalView = view;
    }

    /** Answered when the pusher reports the preview started; without a local view it fails at once. */
    @Override
    public void startPreview(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        if (mLocalView == null) {
            fail(callback, new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_NO_VIEW, "no local view"));
            return;
        }
        // The callback is stored before the preview starts, so a report that arrives during
        // startPreview still finds it.
        mPreviewCallback = callback;
        mPusher.startPreview(mLocalView);
    }

    @Override
    public void stopPreview() {
        mPusher.stopPreview();
    }

    /** The room watches the URL's expiry itself, so only the URL is kept. */
    @Override
    public void setPushUrl(String url, String expireTime) {
        // expireTime is not stored.
        mPushUrl = url;
    }

    /** Answered when the pusher reports the push started, or failed to connect. */
    @Override
    public void startPush(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        // A null or empty URL fails at once, and nothing is stored.
        if (mPushUrl == null || mPushUrl.isEmpty()) {
            fail(callback, new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_INVALID_PARAM, "no push url"));
            return;
        }
        mPushCallback = callback;
        mPusher.startPush(mPushUrl);
    }

    /** Throws when nothing is pushed; stopping is local, so it is answered at once. */
    @Override
    public void stopPush(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        // If stopPush throws, the callback is not answered.
        mPusher.stopPush();
        if (callback != null) {
            callback.onSuccess(new AlivcCommonSuccess(null));
        }
    }

    /** Throws when nothing is pushed; otherwise answered when the pusher reports the reconnect's end. */
    @Override
    public void reconnect(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        // reconnectPushAsync runs first, so when it throws, the new callback is not stored and any
        // earlier one stays waiting.
        mPusher.reconnectPushAsync(mPushUrl);
        mReconnectCallback = callback;
    }

    @Override
    public void pause() {
        mPusher.pause();
    }

    @Override
    public void resume() {
        mPusher.resume();
    }

    @Override
    public void release() {
        // The waiting callbacks are cleared after destroy, so a late report answers nothing. The
        // room listeners stay set.
        mPusher.destroy();
        mPreviewCallback = null;
        mPushCallback = null;
        mReconnectCallback = null;
    }

    /** The live pusher takes its resolution from its config at init; a running push keeps it. */
    @Override
    public void changePushResolutionMode(AlivcResolutionMode mode) {
    }

    /** The live pusher takes its preview display mode from its config at init. */
    @Override
    public void setPreviewMode(AlivcLiveScalingMode mode) {
    }

    @Override
    public void setMute(boolean mute) {
        mPusher.setMute(mute);
    }

    /** Off sets every beauty level to 0; on applies the last levels given again. */
    @Override
    public void setBeautyOn(boolean on) {
        // The flag is stored and then applied right away. Turning beauty on before any levels were
        // given changes nothing.
        mBeautyOn = on;
        applyBeauty();
    }

    @Override
    public void setBeautyBeautyParams(AlivcBeautyParams params) {
        // A null is rejected, so the stored levels, once set, are never null again.
        if (params == null) {
            throw new IllegalArgumentException("illegal beauty params");
        }
        mBeautyParams = params;
        applyBeauty();
    }

    private void applyBeauty() {
        AlivcBeautyParams params = mBeautyOn ? mBeautyParams : new AlivcBeautyParams();
        // This is reached only when beauty is on but no levels have been given yet; the pusher is
        // then left as it is.
        if (params == null) {
            return;
        }
        // All seven levels are forwarded on every change, not just the one that changed.
        mPusher.setBeautyWhite(params.beautyWhite);
        mPusher.setBeautyBuffing(params.beautyBuffing);
        mPusher.setBeautyRuddy(params.beautyRuddy);
        mPusher.setBeautyCheekPink(params.beautyCheekPink);
        mPusher.setBeautySlimFace(params.beautySlimFace);
        mPusher.setBeautyShortenFace(params.beautyShortenFace);
        mPusher.setBeautyBigEye(params.beautyBigEye);
    }

    @Override
    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
        mPusher.setCustomFilter(filter);
    }

    @Override
    public void setCustomDetect(AlivcLivePushCustomDetect detect) {
        mPusher.setCustomDetect(detect);
    }

    @Override
    public void switchCamera() {
        mPusher.switchCamera();
        // The mirror flips whatever the switch does on the device. Two switches bring it back to
        // the front camera.
        mCameraType = mCameraType == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    }

    /** A room's pusher starts on the front camera. */
    @Override
    public AlivcLivePushCameraTypeEnum getCurrentCameraType() {
        return mCameraType;
    }

    @Override
    public void setFlash(boolean on) {
        mPusher.setFlash(on);
    }

    @Override
    public void setZoom(int zoom) {
        mPusher.setZoom(zoom);
    }

    @Override
    public int getCurrentZoom() {
        return mPusher.getCurrentZoom();
    }

    @Override
    public int getMaxZoom() {
        return mPusher.getMaxZoom();
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        mPusher.setAutoFocus(autoFocus);
    }

    @Override
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
        mPusher.focusCameraAtAdjustedPoint(x, y, autoFocus);
    }

    @Override
    public void setExposure(int exposure) {
        mPusher.setExposure(exposure);
    }

    @Override
    public int getCurrentExposure() {
        return mPusher.getCurrentExposure();
    }

    @Override
    public int getSupportedMaxExposure() {
        return mPusher.getSupportedMaxExposure();
    }

    @Override
    public int getSupportedMinExposure() {
        return mPusher.getSupportedMinExposure();
    }

    /**
     * A null callback is ignored, so callers need no null check of their own.
     */
    private static void fail(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback, AlivcCommonError error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    /**
     * Success carries a null request id, which marks the answer as local.
     */
    private static void succeed(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        if (callback != null) {
            callback.onSuccess(new AlivcCommonSuccess(null));
        }
    }

    private final AlivcLivePushInfoListener mInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            // The waiting callback is answered and then cleared, so a later preview report answers
            // nothing again.
            succeed(mPreviewCallback);
            mPreviewCallback = null;
        }

        // A stopped preview is not passed on.
        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
        }

        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            // The listener hears first, then the waiting start callback is answered. The source
            // here is the pusher, not this wrapper.
            if (mNotifyListener != null) mNotifyListener.onPushStarted(pusher);
            succeed(mPushCallback);
            mPushCallback = null;
        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            if (mNotifyListener != null) mNotifyListener.onPushPauesed(pusher);
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            if (mNotifyListener != null) mNotifyListener.onPushResumed(pusher);
        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            if (mNotifyListener != null) mNotifyListener.onPushStoped(pusher);
        }

        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            if (mNotifyListener != null) mNotifyListener.onPushRestarted(pusher);
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            // From here on the source is this wrapper, not the pusher.
            if (mNotifyListener != null) mNotifyListener.onFirstFramePreviewed(AlivcPusher.this);
        }

        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
            if (mNotifyListener != null) mNotifyListener.onDropFrame(AlivcPusher.this, countBefore, countAfter);
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate) {
            if (mNotifyListener != null) mNotifyListener.onAdjustBitRate(AlivcPusher.this, currentBitrate, targetBitrate);
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps) {
            if (mNotifyListener != null) mNotifyListener.onAdjustFps(AlivcPusher.this, currentFps, targetFps);
        }
    };

    private final AlivcLivePushNetworkListener mPushNetworkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            if (mNetworkListener != null) mNetworkListener.onNetworkPoor(AlivcPusher.this);
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            if (mNetworkListener != null) mNetworkListener.onNetworkRecovery(AlivcPusher.this);
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            // Reconnect start, fail and succeed go to the listener without a source.
            if (mNetworkListener != null) mNetworkListener.onReconnectStart();
        }

        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            if (mNetworkListener != null) mNetworkListener.onReconnectFail();
            // A failed reconnect answers the waiting reconnect callback with
            // ALIVC_ERROR_PUSHER_RECONNECT_FAIL.
            fail(mReconnectCallback, new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_PUSHER_RECONNECT_FAIL, "reconnect failed"));
            mReconnectCallback = null;
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            if (mNetworkListener != null) mNetworkListener.onReconnectSucceed();
            succeed(mReconnectCallback);
            mReconnectCallback = null;
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            if (mNetworkListener != null) mNetworkListener.onSendDataTimeout(AlivcPusher.this);
        }

        @Override
        public void onConnectFail(AlivcLivePusher pusher) {
            // A failed connect answers a waiting startPush with ALIVC_ERROR_PUSHER_CONNECT_FAIL.
            // With nothing waiting, only the listener hears of it.
            if (mNetworkListener != null) mNetworkListener.onConnectFail(AlivcPusher.this);
            fail(mPushCallback, new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_PUSHER_CONNECT_FAIL, "connect failed"));
            mPushCallback = null;
        }

        @Override
        public void onConnectionLost(AlivcLivePusher pusher) {
            if (mNetworkListener != null) mNetworkListener.onConnectionLost(AlivcPusher.this);
        }

        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            // The listener's answer goes back to the pusher unchanged. With no network listener
            // set, the answer is null, and mPushUrl is not updated here.
            return mNetworkListener != null ? mNetworkListener.onPushURLAuthenticationOverdue(AlivcPusher.this) : null;
        }

        // Sent-message and packet-loss reports are not passed on.
        @Override
        public void onSendMessage(AlivcLivePusher pusher) {
        }

        @Override
        public void onPacketsLost(AlivcLivePusher pusher) {
        }
    };

    private final AlivcLivePushErrorListener mPushErrorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
            if (mErrorListener != null) {
                // Every pusher error becomes ALIVC_ERROR_UNKNOWN, so the detail survives only as
                // String.valueOf(error) in the message.
                mErrorListener.onSystemError(AlivcPusher.this, new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_UNKNOWN, String.valueOf(error)));
            }
        }

        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            if (mErrorListener != null) {
                mErrorListener.onSDKError(AlivcPusher.this, new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_UNKNOWN, String.valueOf(error)));
            }
        }
    };
}
