/*
 * Drives the live replay list through Robolectric. The first test taps a replay row and follows
 * the started intent into LivehfDetail, then checks which liveId the detail's permission request
 * carries. The other two tests scroll a list to its end and hand its refresh layout to
 * assertFailedLoadMoreIsAskedForAgain, once for the replay list and once for WangqiActivity's past
 * lives. Where a test sets a reply with BackendServer.reply, it does so before the screen is
 * built, so the first request already sees it.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WangqiActivity;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The replay list opens a replay's detail, which asks whether the user may watch that live; a failed load-more of past lives is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class LivehfListTest extends AppTest {

    @Test
    public void replayOpensItsDetail() throws Exception {
        LivehfList activity = Robolectric.buildActivity(LivehfList.class).setup().get();
        awaitReplies("api-n/notification/liveVideoPlaybackV1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list by hand ensures row views exist before getChildAt(0)
        // is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // advance(0) sits between the click and the intent check, so work posted by the click runs
        // first.
        advance(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LivehfDetail.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(LivehfDetail.class, started).setup();
        awaitReplies("api-n/notification/liveVideoJurisdiction");
        // The detail's permission request must name the tapped replay's liveId, here 701.
        assertEquals("701", BackendServer.last("api-n/notification/liveVideoJurisdiction").params.get("liveId"));
    }

    @Test
    public void aFailedLoadMoreOfReplaysAsksForTheSamePageAgain() throws Exception {
        String path = "api-n/notification/liveVideoPlaybackV1";
        // Twenty rows with ids 900 to 919 fill the first page. The count check below confirms all
        // 20 are shown before the list is scrolled to its last row.
        String rows = jsonRows(20, i -> "{\"id\":\"" + (900 + i) + "\",\"title\":\"回放" + i
                + "\",\"num\":\"10\",\"liveType\":\"0\",\"pictureUrl\":\"\",\"liveId\":\"701\"}");
        BackendServer.reply(path, "{\"code\":200,\"msg\":\"success\",\"data\":[" + rows + "]}");
        LivehfList activity = Robolectric.buildActivity(LivehfList.class).setup().get();
        awaitReplies(path);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), path, "page", "{\"code\":500,\"msg\":\"服务繁忙\"}");
    }

    @Test
    public void aFailedLoadMoreOfPastLivesAsksForTheSamePageAgain() throws Exception {
        WangqiActivity activity = Robolectric.buildActivity(WangqiActivity.class).setup().get();
        awaitReplies("api-e/expert/playbackList");
        // the list is scrolled to its very end
        ListView list = activity.findViewById(R.id.listview);
        list.setSelection(list.getCount() - 1);
        advance(100);
        // Keeps scrolling by half the list's height until canScrollVertically(1) turns false. It
        // stops after at most 50 steps, so the test ends even if the bottom is never reached.
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
            advance(10);
        }
        // This failure body carries its text under message, while the replay failure above uses
        // msg.
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), "api-e/expert/playbackList", "page",
                "{\"code\":500,\"message\":\"服务繁忙\"}");
    }
}
