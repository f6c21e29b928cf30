package com.alrovan.swplus.mine;

import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J83: my posts asks for the user's own posts and lists them. */
@RunWith(RobolectricTestRunner.class)
public class FaBuActivityTest extends AppTest {

    @Test
    public void listsMyPosts() throws Exception {
        store("userId", "1001");
        FaBuActivity activity = Robolectric.buildActivity(FaBuActivity.class, new Intent()).setup().get();
        awaitReplies("api-find/info-publish/list");
        assertEquals("1", BackendServer.last("api-find/info-publish/list").params.get("isMine"));
        assertEquals(2, activity.listmap.size());
    }
}
