// Stand-in for RxFFmpeg's RxFFmpegInvoke (native FFmpeg, not served by any registry here).
// It runs no codec: on the main looper, a command's one input (after "-i") is copied unchanged to
// its output (the last argument) and the command finishes; a missing input ends it with an error.
// exit() cancels a command that has not run yet.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class RxFFmpegInvoke {
    /** The progress value that reports a cancelled command. */
    static final int CANCELLED = -1;

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private FlowableEmitter<Integer> pendingEmitter;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<Integer> runCommandRxJava(final String[] command) {
        return Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final FlowableEmitter<Integer> emitter) {
                pendingEmitter = emitter;
                pending = new Runnable() {
                    @Override
                    public void run() {
                        pending = null;
                        pendingEmitter = null;
                        try {
                            copyInput(command);
                            // This stub reports progress once, at 100, whereas RxFFmpeg reports it
                            // many times while the native command runs.
                            emitter.onNext(100);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                };
                handler.post(pending);
            }
        }, BackpressureStrategy.BUFFER);
    }

    public void exit() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
            pendingEmitter.onNext(CANCELLED);
            pendingEmitter = null;
        }
    }

    private static void copyInput(String[] command) throws Exception {
        int input = Arrays.asList(command).indexOf("-i") + 1;
        if (input == 0 || input >= command.length - 1) {
            throw new IllegalArgumentException("no input or output in " + Arrays.toString(command));
        }
        File in = new File(command[input]);
        if (!in.isFile()) {
            throw new FileNotFoundException(command[input] + ": No such file or directory");
        }
        File out = new File(command[command.length - 1]);
        InputStream from = new FileInputStream(in);
        OutputStream to = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = from.read(buffer)) > 0) {
                to.write(buffer, 0, n);
            }
        } finally {
            from.close();
            to.close();
        }
    }
}
