/*
 * Opens the check-in screen for activity 301 and checks that the id extra is sent as the
 * activityId parameter of the check-in list request and that both returned attendees appear on
 * screen.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The check-in screen of an activity lists who has checked in. */
@RunWith(RobolectricTestRunner.class)
public class Hdscan2AtyTest extends AppTest {

    @Test
    public void checkInListShowsTheAttendees() throws Exception {
        Hdscan2Aty activity = Robolectric.buildActivity(Hdscan2Aty.class,
                new Intent().putExtra("id", "301")).setup().get();
        awaitReplies("api-n/activity/activityCheckinList");
        // BackendServer.last gives the latest request on that path, so the parameter read is the
        // one this screen sent.
        assertEquals("301", BackendServer.last("api-n/activity/activityCheckinList").params.get("activityId"));
        assertTrue(Screens.shows(activity, "张伟"));
        assertTrue(Screens.shows(activity, "刘洋"));
    }
}
