// Stand-in for the Alivc live pusher SDK's AlivcLivePusher (camera and RTMP streaming, not served by
// any registry here). There is no camera and no stream: preview and push only move through their
// states, and each change is reported through the info (or network) listener on the main looper.
// Camera controls, mute, beauty settings and external frames have nothing to act on and are dropped.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlivcLivePushStats state = AlivcLivePushStats.IDLE;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;

    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        state = AlivcLivePushStats.INIT;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    /**
     * The listener is dropped, so no error is ever reported, unlike the SDK, which reports system
     * and SDK errors through this listener.
     */
    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    /** Nothing is captured, so the filter is never called. */
    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
    }

    /** Nothing is captured, so the detector is never called. */
    public void setCustomDetect(AlivcLivePushCustomDetect detect) {
    }

    public void startPreview(SurfaceView view) {
        if (state == AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("preview before init");
        }
        if (state == AlivcLivePushStats.INIT) {
            state = AlivcLivePushStats.PREVIEWED;
        }
        report(new Report() {
            public void to(AlivcLivePushInfoListener l) { l.onPreviewStarted(AlivcLivePusher.this); }
        });
    }

    public void startPreviewAysnc(SurfaceView view) {
        startPreview(view);
    }

    public void stopPreview() {
        if (state == AlivcLivePushStats.IDLE || isPushing()) {
            throw new IllegalStateException("stop preview in state " + state);
        }
        state = AlivcLivePushStats.INIT;
        report(new Report() {
            public void to(AlivcLivePushInfoListener l) { l.onPreviewStoped(AlivcLivePusher.this); }
        });
    }

    public void startPush(String url) {
        if (state == AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("push before init");
        }
        state = AlivcLivePushStats.PUSHED;
        report(new Report() {
            public void to(AlivcLivePushInfoListener l) { l.onPushStarted(AlivcLivePusher.this); }
        });
    }

    public void startPushAysnc(String url) {
        startPush(url);
    }

    public void stopPush() {
        if (!isPushing()) {
            throw new IllegalStateException("stop push in state " + state);
        }
        state = AlivcLivePushStats.PREVIEWED;
        report(new Report() {
            public void to(AlivcLivePushInfoListener l) { l.onPushStoped(AlivcLivePusher.this); }
        });
    }

    public void pause() {
        if (state == AlivcLivePushStats.PUSHED) {
            state = AlivcLivePushStats.PAUSED;
            report(new Report() {
                public void to(AlivcLivePushInfoListener l) { l.onPushPauesed(AlivcLivePusher.this); }
            });
        }
    }

    public void resume() {
        if (state == AlivcLivePushStats.PAUSED) {
            state = AlivcLivePushStats.PUSHED;
            report(new Report() {
                public void to(AlivcLivePushInfoListener l) { l.onPushResumed(AlivcLivePusher.this); }
            });
        }
    }

    public void resumeAsync() {
        resume();
    }

    /**
     * Reconnect start and reconnect success are reported together on the main looper without any
     * reconnect being tried, unlike the SDK, where the outcome follows a real reconnect and
     * onReconnectFail can come instead.
     */
    public void reconnectPushAsync(String url) {
        if (!isPushing()) {
            throw new IllegalStateException("reconnect in state " + state);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (networkListener != null) {
                    networkListener.onReconnectStart(AlivcLivePusher.this);
                    networkListener.onReconnectSucceed(AlivcLivePusher.this);
                }
            }
        });
    }

    public AlivcLivePushStats getCurrentStatus() {
        return state;
    }

    public boolean isPushing() {
        return state == AlivcLivePushStats.PUSHED || state == AlivcLivePushStats.PAUSED;
    }

    public void destroy() {
        state = AlivcLivePushStats.IDLE;
        infoListener = null;
        networkListener = null;
    }

    public void switchCamera() {
    }

    public void setFlash(boolean on) {
    }

    public void setZoom(int zoom) {
    }

    /** No camera, no zoom. */
    public int getMaxZoom() {
        return 0;
    }

    public int getCurrentZoom() {
        return 0;
    }

    /** No camera, no exposure range: every index is 0. */
    public void setExposure(int exposure) {
    }

    public int getCurrentExposure() {
        return 0;
    }

    public int getSupportedMaxExposure() {
        return 0;
    }

    public int getSupportedMinExposure() {
        return 0;
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void setMute(boolean mute) {
    }

    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
    }

    public void setPushMirror(boolean mirror) {
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
    }

    public void setBeautyWhite(int value) {
    }

    public void setBeautyShortenFace(int value) {
    }

    public void setBeautySlimFace(int value) {
    }

    public void setBeautyBigEye(int value) {
    }

    public void setBeautyCheekPink(int value) {
    }

    public void setBeautyRuddy(int value) {
    }

    public void setBeautyBuffing(int value) {
    }

    public void inputStreamVideoData(byte[] data, int width, int height, int stride, int size, long pts, int rotation) {
    }

    public void inputStreamAudioData(byte[] data, int size, int sampleRate, int channels, long pts) {
    }

    private interface Report {
        void to(AlivcLivePushInfoListener listener);
    }

    private void report(final Report report) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    report.to(infoListener);
                }
            }
        });
    }
}
