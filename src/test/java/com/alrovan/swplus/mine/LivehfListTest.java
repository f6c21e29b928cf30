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

/** J43: the replay list opens a replay's detail, which asks whether the user may watch that live; a failed load-more of past lives is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class LivehfListTest extends AppTest {

    @Test
    public void replayOpensItsDetail() throws Exception {
        LivehfList activity = Robolectric.buildActivity(LivehfList.class).setup().get();
        awaitReplies("api-n/notification/liveVideoPlaybackV1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        advance(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LivehfDetail.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(LivehfDetail.class, started).setup();
        awaitReplies("api-n/notification/liveVideoJurisdiction");
        assertEquals("701", BackendServer.last("api-n/notification/liveVideoJurisdiction").params.get("liveId"));
    }

    @Test
    public void aFailedLoadMoreOfPastLivesAsksForTheSamePageAgain() throws Exception {
        WangqiActivity activity = Robolectric.buildActivity(WangqiActivity.class).setup().get();
        awaitReplies("api-e/expert/playbackList");
        BackendServer.reset();
        BackendServer.reply("api-e/expert/playbackList", "{\"code\":500,\"message\":\"服务繁忙\"}");
        pullUp(activity);
        awaitReplies("api-e/expert/playbackList");
        assertEquals("2", BackendServer.last("api-e/expert/playbackList").params.get("page"));

        BackendServer.reset();
        pullUp(activity);
        awaitReplies("api-e/expert/playbackList");
        assertEquals("2", BackendServer.last("api-e/expert/playbackList").params.get("page"));
    }

    /** Scrolls the list to its very end and drags it up past it, as a finger asking for more. */
    private static void pullUp(WangqiActivity activity) {
        ListView list = activity.findViewById(R.id.listview);
        list.setSelection(list.getCount() - 1);
        advance(100);
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
            advance(10);
        }
        drag(activity.findViewById(R.id.refreshLayout), 1000, 100);
    }
}
