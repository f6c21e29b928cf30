/*
 * Drives real WebActivity instances through their lifecycle and checks ActivityCollector only
 * through its lookups, so the test relies on each screen registering as it is created and leaving
 * as it is destroyed. Without a url extra, WebActivity loads nothing and stays open.
 */
package com.alrovan.swplus;

import com.alrovan.swplus.learn.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The open screens, by class: a screen opened twice is reached and closed in both its instances. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCollectorTest extends AppTest {

    @Test
    public void aScreenOpenedTwiceIsFoundAndClosedInBoth() {
        WebActivity first = Robolectric.buildActivity(WebActivity.class).setup().get();
        ActivityController<WebActivity> second = Robolectric.buildActivity(WebActivity.class).setup();
        // Two entries share the class; the one added last is returned.
        assertSame(second.get(), ActivityCollector.getActivity(WebActivity.class));
        second.pause().stop().destroy();
        assertSame(first, ActivityCollector.getActivity(WebActivity.class));
        assertTrue(ActivityCollector.isActivityExist(WebActivity.class));
        WebActivity again = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Finishes both remaining instances, one of which was opened after the other one was
        // destroyed.
        ActivityCollector.removeAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(again.isFinishing());
    }
}
