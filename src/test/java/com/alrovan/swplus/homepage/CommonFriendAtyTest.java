/*
 * Tests how PipeiAty, and the screens it leads to, use the other user's id. PipeiAty is opened
 * with id 102 while the stored user is 103; it lists what the two share and hands 102 on to
 * CommonFriendAty. CommonFriendAty sends that id as toUserId and opens a friend's home page. Other
 * tests cover an empty search box, a course name ending in its separator on CommonCourseplAty, and
 * a load-more that follows a search. Canned replies come from BackendServer, built with the
 * friends helper where counts and ids matter.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Common ground with another user: what two users share, and the friends they share. */
@RunWith(RobolectricTestRunner.class)
public class CommonFriendAtyTest extends AppTest {

    @Test
    public void listsTheCommonFriendsAndOpensOne() throws Exception {
        // The stored user id (103) differs from the opened id (102), so the screen compares two
        // distinct users.
        store("userId", "103");
        PipeiAty pipei = Robolectric.buildActivity(PipeiAty.class, new Intent().putExtra("id", "102")).setup().get();
        awaitReplies("api-u/users/findCommonGroupItem");
        RecyclerView common = pipei.findViewById(R.id.recycler_view);
        assertEquals(6, common.getAdapter().getItemCount());
        common.measure(0, 0);
        common.layout(0, 0, 480, 2000);
        // Adapter position 4 of the six items is the shared-friends block.
        // findViewHolderForAdapterPosition only finds it after the layout above, and its tv_3
        // shows the friend count of 3.
        View friends = common.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("3位", ((TextView) friends.findViewById(R.id.tv_3)).getText().toString());
        friends.findViewById(R.id.ll_item3).performClick();
        advance(0);
        Intent toFriends = shadowOf(pipei).getNextStartedActivity();
        assertEquals(CommonFriendAty.class.getName(), toFriends.getComponent().getClassName());

        CommonFriendAty activity = Robolectric.buildActivity(CommonFriendAty.class, toFriends).setup().get();
        awaitReplies("api-u/user-friend/mutualFriendsList");
        // The id given to PipeiAty reaches the mutualFriendsList request unchanged as toUserId. It
        // is carried there by the intent PipeiAty started.
        assertEquals("102", BackendServer.last("api-u/user-friend/mutualFriendsList").params.get("toUserId"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        rowAt(list, 1).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomepageAty.class.getName(), next.getComponent().getClassName());
        // Row 1 of the two rows opens the person home page with id 102 as its extra.
        assertEquals("102", next.getStringExtra("id"));
    }

    @Test
    public void searchingWithAnEmptyBoxAsksForAWord() throws Exception {
        CommonFriendAty activity = Robolectric.buildActivity(CommonFriendAty.class,
                new Intent().putExtra("id", "102")).setup().get();
        awaitReplies("api-u/user-friend/mutualFriendsList");
        EditText et = activity.findViewById(R.id.et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        advance(0);
        assertEquals("请输入内容搜索", ShadowToast.getTextOfLatestToast());
        // Only the first load's request is recorded, so pressing search with an empty box shows
        // the toast and sends nothing.
        assertEquals(1, BackendServer.requests().stream().filter(r -> r.path.equals("api-u/user-friend/mutualFriendsList")).count());
    }

    @Test
    public void aCourseNameEndingInTheSeparatorShowsAnEmptyLesson() throws Exception {
        store("userId", "103");
        BackendServer.reply("api-c/courseComment/commentUserCourseList", "{\"code\":200,\"message\":\"成功\",\"list\":["
                + "{\"courseId\":\"500\",\"courseName\":\"商业模式#\",\"conten\":\"受益匪浅\",\"nickname\":\"张明远\",\"teacherName\":\"陈老师\"}]}");
        CommonCourseplAty activity = Robolectric.buildActivity(CommonCourseplAty.class,
                new Intent().putExtra("id", "102").putExtra("flag", "0")).setup().get();
        awaitReplies("api-c/courseComment/commentUserCourseList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = rowAt(list, 0);
        // With a courseName of 商业模式 followed by #, the lesson field binds to an empty string while
        // the content field still shows the comment.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_course)).getText().toString());
        assertEquals("受益匪浅", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void loadingMoreWhileSearchResultsShowKeepsTheResults() throws Exception {
        BackendServer.reply("api-u/user-friend/mutualFriendsList", friends(300, 20));
        CommonFriendAty activity = Robolectric.buildActivity(CommonFriendAty.class,
                new Intent().putExtra("id", "102")).setup().get();
        awaitReplies("api-u/user-friend/mutualFriendsList");
        // The first load was answered with 20 friends, ids 300 to 319. The record is reset and the
        // search is answered by one friend with id 201, so the list must shrink to that single
        // row.
        BackendServer.reset();
        BackendServer.reply("api-u/user-friend/mutualFriendsList", friends(201, 1));
        EditText et = activity.findViewById(R.id.et);
        et.setText("王");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-u/user-friend/mutualFriendsList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        BackendServer.reset();
        BackendServer.reply("api-u/user-friend/mutualFriendsList", friends(400, 3));
        list.measure(0, 0);
        list.layout(0, 0, 480, 5000);
        // The list is laid out whole before the drag so that it sits at its end. The load-more
        // then asks for page 2, which is answered by three friends with ids 400 to 402.
        drag(activity.findViewById(R.id.refreshlayout), 1000, 100);
        awaitReplies("api-u/user-friend/mutualFriendsList");
        assertEquals("2", BackendServer.last("api-u/user-friend/mutualFriendsList").params.get("page"));
        // The list still holds the one search result, and that row opens 201. So the page-2 reply,
        // ids 400 to 402, neither replaced nor joined the search result.
        assertEquals(1, list.getAdapter().getItemCount());
        rowAt(list, 0).performClick();
        advance(0);
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    /** A mutualFriendsList reply with count friends whose ids start at first. */
    private static String friends(int first, int count) {
        // Row i gets id first + i and nickname 王 followed by i, all with tempType 0. For example,
        // friends(201, 1) yields one row with id 201 and nickname 王0.
        String rows = jsonRows(count, i -> "{\"id\":\"" + (first + i)
                + "\",\"nickname\":\"王" + i + "\",\"tempType\":\"0\"}");
        return "{\"code\":200,\"message\":\"成功\",\"mutualFriendsList\":[" + rows + "]}";
    }
}
