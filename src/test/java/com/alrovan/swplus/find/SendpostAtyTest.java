/*
 * Covers the publish screens. SendpostAty refuses to publish empty text; once text is entered it
 * sends addInfo, finishes and returns RESULT_OK. FabuActivity and Sendpost2Aty each show a toast
 * asking for their missing content and send nothing. FabuActivity must still show its first page
 * when the random-topics reply arrives while the screen is stopped.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.shangbang.FabuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A text post needs its text, and is published with it; the menu's other publish screens ask for their content. */
@RunWith(RobolectricTestRunner.class)
public class SendpostAtyTest extends AppTest {

    @Test
    public void asksForTextThenPublishes() throws Exception {
        SendpostAty activity = Robolectric.buildActivity(SendpostAty.class).setup().get();
        activity.findViewById(R.id.right_text).performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The empty attempt must not record any addInfo request.
        assertNull(BackendServer.last("api-find/infoPublish/addInfo"));

        ((EditText) activity.findViewById(R.id.et)).setText("今天完成了第一次路演");
        activity.findViewById(R.id.right_text).performClick();
        advance(0);
        awaitReplies("api-find/infoPublish/addInfo");
        assertTrue(activity.isFinishing());
        // The caller receives RESULT_OK, which tells it a post was published.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void otherPublishScreensAskForTheirContent() throws Exception {
        FabuActivity fabu = Robolectric.buildActivity(FabuActivity.class).setup().get();
        // its pages are made once the random topics have come
        awaitReplies("api-find/find/findRandomData");
        fabu.findViewById(R.id.right_text).performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        Sendpost2Aty video = Robolectric.buildActivity(Sendpost2Aty.class).setup().get();
        video.findViewById(R.id.right_text).performClick();
        advance(0);
        // Sendpost2Aty asks for a video, and neither of the two screens may have sent addInfo.
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-find/infoPublish/addInfo"));
    }

    @Test
    public void publishPagesArrivingAfterTheScreenWasPutAwayShowOnReturn() throws Exception {
        // The user puts the publish screen away before the random topics' reply is handled.
        ActivityController<FabuActivity> controller = Robolectric.buildActivity(FabuActivity.class).create().start().resume();
        // State is saved and the activity is stopped before the reply is awaited, so its pages are
        // built while the screen is away.
        controller.pause().saveInstanceState(new Bundle()).stop();
        awaitReplies("api-find/find/findRandomData");
        // restart and resume bring the screen back; visible attaches its window so the later click
        // reaches the button.
        controller.restart().resume().visible();
        advance(0);
        // the first page is up: publishing asks for its text
        controller.get().findViewById(R.id.right_text).performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }
}
