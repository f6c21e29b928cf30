// Stand-in for the Alivc live pusher SDK's AlivcLivePusher (camera and RTMP streaming, not served by
// any registry here). There is no camera and no stream: preview and push only move through their
// states, and each change is reported through the info (or network) listener on the main looper.
// Camera controls, beauty settings and external frames have nothing to act on and are dropped.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {
    private enum State { IDLE, INIT, PREVIEWED, PUSHED, PAUSED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;

    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        state = State.INIT;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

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
        if (state == State.IDLE) {
            throw new IllegalStateException("preview before init");
        }
        if (state == State.INIT) {
            state = State.PREVIEWED;
        }
        report(new Report() {
            public void to(AlivcLivePushInfoListener l) { l.onPreviewStarted(AlivcLivePusher.this); }
        });
    }

    public void startPreviewAysnc(SurfaceView view) {
        startPreview(view);
    }

    public void startPush(String url) {
        if (state == State.IDLE) {
            throw new IllegalStateException("push before init");
        }
        state = State.PUSHED;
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
        state = State.PREVIEWED;
        report(new Report() {
            public void to(AlivcLivePushInfoListener l) { l.onPushStoped(AlivcLivePusher.this); }
        });
    }

    public void pause() {
        if (state == State.PUSHED) {
            state = State.PAUSED;
            report(new Report() {
                public void to(AlivcLivePushInfoListener l) { l.onPushPauesed(AlivcLivePusher.this); }
            });
        }
    }

    public void resume() {
        if (state == State.PAUSED) {
            state = State.PUSHED;
            report(new Report() {
                public void to(AlivcLivePushInfoListener l) { l.onPushResumed(AlivcLivePusher.this); }
            });
        }
    }

    public void resumeAsync() {
        resume();
    }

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

    public boolean isPushing() {
        return state == State.PUSHED || state == State.PAUSED;
    }

    public void destroy() {
        state = State.IDLE;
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
