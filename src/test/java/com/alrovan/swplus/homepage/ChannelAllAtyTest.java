/*
 * Drives the city-branch screen through Robolectric against the test backend. Each test builds
 * ChannelAllAty, waits for the channelList reply and lays the RecyclerView out so its rows exist
 * as children, then reads the rows or pages on.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** City branches: the list of channels, below the header, with their member counts. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAllAtyTest extends AppTest {

    @Test
    public void listsTheChannels() throws Exception {
        ChannelAllAty activity = Robolectric.buildActivity(ChannelAllAty.class).setup().get();
        awaitReplies("api-u/users/channelList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView only attaches child views during layout. Measuring with zero specs and
        // laying out at 1080 by 5000 pixels is what makes getChildAt return rows. Child 2 is the
        // third and last of the three adapter items.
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
        // the channels are laid out whole, so the list is at its end
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // This call passes null where the search suite passes an error body. Afterwards the
        // adapter must still hold its three items, with the Shanghai row in the same place.
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshlayout), "api-u/users/channelList", "page", null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("上海分会", ((TextView) rowAt(list, 2).findViewById(R.id.tv_name)).getText().toString());
    }
}
