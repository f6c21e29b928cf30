/*
 * Drives the question screen's send button twice. With the field empty it must show the 请输入问题内容
 * toast and record no api-u/users/userQuestion request. Once text is typed, the same button must
 * post the question, show the success toast and finish the activity.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.server.BackendServer;

import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Asking a user a question: an empty question is refused, a written one is sent. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTiwenAtyTest extends AppTest {

    @Test
    public void emptyQuestionIsRefusedThenSent() throws Exception {
        // The stored userId and the id extra set up the asker and the asked user. The test checks
        // the request only by its path, not by these values.
        store("userId", "1001");
        QuestionTiwenAty activity = Robolectric.buildActivity(QuestionTiwenAty.class,
                new Intent().putExtra("id", "1002")).setup().get();
        activity.findViewById(R.id.btn).performClick();
        advance(0);
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-u/users/userQuestion"));

        ((EditText) activity.findViewById(R.id.et)).setText("社区团购怎么做冷启动？");
        activity.findViewById(R.id.btn).performClick();
        advance(0);
        awaitReplies("api-u/users/userQuestion");
        assertEquals("提问成功,请等待回答", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
