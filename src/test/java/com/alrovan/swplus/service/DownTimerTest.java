/*
 * Drives a DownTimer of 5000 ms with 1000 ms ticks on Robolectric's main looper, pausing and
 * resuming it. It checks both the listener events and the status codes.
 */
package com.alrovan.swplus.service;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownTimerTest {

    @Test
    public void ticksOnlyWhileRunningAndReportsEachStateChange() {
        final List<String> events = new ArrayList<>();
        DownTimer timer = new DownTimer();
        timer.setTotalTime(5000);
        timer.setIntervalTime(1000);
        timer.setTimerLiener(new DownTimer.TimeListener() {
            public void onStart() { events.add("start"); }
            public void onInterval(long remainTime) { events.add("" + remainTime); }
            public void onFinish() { events.add("finish"); }
            public void onPause() { events.add("pause"); }
            public void onResume() { events.add("resume"); }
        });
        assertEquals(0, timer.getStatus());
        timer.start();
        advance(2000);
        timer.pause();
        assertEquals(2, timer.getStatus());
        advance(3000);
        timer.resume();
        assertEquals(3, timer.getStatus());
        advance(3000);
        // Traced: 2000 ms of running give ticks 4000 and 3000, and the 3000 paused ms give none.
        // The 3000 ms after resume give 2000, 1000 and 0, then finish, because only the 5000 ms of
        // running time count. Status is 0 before start, 2 while paused, 3 after resume, and 0
        // again after finish.
        assertEquals("[start, 4000, 3000, pause, resume, 2000, 1000, 0, finish]", events.toString());
        assertEquals(0, timer.getStatus());
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
