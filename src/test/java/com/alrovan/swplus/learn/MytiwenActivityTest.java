/*
 * Tests asking an expert and browsing that expert's asks. MytiwenActivity holds pager tabs: the
 * first lists all asks and opens a tapped ask's answer screen, and the answered tab asks again for
 * a page that failed. TiwenActivity refuses an empty ask and sends one with text. TiwenSearch and
 * Huifusearch run a second search that matches nothing and must then show no row from the first.
 * The helper searchAgainFindingNone does the second search and its checks for both search screens.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking an expert and the user's asks with their answers. */
@RunWith(RobolectricTestRunner.class)
public class MytiwenActivityTest extends AppTest {

    @Test
    public void allAsksTabListsEveryAskAndOpensItsAnswer() throws Exception {
        MytiwenActivity activity = Robolectric.buildActivity(MytiwenActivity.class,
                new Intent().putExtra("id", "501")).setup().get();
        // Lets the pager attach its fragments, so their requests go out before waiting on them.
        advance(0);
        awaitReplies("api-e/ask/findAskByExpertId");
        // The first fragment is the all-asks tab.
        Fragment all = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Mytiwen1Fg.class, all.getClass());
        boolean allAsked = false;
        // Goes through every recorded request; the |= means one query for this expert without a
        // "relaystate" key is enough to pass.
        for (BackendServer.Request request : BackendServer.requests()) {
            allAsked |= request.path.equals("api-e/ask/findAskByExpertId") && !request.params.containsKey("relaystate");
        }
        assertTrue(allAsked);
        ListView asks = all.getView().findViewById(R.id.listview);
        assertEquals(2, asks.getAdapter().getCount());
        // Row 1 opens HuifuDetail with ask id "702".
        asks.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuifuDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("702", next.getStringExtra("id"));
    }

    @Test
    public void askIsSentOnlyWithText() throws Exception {
        // "res" holds the expert as a JSON string and "askCount" the number of asks already made.
        TiwenActivity activity = Robolectric.buildActivity(TiwenActivity.class, new Intent()
                .putExtra("res", "{\"id\":\"501\",\"askpoints\":\"20\",\"loginState\":\"1\"}").putExtra("askCount", 36)).setup().get();
        // With no text the tap only shows a toast, and no addAsk request is recorded.
        activity.findViewById(R.id.tv_tiwen).performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-e/ask/addAsk"));
        ((EditText) activity.findViewById(R.id.et_content)).setText("怎么找到合伙人？");
        activity.findViewById(R.id.tv_tiwen).performClick();
        advance(0);
        awaitReplies("api-e/ask/addAsk");
        assertEquals("提问成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answeredTabAsksAgainForAPageThatFailed() throws Exception {
        MytiwenActivity activity = Robolectric.buildActivity(MytiwenActivity.class,
                new Intent().putExtra("id", "501")).setup().get();
        advance(0);
        // Switches to tab 1, the answered asks, whose fragment then loads its first page.
        activity.viewPager.setCurrentItem(1);
        advance(0);
        awaitReplies("api-e/ask/findAskByExpertId");
        View answered = activity.mytiwen2Fg.getView();
        // the asks are scrolled to their end
        ListView list = answered.findViewById(R.id.listview);
        // Selects the last row, then scrolls a full list height so the list sits at its end before
        // load-more is tried.
        list.setSelection(list.getCount() - 1);
        advance(100);
        list.scrollListBy(list.getHeight());
        advance(100);
        // A null reply fails the next page, and the same "page" must be requested again.
        assertFailedLoadMoreIsAskedForAgain(answered.findViewById(R.id.refreshLayout), "api-e/ask/findAskByExpertId", "page", null);
    }

    @Test
    public void aSecondSearchOfAnExpertsAsksThatMatchesNoneShowsNoOldAsk() throws Exception {
        TiwenSearch activity = Robolectric.buildActivity(TiwenSearch.class, new Intent().putExtra("id", "501")).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("估值");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searchAgainFindingNone(activity, field);
    }

    @Test
    public void aSecondSearchOfTheAnsweredAsksThatMatchesNoneShowsNoOldAsk() throws Exception {
        // Huifusearch gets its keyword from the "content" extra, so the search action alone sends
        // it without typing.
        Huifusearch activity = Robolectric.buildActivity(Huifusearch.class, new Intent().putExtra("content", "估值")).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        searchAgainFindingNone(activity, field);
    }

    /** After a first search has shown two asks, searches 上市, which matches none, and checks that none is shown. */
    private void searchAgainFindingNone(Activity activity, EditText field) throws Exception {
        awaitReplies("api-e/ask/findAskByExpertId");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        BackendServer.reset();
        // The second search gets an empty data array.
        BackendServer.reply("api-e/ask/findAskByExpertId", "{\"code\":200,\"message\":\"操作成功\",\"data\":[]}");
        field.setText("上市");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/ask/findAskByExpertId");
        // The new keyword is sent as "keywords".
        assertEquals("上市", BackendServer.last("api-e/ask/findAskByExpertId").params.get("keywords"));
        // Zero rows: the two asks from the first search are cleared, not left on screen.
        assertEquals(0, list.getAdapter().getCount());
    }
}
