// Stand-in for RxFFmpeg's RxFFmpegSubscriber (native FFmpeg, not served by any registry here):
// turns the command's progress stream into the four callbacks the app overrides.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<Integer> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(Integer progress) {
        if (progress == RxFFmpegInvoke.CANCELLED) {
            onCancel();
        } else {
            // This stub always passes progressTime as 0, whereas RxFFmpeg passes the time
            // processed so far.
            onProgress(progress, 0);
        }
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
