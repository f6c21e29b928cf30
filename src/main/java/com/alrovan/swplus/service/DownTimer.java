/*
 * Counts down in fixed steps by reposting one Runnable on a main-looper Handler. The listener,
 * total and interval are set first. Then start, pause, resume and cancel change the status and add
 * or remove the pending tick.
 */
package com.alrovan.swplus.service;

import android.os.Handler;
import android.os.Looper;

/**
 * A count-down that can be paused and resumed: it ticks every interval on the main thread until
 * the total time has run out. getStatus() tells where it stands: 0 not started (or finished or
 * cancelled), 1 running, 2 paused, 3 running again after a pause.
 */
public class DownTimer {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_RESUMED = 3;

    public interface TimeListener {
        void onStart();

        /** One interval went by; remainTime is what is left, in milliseconds. */
        void onInterval(long remainTime);

        void onFinish();

        void onPause();

        void onResume();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long totalTime;
    /**
     * Defaults to one second when setIntervalTime is never called.
     */
    private long intervalTime = 1000;
    private long remainTime;
    private int status = STATUS_IDLE;
    private TimeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each tick takes off a whole interval. For example, with total 2500 and interval
            // 1000, the ticks at 1000 and 2000 report 1500 and 500, and the tick at 3000 clamps
            // -500 to 0, reports 0 and finishes.
            remainTime -= intervalTime;
            if (remainTime <= 0) {
                remainTime = 0;
                status = STATUS_IDLE;
                if (listener != null) {
                    listener.onInterval(0);
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onInterval(remainTime);
            }
            handler.postDelayed(this, intervalTime);
        }
    };

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerLiener(TimeListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    /** Starts from the full total time. */
    public void start() {
        // Clearing any queued tick first keeps a restart from running two chains at once.
        handler.removeCallbacks(tick);
        remainTime = totalTime;
        status = STATUS_RUNNING;
        if (listener != null) {
            listener.onStart();
        }
        // onStart fires at once, but the first onInterval comes only after one interval.
        handler.postDelayed(tick, intervalTime);
    }

    public void pause() {
        // Only a running or resumed timer pauses; any other call does nothing and fires no
        // callback.
        if (status != STATUS_RUNNING && status != STATUS_RESUMED) {
            return;
        }
        handler.removeCallbacks(tick);
        status = STATUS_PAUSED;
        if (listener != null) {
            listener.onPause();
        }
    }

    public void resume() {
        if (status != STATUS_PAUSED) {
            return;
        }
        status = STATUS_RESUMED;
        if (listener != null) {
            listener.onResume();
        }
        // The next tick comes a full interval after resume, and the pause leaves remainTime
        // unchanged.
        handler.postDelayed(tick, intervalTime);
    }

    /** Stops without telling the listener; the timer can be started again. */
    public void cancel() {
        handler.removeCallbacks(tick);
        status = STATUS_IDLE;
    }
}
