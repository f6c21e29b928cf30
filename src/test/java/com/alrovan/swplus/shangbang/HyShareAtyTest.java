/*
 * Robolectric tests for the member shares screen. The first test builds it with whatever the
 * backend answers by default and expects two shares. It taps the first share and checks the intent
 * that opens HuifangDetail, then builds that detail screen from the same intent and checks its
 * title, its log request and its two lists. The second test serves twenty shares, scrolls to the
 * last one and passes the refresh layout to AppTest's shared load-more check.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member shares list opens a share's message replay with its messages and comments. */
@RunWith(RobolectricTestRunner.class)
public class HyShareAtyTest extends AppTest {

    @Test
    public void shareOpensItsReplay() throws Exception {
        HyShareAty activity = Robolectric.buildActivity(HyShareAty.class, new Intent()).setup().get();
        awaitReplies("api-n/rongMsg/findRongMsg");
        RecyclerView shares = activity.findViewById(R.id.recyclerView);
        assertEquals(2, shares.getAdapter().getItemCount());
        // Measuring and laying out the list by hand builds its row views, so getChildAt(0) has a
        // row to click.
        shares.measure(0, 0);
        shares.layout(0, 0, 1080, 1920);
        shares.getChildAt(0).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuifangDetail.class.getName(), next.getComponent().getClassName());
        // The next block builds the detail screen from this same intent, so it sees the id and id1
        // extras checked here.
        assertEquals("101", next.getStringExtra("id"));
        assertEquals("550", next.getStringExtra("id1"));

        HuifangDetail detail = Robolectric.buildActivity(HuifangDetail.class, next).setup().get();
        awaitReplies("api-n/findRongMsgLogByTimeAndToUserId", "api-n/rongMsg/rongMsgCommentList");
        assertEquals("融资经验分享", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The log request must send startTime as exactly the string 1700000000.
        assertEquals("1700000000", BackendServer.last("api-n/findRongMsgLogByTimeAndToUserId").params.get("startTime"));
        // Both lists hold two rows: listview the messages and listview2 the comments.
        assertEquals(2, ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(2, ((ListView) detail.findViewById(R.id.listview2)).getAdapter().getCount());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // Twenty rows, with ids 600 to 619, make the list long enough that scrolling to row 19
        // reaches its end and asks for more.
        String shares = jsonRows(20, i -> "{\"id\":\"" + (600 + i) + "\",\"isType\":\"0\",\"topicTitle\":\"分享" + i + "\"}");
        BackendServer.reply("api-n/rongMsg/findRongMsg", "{\"code\":200,\"message\":\"成功\",\"data\":[" + shares + "]}");
        HyShareAty activity = Robolectric.buildActivity(HyShareAty.class, new Intent()).setup().get();
        awaitReplies("api-n/rongMsg/findRongMsg");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        rowAt(list, 0);
        list.scrollToPosition(19);
        // Moving the clock 100 ms lets the scroll and its load-more callback run before the shared
        // check takes over.
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), "api-n/rongMsg/findRongMsg", "page", null);
    }
}
