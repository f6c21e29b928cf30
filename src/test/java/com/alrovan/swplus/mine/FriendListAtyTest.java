/*
 * Covers the friend lists. FriendListAty loads myFriendsList and shows three friends by default; a
 * tapped row starts PersonHomepageAty with the friend's id. From MainActivity's message home,
 * ll_more starts ApplyFriendList, whose second request row shows its ll_1 part. NewFriendAvtivity
 * with an empty findApplyList reply shows a single empty-state row. A thirty-friend first page
 * checks that a failed load-more is asked for again.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.homemessage.ApplyFriendList;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.shangbang.MsgFragmentTest;
import com.alrovan.swplus.shangbang.NewFriendAvtivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My friends: the list, and a friend's profile from it; friend requests from the message home. */
@RunWith(RobolectricTestRunner.class)
public class FriendListAtyTest extends AppTest {

    @Test
    public void listsMyFriendsAndOpensAProfile() throws Exception {
        FriendListAty activity = Robolectric.buildActivity(FriendListAty.class).setup().get();
        awaitReplies("api-u/user-friend/myFriendsList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = rowAt(list, 0);
        assertEquals("张明远", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomepageAty.class.getName(), next.getComponent().getClassName());
        // "101" is the first friend's id, so the profile opened belongs to the tapped friend and
        // not to the signed-in user.
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void messageHomeOpensTheFriendRequests() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click's intent is read from main, because the message home is shown inside
        // MainActivity rather than as its own activity.
        MsgFragmentTest.openMessageHome(main).findViewById(R.id.ll_more).performClick();
        advance(0);
        Intent requests = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyFriendList.class.getName(), requests.getComponent().getClassName());
        ApplyFriendList activity = Robolectric.buildActivity(ApplyFriendList.class, requests).setup().get();
        awaitReplies("api-u/user-friend/findApplyListV2");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View request = rowAt(list, 1);
        assertEquals("李晓雯", ((TextView) request.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, request.findViewById(R.id.ll_1).getVisibility());
    }

    @Test
    public void noFriendRequestsShowsTheEmptyState() throws Exception {
        BackendServer.reply("api-u/user-friend/findApplyList", "{\"code\":200,\"data\":[]}");
        NewFriendAvtivity activity = Robolectric.buildActivity(NewFriendAvtivity.class).setup().get();
        awaitReplies("api-u/user-friend/findApplyList");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One item for zero requests: with an empty list, the adapter supplies a single row that
        // holds the empty-state view instead of showing no rows.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rowAt(list, 0).findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // jsonRows joins thirty objects built by the lambda, with ids 200 to 229 and rong ids U200
        // to U229, so the first page is full.
        String friends = jsonRows(30, i -> "{\"id\":\"" + (200 + i)
                + "\",\"rongUserId\":\"U" + (200 + i) + "\",\"nickname\":\"好友" + i + "\"}");
        BackendServer.reply("api-u/user-friend/myFriendsList", "{\"code\":200,\"message\":\"成功\",\"friendsList\":[" + friends + "]}");
        FriendListAty activity = Robolectric.buildActivity(FriendListAty.class).setup().get();
        awaitReplies("api-u/user-friend/myFriendsList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        rowAt(list, 0);
        list.scrollToPosition(29);
        advance(100);
        // The last argument is null here, while the fans test passes a code 500 reply in the same
        // place.
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshlayout), "api-u/user-friend/myFriendsList", "page", null);
    }
}
