/*
 * Covers the member shares screen and the replay screen it opens. The first test clicks a share
 * and captures the Intent it starts. It then builds the replay from that same Intent, so the
 * extras set by the list are the ones the replay uses for its message and comment requests. The
 * other tests fill a list with more rows than its first reply shows and scroll to the end. They
 * then make the next request fail and check that the same page is asked for and the rows already
 * shown stay.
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
        // With no reply set for findRongMsg, the list is expected to hold two shares.
        assertEquals(2, shares.getAdapter().getItemCount());
        // A RecyclerView creates child views only in a layout pass, so it is measured and laid out
        // at 1080 by 1920 before its first row can be clicked.
        shares.measure(0, 0);
        shares.layout(0, 0, 1080, 1920);
        shares.getChildAt(0).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuifangDetail.class.getName(), next.getComponent().getClassName());
        // The replay learns which share and which item to show only through the id and id1 extras.
        assertEquals("101", next.getStringExtra("id"));
        assertEquals("550", next.getStringExtra("id1"));

        // Building the replay from the captured Intent means it sees exactly the extras the list
        // set, including the start time checked below.
        HuifangDetail detail = Robolectric.buildActivity(HuifangDetail.class, next).setup().get();
        awaitReplies("api-n/findRongMsgLogByTimeAndToUserId", "api-n/rongMsg/rongMsgCommentList");
        assertEquals("融资经验分享", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The message request must carry the share's start time as its startTime parameter.
        assertEquals("1700000000", BackendServer.last("api-n/findRongMsgLogByTimeAndToUserId").params.get("startTime"));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(2, ((ListView) detail.findViewById(R.id.listview2)).getAdapter().getCount());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        String shares = jsonRows(20, i -> "{\"id\":\"" + (600 + i) + "\",\"isType\":\"0\",\"topicTitle\":\"分享" + i + "\"}");
        BackendServer.reply("api-n/rongMsg/findRongMsg", "{\"code\":200,\"message\":\"成功\",\"data\":[" + shares + "]}");
        HyShareAty activity = Robolectric.buildActivity(HyShareAty.class, new Intent()).setup().get();
        awaitReplies("api-n/rongMsg/findRongMsg");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        rowAt(list, 0);
        // Index 19 is the last of the twenty shares, so the list sits at its end before the
        // failing load more.
        list.scrollToPosition(19);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), "api-n/rongMsg/findRongMsg", "page", null);
    }

    @Test
    public void aReplayKeepsItsMessagesAndCommentsWhenLoadingMoreFails() throws Exception {
        // Totals exceed the rows returned, 60 messages against 30 and 40 comments against 20, so
        // each list has a second page to ask for. contentLabel is itself a JSON string, which is
        // why the quotes around content are escaped twice.
        BackendServer.reply("api-n/findRongMsgLogByTimeAndToUserId", "{\"code\":200,\"message\":\"\",\"length\":60,\"data\":["
                + jsonRows(30, i -> "{\"contentLabel\":\"{\\\"content\\\":\\\"消息" + i + "\\\"}\",\"nickname\":\"张明远\",\"objectName\":\"RC:TxtMsg\"}") + "]}");
        BackendServer.reply("api-n/rongMsg/rongMsgCommentList", "{\"code\":200,\"message\":\"\",\"commentCount\":40,\"commentList\":["
                + jsonRows(20, i -> "{\"id\":\"" + (400 + i) + "\",\"content\":\"评论" + i + "\",\"nickname\":\"李晓雯\",\"userId\":\"102\"}") + "]}");
        HuifangDetail detail = Robolectric.buildActivity(HuifangDetail.class,
                new Intent().putExtra("id", "101").putExtra("id1", "550")
                        .putExtra("startTimestamp", "1700000000").putExtra("endTimestamp", "1700003600")).setup().get();
        awaitReplies("api-n/findRongMsgLogByTimeAndToUserId", "api-n/rongMsg/rongMsgCommentList");
        ListView messages = detail.findViewById(R.id.listview);
        ListView comments = detail.findViewById(R.id.listview2);
        messages.setSelection(29); // each list scrolled to its end
        comments.setSelection(19);
        advance(100);
        comments.scrollListBy(1000); // down to the last comment's bottom, as it is taller than the panel
        advance(100);
        // The reset and the failures come only after both lists reach their end, so the load-more
        // drags below meet failing replies.
        BackendServer.reset();
        BackendServer.fail("api-n/findRongMsgLogByTimeAndToUserId");
        BackendServer.fail("api-n/rongMsg/rongMsgCommentList");
        // Dragging from 1000 up to 100 on each refresh layout pulls up past the end, asking that
        // list for its next page.
        drag(detail.findViewById(R.id.refreshLayout), 1000, 100);
        drag(detail.findViewById(R.id.refreshLayout1), 1000, 100);
        awaitReplies("api-n/findRongMsgLogByTimeAndToUserId", "api-n/rongMsg/rongMsgCommentList");
        // Each failed request must have asked for page 2, the page after the one loaded when the
        // screen opened.
        assertEquals("2", BackendServer.last("api-n/findRongMsgLogByTimeAndToUserId").params.get("page"));
        assertEquals("2", BackendServer.last("api-n/rongMsg/rongMsgCommentList").params.get("page"));
        // The 30 messages and 20 comments from the first pages must survive both failed requests.
        assertEquals(30, messages.getAdapter().getCount());
        assertEquals(20, comments.getAdapter().getCount());
    }
}
