/*
 * The first test builds Conversation1Activity from a rong view intent carrying targetId G200 and a
 * title, then waits for api-u/user-group/findMemberByGId. It checks the title, the IM kit's cached
 * name for U102, and the right_img menu that opens GroupDetailActivity. The second test types
 * twice into the search box of GroupmembersAtAty and checks the list hides once the longer text
 * matches no one.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A group chat opened the way the IM kit opens it: members fill the user cache, the menu opens the group. */
@RunWith(RobolectricTestRunner.class)
public class Conversation1ActivityTest extends AppTest {

    @Test
    public void groupChatLoadsItsMembersAndOpensTheGroupDetail() throws Exception {
        store("token", "U103");
        store("rongCloudToken", "U103");
        // The group id and conversation type come from the URI's path and query, as the IM kit
        // builds them, so no extras are set.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.alrovan.swplus/conversation/group?targetId=G200&title=创业交流群"));
        Conversation1Activity activity = Robolectric.buildActivity(Conversation1Activity.class, intent).setup().get();
        awaitReplies("api-u/user-group/findMemberByGId");
        assertEquals("创业交流群", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The name is read back from RongUserInfoManager rather than from any view. This shows the
        // member reply was put into that cache.
        assertEquals("李晓雯", RongUserInfoManager.getInstance().getUserInfo("U102").getName());

        View menu = activity.findViewById(R.id.right_img);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G200", next.getStringExtra("id"));
        assertEquals(Conversation.ConversationType.GROUP, next.getSerializableExtra("conversationType"));
    }

    @Test
    public void aMentionSearchThatNoLongerMatchesHidesItsRows() throws Exception {
        GroupmembersAtAty activity = Robolectric.buildActivity(GroupmembersAtAty.class, new Intent().putExtra("id", "G200")).setup().get();
        awaitReplies("api-u/user-group/findMemberByGId");
        EditText search = activity.findViewById(R.id.et_sousuo);
        // The shorter text is typed first so that listview1 can fill. The longer text must then
        // hide the list rather than leave rows from the earlier match on screen.
        search.setText("张");
        advance(100);
        search.setText("张三");
        advance(100);
        assertEquals(View.GONE, activity.findViewById(R.id.listview1).getVisibility());
    }
}
