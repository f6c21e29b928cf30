package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J21: city branches: the list of channels, below the header, with their member counts. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAllAtyTest extends AppTest {

    @Test
    public void listsTheChannels() throws Exception {
        ChannelAllAty activity = Robolectric.buildActivity(ChannelAllAty.class).setup().get();
        awaitReplies("api-u/users/channelList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals("上海分会", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2150位成员", ((TextView) list.getChildAt(2).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("2018-09成立", ((TextView) list.getChildAt(2).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreKeepsTheChannelsAndAsksForTheSamePageAgain() throws Exception {
        ChannelAllAty activity = Robolectric.buildActivity(ChannelAllAty.class).setup().get();
        awaitReplies("api-u/users/channelList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BackendServer.reset();
        BackendServer.fail("api-u/users/channelList");
        pullUp(activity);
        awaitReplies("api-u/users/channelList");
        assertEquals("2", BackendServer.last("api-u/users/channelList").params.get("page"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("上海分会", ((TextView) rowAt(list, 2).findViewById(R.id.tv_name)).getText().toString());

        BackendServer.reset();
        pullUp(activity);
        awaitReplies("api-u/users/channelList");
        assertEquals("2", BackendServer.last("api-u/users/channelList").params.get("page"));
    }

    /** Lays the channels out whole, so the list is at its end, and drags it up past it, as a finger asking for more. */
    private static void pullUp(ChannelAllAty activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        drag(activity.findViewById(R.id.refreshlayout), 1000, 100);
    }
}
