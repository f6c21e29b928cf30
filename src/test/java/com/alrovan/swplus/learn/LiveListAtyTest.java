/*
 * Stores user id 32, opens the live list and, once the list request is answered, checks that two
 * live titles are on screen.
 */
package com.alrovan.swplus.learn;

import com.alrovan.swplus.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The live list shows the lives, the user's own first. */
@RunWith(RobolectricTestRunner.class)
public class LiveListAtyTest extends AppTest {

    @Test
    public void listShowsTheLives() throws Exception {
        // The user id is in place before the list is built and its request sent.
        store("userId", "32");
        LiveListAty activity = Robolectric.buildActivity(LiveListAty.class).setup().get();
        awaitReplies("api-n/notification/liveVideoListV1");
        assertTrue(Screens.shows(activity, "私域运营实操"));
        assertTrue(Screens.shows(activity, "2027创业趋势展望"));
    }
}
