/*
 * Tests the practice screens. LianxiDetail loads exercise 901 with its answers. A non-empty answer
 * is saved, an empty one is refused with a toast and no request, and a second submit sends the id
 * of the answer saved first. Tapping an answer opens LianxiChakan, which loads that answer's
 * comments.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Practice exercises and answers. */
@RunWith(RobolectricTestRunner.class)
public class LianxiDetailTest extends AppTest {

    private LianxiDetail open() throws InterruptedException {
        // "id" is the exercise and "id2" the camp; both replies must arrive before the helper
        // returns.
        LianxiDetail activity = Robolectric.buildActivity(LianxiDetail.class,
                new Intent().putExtra("id", "901").putExtra("id2", "301")).setup().get();
        awaitReplies("api-c/coursePractise/findById", "api-c/practiseAnswer/findMoreAnswer");
        return activity;
    }

    @Test
    public void exerciseShowsAndAnAnswerIsSubmittedAndOpened() throws Exception {
        LianxiDetail activity = open();
        // The exercise text shown comes from the findById reply.
        assertEquals("写下你的创业想法，不少于50字", activity.tv_content.getText().toString());
        ListView answers = activity.findViewById(R.id.listview);
        assertEquals(2, answers.getAdapter().getCount());
        activity.et_content.setText("做一个社区书店");
        // tv_tijiao submits the text typed above.
        activity.tv_tijiao.performClick();
        advance(0);
        awaitReplies("api-c/practiseAnswer/save");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        answers.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LianxiChakan.class.getName(), next.getComponent().getClassName());
        // The first answer row carries answer id "911" to the view screen.
        assertEquals("911", next.getStringExtra("answerid"));
    }

    @Test
    public void emptyAnswerIsNotSent() throws Exception {
        LianxiDetail activity = open();
        activity.et_content.setText("");
        activity.tv_tijiao.performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // No save request may be recorded when the text is empty.
        assertNull(BackendServer.last("api-c/practiseAnswer/save"));
    }

    @Test
    public void aSecondSubmitUpdatesTheAnswerTheFirstOneSaved() throws Exception {
        // This reply has the exercise text but no saved answer, so the first submit has no answer
        // id to send.
        BackendServer.reply("api-c/coursePractise/findById", "{\"code\":200,\"message\":\"操作成功\",\"data\":{\"practiseDetail\":\"写下你的创业想法，不少于50字\"}}");
        LianxiDetail activity = open();
        BackendServer.reset();
        activity.et_content.setText("做一个社区书店");
        activity.tv_tijiao.performClick();
        advance(0);
        // The save is followed by a refetch of the exercise; the first save sends no id.
        awaitReplies("api-c/practiseAnswer/save", "api-c/coursePractise/findById");
        assertNull(BackendServer.last("api-c/practiseAnswer/save").params.get("id"));

        BackendServer.reset();
        activity.et_content.setText("做一个社区书店，先办读书会");
        activity.tv_tijiao.performClick();
        advance(0);
        awaitReplies("api-c/practiseAnswer/save");
        // The second submit sends "911", so it updates the saved answer instead of adding a new
        // one.
        assertEquals("911", BackendServer.last("api-c/practiseAnswer/save").params.get("id"));
    }

    @Test
    public void anOpenedAnswerListsItsComments() throws Exception {
        LianxiChakan activity = Robolectric.buildActivity(LianxiChakan.class,
                new Intent().putExtra("id", "901").putExtra("answerid", "911")).setup().get();
        awaitReplies("api-c/coursePractise/findById", "api-c/practiseAnswerComment/findPage");
        // The comment request uses the answer id from the intent under the lower-case key
        // "practiseanswerid".
        assertEquals("911", BackendServer.last("api-c/practiseAnswerComment/findPage").params.get("practiseanswerid"));
        assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
