/*
 * Drives CampdakaAty from an intent carrying a day and a camp id, then reads back what
 * BackendServer recorded for each request path to check which parameters the screens sent. The
 * first test follows the right-hand title action into CmapdakaSearchAty, which is built from the
 * intent the first screen started, so the search has to carry the camp and the day forward. The
 * second test makes a reload fail after a good first load and checks that the list then drops the
 * rows it showed before.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A camp day's check-ins, listed for the camp's topic and searched within the camp and day. */
@RunWith(RobolectricTestRunner.class)
public class CampdakaAtyTest extends AppTest {

    @Test
    public void checkInsListedAndSearchedInTheCamp() throws Exception {
        Intent intent = new Intent().putExtra("time", "2026-12-08").putExtra("id", "301");
        CampdakaAty activity = Robolectric.buildActivity(CampdakaAty.class, intent).setup().get();
        awaitReplies("api-u/users-anon/findByCampId", "api-find/infoPublish/allClockInList");
        // The intent carries no topic id, so this value comes from a reply and not from the
        // intent; that is why both paths are awaited before it is read.
        assertEquals("16", BackendServer.last("api-find/infoPublish/allClockInList").params.get("topicId"));
        assertEquals(3, activity.myListView.getAdapter().getCount());

        activity.findViewById(R.id.right_text).performClick();
        advance(0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        CmapdakaSearchAty searchAty = Robolectric.buildActivity(CmapdakaSearchAty.class, search).setup().get();
        EditText box = searchAty.findViewById(R.id.et_search);
        box.setText("画布");
        // The search is started by the keyboard's search action on the box, so the request below
        // exists only after this call and the advance that follows it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        advance(0);
        awaitReplies("api-find/infoPublish/searchClockInList");
        Map<String, String> asked = BackendServer.last("api-find/infoPublish/searchClockInList").params;
        assertEquals("301", asked.get("campId"));
        assertEquals("2026-12-08", asked.get("schoolTime"));
        assertEquals("画布", asked.get("keyword"));
        assertEquals(2, searchAty.list2.size());
    }

    @Test
    public void aFailedReloadLeavesTheListLaidOutWithoutTheOldRows() throws Exception {
        String path = "api-find/infoPublish/allClockInList";
        Intent intent = new Intent().putExtra("time", "2026-12-08").putExtra("id", "301");
        CampdakaAty activity = Robolectric.buildActivity(CampdakaAty.class, intent).setup().get();
        awaitReplies("api-u/users-anon/findByCampId", path);
        assertEquals(3, activity.myListView.getAdapter().getCount());

        // Resetting first means the page check below reads the reload's request and not the first
        // load's; the next request on the list path is then made to fail.
        BackendServer.reset();
        BackendServer.fail(path);
        // A downward drag on the refresh layout asks for page 1 again.
        drag(activity.findViewById(R.id.refreshLayout), 100, 700);
        awaitReplies(path);
        assertEquals("1", BackendServer.last(path).params.get("page"));
        // The list's rows are laid out again, as when its size changes.
        activity.myListView.layout(0, 0, activity.myListView.getWidth(), activity.myListView.getHeight() + 1);
        // No children after the relayout shows that the failed reload emptied the adapter, and
        // that the old rows were not just left undrawn.
        assertEquals(0, activity.myListView.getChildCount());
    }
}
