/*
 * Reaches the comment notifications the way a user does: it opens the message home inside
 * MainActivity through MsgFragmentTest's helper and builds MsgTzAty from the intent that the
 * home's comment row starts. The first test also checks that the notices row opens SystemMsgAty
 * and hides its count, then taps a comment, which asks messageInfo before opening the course
 * comments page. The second test pulls to refresh against a failing messageList and taps every row
 * left, so a stale row cannot reach into the emptied list.
 */
package com.alrovan.swplus.homemessage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CooursePlAty;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.shangbang.MsgFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message home's header opens the system notices and the comment notifications; a
 * comment opened from the list is marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgTzAtyTest extends AppTest {

    @Test
    public void headerOpensNoticesAndACommentFromThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = MsgFragmentTest.openMessageHome(main);
        home.findViewById(R.id.ll_3).performClick();
        advance(0);
        assertEquals(SystemMsgAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The notices count is hidden as soon as the row is tapped, before SystemMsgAty has loaded
        // anything.
        assertEquals(View.GONE, home.findViewById(R.id.tv_count3).getVisibility());
        home.findViewById(R.id.ll_pl).performClick();
        advance(0);
        Intent comments = shadowOf(main).getNextStartedActivity();

        MsgTzAty activity = Robolectric.buildActivity(MsgTzAty.class, comments).setup().get();
        awaitReplies("api-find/find/messageList");
        assertEquals("评论消息", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The intent from the comment row makes the list ask for type 0, and it also sets the
        // title read above.
        assertEquals("0", BackendServer.last("api-find/find/messageList").params.get("type"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping row 1 sends messageInfo, which marks the comment read, and then the comment page
        // opens with post id 401.
        rowAt(list, 1).performClick();
        awaitReplies("api-find/find/messageInfo");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CooursePlAty.class.getName(), next.getComponent().getClassName());
        assertEquals("401", next.getStringExtra("id"));
    }

    @Test
    public void aFailedRefreshLeavesNoCommentToTap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MsgFragmentTest.openMessageHome(main).findViewById(R.id.ll_pl).performClick();
        advance(0);
        MsgTzAty activity = Robolectric.buildActivity(MsgTzAty.class, shadowOf(main).getNextStartedActivity()).setup().get();
        awaitReplies("api-find/find/messageList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two rows are laid out before the reload, so the loop below has stale rows to tap.
        assertEquals(2, list.getChildCount());
        BackendServer.reset();
        BackendServer.fail("api-find/find/messageList");
        // The drag on the refresh layout starts a reload, which the failing reply answers.
        drag(activity.findViewById(R.id.refreshLayout), 10, 400);
        awaitReplies("api-find/find/messageList");
        // a row still shown after the failed reload must not be tapped into the emptied list
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        // The failed reload leaves the list empty; any tap above that reached a removed item would
        // already have failed the test.
        assertEquals(0, list.getChildCount());
    }
}
