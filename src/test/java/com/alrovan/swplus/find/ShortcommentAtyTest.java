/*
 * Stores a token and user id, opens ShortcommentAty, waits for its comment list request, and then
 * fails if any Robolectric log message contains the stored token text.
 */
package com.alrovan.swplus.find;

import com.alrovan.swplus.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertFalse;

/** The comments received on the user's short videos. */
@RunWith(RobolectricTestRunner.class)
public class ShortcommentAtyTest extends AppTest {

    @Test
    public void openingTheCommentsLogsNoAccessToken() throws Exception {
        store("token", "token-10001");
        store("userId", "10001");
        Robolectric.buildActivity(ShortcommentAty.class).setup();
        awaitReplies("api-find/shortVideo/shortVideoMyCommentList");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log message itself is the failure text, so the line that leaked is reported.
            assertFalse(item.msg, item.msg.contains("token-10001"));
        }
    }
}
