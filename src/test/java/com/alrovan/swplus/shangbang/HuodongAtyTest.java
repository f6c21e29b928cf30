/*
 * Drives the activity list screen under Robolectric against BackendServer. Each test opens the
 * screen and waits for its first list reply. It then swaps in an empty or failing reply before a
 * drag or scroll, and checks the request that follows or the rows left shown. A downward pull
 * before any month is picked asks for earlier activities. After a month is picked, the same pull
 * asks the list endpoint again.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The activity list: later activities page in below, earlier ones above, and a month can be picked. */
@RunWith(RobolectricTestRunner.class)
public class HuodongAtyTest extends AppTest {

    /**
     * The screen calls this endpoint when it opens, and again on a pull once a month has been
     * picked.
     */
    private static final String LIST = "api-n/activity/recentlyActivityB";

    @Test
    public void leavingAPickedMonthForAListThatHasNoneShowsNoRows() throws Exception {
        HuodongAty activity = open();
        activity.findViewById(R.id.tv_month).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确认", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text is 确认 is taken as the dialog's confirm button, accepting the
        // month the dialog offers.
        ok.get(0).performClick();
        awaitReplies("api-n/activity/choiceActivityTime");
        BackendServer.reset();
        BackendServer.reply(LIST, "{\"code\":200,\"message\":\"success\",\"data\":[]}");
        // The server was reset before the empty reply was set, so this pull meets the empty list.
        // Any row still shown would be left over from earlier replies.
        drag(activity.refreshLayout, 10, 400);
        awaitReplies(LIST);
        assertEquals(0, activity.recyclerView.getChildCount());
    }

    @Test
    public void aFailedPullForEarlierActivitiesAsksForTheSamePageAgain() throws Exception {
        HuodongAty activity = open();
        BackendServer.reset();
        BackendServer.fail("api-n/activity/recentlyActivityF");
        drag(activity.refreshLayout, 10, 400);
        awaitReplies("api-n/activity/recentlyActivityF");
        BackendServer.reset();
        drag(activity.refreshLayout, 10, 400);
        awaitReplies("api-n/activity/recentlyActivityF");
        // The retry must ask for page 1 again; the failed pull must not have moved the page
        // forward.
        assertEquals("1", BackendServer.last("api-n/activity/recentlyActivityF").params.get("page"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheActivitiesShown() throws Exception {
        BackendServer.reply(LIST, "{\"code\":200,\"message\":\"success\",\"data\":["
                + jsonRows(20, i -> "{\"activityContent\":\"活动" + i + "\",\"activityDateStamp\":" + (1799481600000L + i * 86400000L) + "}") + "]}");
        HuodongAty activity = open();
        // Index 19 is the last of the twenty rows, so the list sits at its end before the failing
        // load more.
        activity.recyclerView.scrollToPosition(19);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.refreshLayout, LIST, "page", null);
        assertEquals(20, activity.recyclerView.getAdapter().getItemCount());
    }

    private static HuodongAty open() throws InterruptedException {
        HuodongAty activity = Robolectric.buildActivity(HuodongAty.class).setup().get();
        // Opening is not done until the first list reply is back, so each test starts from a
        // filled list.
        awaitReplies(LIST);
        return activity;
    }
}
