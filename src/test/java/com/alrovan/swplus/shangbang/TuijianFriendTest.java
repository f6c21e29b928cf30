/*
 * Exercises the recommended-friends screen. On opening it asks for both the pending friend
 * requests and the friends list, shown in two ListViews. Each test then makes one endpoint fail or
 * come back empty and checks that only the matching list changes. It also checks that a failed
 * load more keeps the friends and asks for the same page again.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Recommended friends: the friend requests above, the paged friends below. */
@RunWith(RobolectricTestRunner.class)
public class TuijianFriendTest extends AppTest {

    private static final String REQUESTS = "api-u/user-friend/findApplyList";
    private static final String FRIENDS = "api-u/user-friend/findFriends";

    @Test
    public void aReloadOfRequestsThatGetsNoBodyClearsTheRequestsAndKeepsTheFriends() throws Exception {
        TuijianFriend activity = open();
        ListView requests = activity.findViewById(R.id.listview1);
        ListView friends = activity.findViewById(R.id.listview);
        BackendServer.reset();
        BackendServer.fail(REQUESTS);
        // Delivering request code 1001 with RESULT_OK is expected to reload the requests; the
        // result carries no data Intent.
        activity.onActivityResult(1001, Activity.RESULT_OK, null);
        awaitReplies(REQUESTS);
        // With the reload failing, the request list must show no rows, while the two friends shown
        // since opening stay.
        assertEquals(0, requests.getChildCount());
        assertEquals(2, friends.getChildCount());
    }

    @Test
    public void aRefreshThatFindsNoFriendsShowsNone() throws Exception {
        TuijianFriend activity = open();
        BackendServer.reset();
        // Only the friends endpoint is answered, with an empty data array, so the refresh below is
        // expected to empty that list.
        BackendServer.reply(FRIENDS, "{\"code\":200,\"message\":\"成功\",\"data\":[]}");
        drag(activity.refreshLayout, 10, 400);
        awaitReplies(FRIENDS);
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aFailedLoadMoreKeepsTheFriendsShown() throws Exception {
        BackendServer.reply(FRIENDS, "{\"code\":200,\"message\":\"成功\",\"data\":["
                + jsonRows(30, i -> "{\"id\":\"" + (200 + i) + "\",\"nickname\":\"好友" + i + "\"}") + "]}");
        TuijianFriend activity = open();
        assertFailedLoadMoreIsAskedForAgain(activity.refreshLayout, FRIENDS, "page", null);
        // The failed load more must leave all thirty friends in the adapter.
        assertEquals(30, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    private static TuijianFriend open() throws InterruptedException {
        TuijianFriend activity = Robolectric.buildActivity(TuijianFriend.class).setup().get();
        // Both lists are requested on opening, so the test waits for both replies before acting.
        awaitReplies(REQUESTS, FRIENDS);
        return activity;
    }
}
