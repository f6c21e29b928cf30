/*
 * Drives the topic search and topic creation screens against the test backend, checking the
 * requests they send and the intents and results they produce. The first test types a keyword into
 * the search, waits for the search reply, then taps the add row and reads the activity it starts.
 * The second opens the creation screen with an empty name and confirms nothing is sent, then fills
 * the name and reads the result the activity hands back to its caller.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

/** A keyword no topic has offers to create it; creating a topic needs its name, and hands the new topic back to the search. */
@RunWith(RobolectricTestRunner.class)
public class TopicCreateAtyTest extends AppTest {

    @Test
    public void aNewKeywordOffersToCreateTheTopic() throws Exception {
        TopicSearch search = Robolectric.buildActivity(TopicSearch.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("新话题");
        // Typing alone starts the search, with no button pressed, so the request must be awaited
        // before its keyword parameter can be read.
        awaitReplies("api-find/find/topicSearch");
        assertEquals("新话题", BackendServer.last("api-find/find/topicSearch").params.get("keyword"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_add).getVisibility());
        search.findViewById(R.id.ll_add).performClick();
        advance(0);
        Intent create = shadowOf(search).getNextStartedActivity();
        assertEquals(TopicCreateAty.class.getName(), create.getComponent().getClassName());
        // The keyword typed into the search reaches the creation screen unchanged as its name
        // extra.
        assertEquals("新话题", create.getStringExtra("name"));
    }

    @Test
    public void needsANameThenReturnsTheNewTopic() throws Exception {
        TopicCreateAty activity = Robolectric.buildActivity(TopicCreateAty.class,
                new Intent().putExtra("name", "")).setup().get();
        activity.findViewById(R.id.tv_create).performClick();
        advance(0);
        assertEquals("请输入话题名称", ShadowToast.getTextOfLatestToast());
        // last returns null for a path never requested, so this proves the empty-name check stops
        // the create before any network call.
        assertNull(BackendServer.last("api-find/find/addTopic"));

        ((EditText) activity.findViewById(R.id.et_name)).setText("新话题");
        activity.findViewById(R.id.tv_create).performClick();
        advance(0);
        awaitReplies("api-find/find/addTopic");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("新话题", result.getStringExtra("name"));
        // The name is echoed from the field, while the id can only come from the addTopic reply,
        // since the client never had one.
        assertEquals("18", result.getStringExtra("id"));
    }
}
