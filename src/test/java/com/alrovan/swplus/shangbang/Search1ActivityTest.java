/*
 * Robolectric tests of the search screen, all against one request path, either through search() or
 * the same steps inline: type a keyword, then fire the IME search action. The tests check the
 * keyword sent and the users and posts shown. They check that clearing the history stops the old
 * entry from being saved again. They also check that a search after one with an empty reply can
 * still load its second page.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import com.alrovan.swplus.learn.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A search shows the matching users and posts, and opens the full post results. */
@RunWith(RobolectricTestRunner.class)
public class Search1ActivityTest extends AppTest {

    @Test
    public void searchShowsUsersAndOpensMorePosts() throws Exception {
        Search1Activity activity = Robolectric.buildActivity(Search1Activity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        // The results stay hidden until a search answers; the search box shows from the start.
        assertTrue(search.isShown());
        search.setText("创业");
        // onEditorAction with IME_ACTION_SEARCH runs the box's action listener just as a keyboard
        // search would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/esearch/esUserAndInfoPublishQuery");
        assertEquals("创业", BackendServer.last("api-e/esearch/esUserAndInfoPublishQuery").params.get("keyword"));
        assertEquals("相关用户（2）", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("林晓", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(Screens.shows(activity, "今天把商业模式画布又过了一遍"));

        activity.findViewById(R.id.tv_more).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DtSearchAty.class.getName(), next.getComponent().getClassName());
        assertEquals("创业", next.getStringExtra("keyword"));
    }

    @Test
    public void clearedHistoryIsNotWrittenBack() throws Exception {
        // History is kept as a JSON array string under the key historySearch.
        store("historySearch", "[\"融资\"]");
        Search1Activity activity = Robolectric.buildActivity(Search1Activity.class).setup().get();
        activity.findViewById(R.id.iv_delete).performClick();
        search(activity, "创业");
        // Only the new keyword remains, so the cleared 融资 entry was not written back with it.
        assertEquals("[\"创业\"]", stored("historySearch"));
    }

    @Test
    public void aNewSearchLoadsMoreAfterOneWithoutPosts() throws Exception {
        Search1Activity activity = Robolectric.buildActivity(Search1Activity.class).setup().get();
        // The reply has code 200 but no data, which gives a search with no users or posts.
        BackendServer.reply("api-e/esearch/esUserAndInfoPublishQuery", "{\"code\":200,\"message\":\"成功\"}");
        search(activity, "无人");
        BackendServer.reset();
        search(activity, "创业");
        // Resetting here means the request awaited and read below comes from the load-more and not
        // from either search.
        BackendServer.reset();
        // Scrolling to the bottom first lets the drag on the refresh layout pull up for more
        // instead of refreshing.
        activity.findViewById(R.id.scrollView).scrollTo(0, 100_000);
        drag(activity.findViewById(R.id.refreshLayout), 1000, 100);
        awaitReplies("api-e/esearch/esUserAndInfoPublishQuery");
        // pageIndex 2 is the page after the second search's first page.
        assertEquals("2", BackendServer.last("api-e/esearch/esUserAndInfoPublishQuery").params.get("pageIndex"));
    }

    private static void search(Search1Activity activity, String keyword) throws InterruptedException {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/esearch/esUserAndInfoPublishQuery");
    }
}
