/*
 * Keeps at most one countdown in a static field: newInstance cancels any running one before
 * starting another, and StopCountDown cancels it. Ticks do nothing, and finishing clears the
 * field.
 */
package com.alrovan.swplus.util;

import android.os.CountDownTimer;

/**
 * Holds one running count-down: newInstance starts it (ticking every countDownInterval ms for
 * millisInFuture ms, replacing the one before), StopCountDown cancels it.
 */
public class CountDownTimerUtil {

    private static CountDownTimer countDownTimer;

    public static void newInstance(long countDownInterval, long millisInFuture) {
        StopCountDown();
        // The arguments are swapped here: CountDownTimer takes the total first and then the
        // interval.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared on finish, so a later StopCountDown finds nothing to cancel.
                countDownTimer = null;
            }
        }.start();
    }

    public static void StopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
