/*
 * Builds ShangbanActivity with a member level of 3 and a head image URL on the test backend's base
 * address, read from the swplus.base.url system property. It then waits for that image path and
 * checks that the backend received a request for it.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/** The member image screen shows the head image it is opened with and the member level. */
@RunWith(RobolectricTestRunner.class)
public class ShangbanActivityTest extends AppTest {

    @Test
    public void memberImageShowsTheHeadImageItIsOpenedWith() throws Exception {
        Intent intent = new Intent().putExtra("head", System.getProperty("swplus.base.url") + "img/head/u101.jpg").putExtra("userLevel", 3);
        Robolectric.buildActivity(ShangbanActivity.class, intent).setup();
        awaitReplies("img/head/u101.jpg");
        assertNotNull(BackendServer.last("img/head/u101.jpg"));
    }
}
