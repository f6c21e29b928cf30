/*
 * Five screens are checked. Four are built straight from an intent; the first goes through
 * MainActivity's course tab. The banner test finds the CourseFragment among the main fragments,
 * lays out the banner's inner ViewPager by hand and clicks the page in view. The group tests pass
 * G200 or a res JSON list, then check titles, stored members, started intents and the friend
 * search.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course tab's camp banner opens the camp groups; a group's detail keeps its members for the member screens and leads to them; a new group's form takes its intro. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest extends AppTest {

    @Test
    public void courseTabBannerOpensTheCampGroups() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_nav)).getChildAt(1).performClick();
        advance(0);
        awaitReplies("api-c/banner/findBannerPageNew");
        View courseTab = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CourseFragment) courseTab = tab.getView();
        }
        ViewPager pages = (ViewPager) ((ViewGroup) courseTab.findViewById(R.id.banner)).getChildAt(0);
        // The pager is measured and laid out at a fixed 1000 by 400 px so that its pages get
        // distinct left edges. The page in view is the child whose left equals scrollX.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 400);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Only the child at the current scroll offset is clicked; the others sit off screen.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        assertEquals(ChuangyeyingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadsTheMembersAndOpensTheMemberScreens() throws Exception {
        GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class, new Intent()
                .putExtra("id", "G200").putExtra("conversationType", Conversation.ConversationType.GROUP)).setup().get();
        awaitReplies("api-u/user-group/findMemberByGId");
        // The groupId parameter must echo the id extra, and the title carries a member count of 3
        // for G200.
        assertEquals("G200", com.alrovan.swplus.server.BackendServer.last("api-u/user-group/findMemberByGId").params.get("groupId"));
        assertEquals("群组信息(3)", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The check only looks for U102 anywhere in the stored GroupMemberList text, so it does
        // not fix that value's format.
        assertTrue(stored("GroupMemberList").contains("U102"));

        activity.findViewById(R.id.tv_member).performClick();
        assertEquals(GroupMemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_remove).performClick();
        Intent remove = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectFriend1Activity.class.getName(), remove.getComponent().getClassName());
        assertEquals("G200", remove.getStringExtra("groupId"));
        activity.findViewById(R.id.tv_notice).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        // The notice screen receives conversationType as an int, unlike the Serializable this
        // screen was given. It is therefore turned back into a type with ConversationType.setValue
        // before comparing.
        assertEquals(Conversation.ConversationType.GROUP,
                Conversation.ConversationType.setValue(notice.getIntExtra("conversationType", 0)));
    }

    @Test
    public void aNewGroupsIntroIsTypedInItsForm() {
        GroupZiliao activity = Robolectric.buildActivity(GroupZiliao.class,
                new Intent().putExtra("res", "[{\"rongUserId\":\"U102\"}]")).setup().get();
        EditText intro = activity.findViewById(R.id.et_content);
        // onCheckIsTextEditor confirms the intro field accepts typing. The counter then reads
        // 6/150 for the six-character intro.
        assertTrue(intro.onCheckIsTextEditor());
        intro.setText("一起学习创业");
        assertEquals("6/150", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void theNewGroupFormsBackLeavesIt() {
        CreateQzAty activity = Robolectric.buildActivity(CreateQzAty.class,
                new Intent().putExtra("res", "[{\"rongUserId\":\"U102\"}]")).setup().get();
        activity.findViewById(R.id.back).performClick();
        advance(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLongerSearchThatMatchesNoFriendShowsNoOldMatch() {
        // The friend list is stored before the activity is built. 张 matches one friend and 张三
        // matches none, so the list must then be hidden or empty rather than still show the
        // earlier match.
        store("FriendList", "[{\"nickname\":\"张伟\",\"rongUserId\":\"U102\"},{\"nickname\":\"李娜\",\"rongUserId\":\"U103\"}]");
        AddFriendAty activity = Robolectric.buildActivity(AddFriendAty.class).setup().get();
        EditText search = activity.findViewById(R.id.et_sousuo);
        search.setText("张");
        advance(100);
        search.setText("张三");
        advance(100);
        ListView matches = activity.findViewById(R.id.listview1);
        assertTrue(!matches.isShown() || matches.getChildCount() == 0);
    }
}
