/*
 * Exercises the two search screens and the users load-more screen against BackendServer. Each test
 * performs the user action and waits for the named endpoint. It then checks both the recorded
 * request parameter and what Screens.shows finds. A pass therefore needs the reply to have reached
 * the views, not just the request to have been sent.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;

/** Global search: a keyword finds users and courses; the search screen needs a keyword; a failed load-more of more users is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    @Test
    public void keywordFindsUsersAndCourses() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("商业");
        // Search is triggered by the keyboard's search action on the field, so onEditorAction with
        // IME_ACTION_SEARCH stands in for pressing that key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/esearch/esMultiQuery");
        assertEquals("商业", BackendServer.last("api-e/esearch/esMultiQuery").params.get("keyword"));
        assertTrue(Screens.shows(activity, "陈商业"));
        assertTrue(Screens.shows(activity, "商业谈判"));
    }

    @Test
    public void searchScreenNeedsAKeywordThenShowsEachKind() throws Exception {
        MainsearchAty activity = Robolectric.buildActivity(MainsearchAty.class).setup().get();
        // The hot-terms request is waited out first so its reply cannot land in the middle of the
        // search assertions.
        awaitReplies("api-c/course/searchPageHot");
        EditText field = activity.findViewById(R.id.et_search);
        // The field is still empty here, so the screen must refuse with a toast and send no query;
        // a null from BackendServer.last shows that no V1 request was recorded.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-e/esearch/esMultiQueryV1"));
        field.setText("商业");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/esearch/esMultiQueryV1");
        assertEquals("商业", BackendServer.last("api-e/esearch/esMultiQueryV1").params.get("keyword"));
        assertTrue(Screens.shows(activity, "陈商业"));
    }

    @Test
    public void historyChipSearchesTheTermItShowsAfterANewSearch() throws Exception {
        store("historySearch", "[\"创业\"]");
        MainsearchAty activity = Robolectric.buildActivity(MainsearchAty.class).setup().get();
        awaitReplies("api-c/course/searchPageHot");
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("商业");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/esearch/esMultiQueryV1");
        // The field is emptied and the recorded requests are reset, so the chip's search is the
        // only esMultiQueryV1 request afterwards and cannot be confused with the typed one.
        field.setText("");
        BackendServer.reset();
        // The chip is read as the first child of the flow layout after the new search, and the
        // text it shows, not the seeded term, is what the request must carry.
        TextView chip = (TextView) ((ViewGroup) activity.findViewById(R.id.id_flowlayout)).getChildAt(0);
        String shown = chip.getText().toString();
        chip.performClick();
        awaitReplies("api-e/esearch/esMultiQueryV1");
        assertEquals(shown, BackendServer.last("api-e/esearch/esMultiQueryV1").params.get("keyword"));
    }

    @Test
    public void clearedHistoryStaysClearedAfterTheNextSearch() throws Exception {
        store("historySearch", "[\"创业\"]");
        MainsearchAty activity = Robolectric.buildActivity(MainsearchAty.class).setup().get();
        awaitReplies("api-c/course/searchPageHot");
        // History is cleared before searching, so the stored list must afterwards hold only the
        // new term and the cleared entry must not come back.
        activity.findViewById(R.id.iv_delete).performClick();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("商业");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/esearch/esMultiQueryV1");
        assertEquals("[\"商业\"]", stored("historySearch"));
    }

    @Test
    public void moreUsersAfterAFailedLoadMoreAsksForTheSamePage() throws Exception {
        // Twenty rows, with ids 300 through 319, are returned so that the list is long enough to
        // scroll to a last row.
        String rows = jsonRows(20, i -> "{\"id\":\"" + (300 + i) + "\",\"cnname\":\"商业" + i
                + "\",\"nickname\":\"商" + i + "\",\"companyName\":\"远航科技\",\"headImgUrl\":\"\",\"tempType\":\"0\",\"userType\":\"1\"}");
        BackendServer.reply("api-e/esearch/esUserQuery", "{\"code\":200,\"message\":\"成功\",\"data\":{\"data\":[" + rows + "]}}");
        Searchmore1Aty activity = Robolectric.buildActivity(Searchmore1Aty.class,
                new Intent().putExtra("content", "商业")).setup().get();
        awaitReplies("api-e/esearch/esUserQuery");
        ListView list = activity.findViewById(R.id.listview);
        // Selecting the last row and advancing 100 ms scrolls to the bottom of the list. The
        // helper is then given a 500 reply body and the pageIndex parameter to compare between the
        // failed request and the repeated one.
        list.setSelection(list.getCount() - 1);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), "api-e/esearch/esUserQuery", "pageIndex",
                "{\"code\":500,\"message\":\"服务繁忙\"}");
    }
}
