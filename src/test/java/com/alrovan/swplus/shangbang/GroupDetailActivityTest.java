package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J66: a group's detail keeps its members for the member screens and leads to them; a new group's form takes its intro. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest extends AppTest {

    @Test
    public void loadsTheMembersAndOpensTheMemberScreens() throws Exception {
        GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class, new Intent()
                .putExtra("id", "G200").putExtra("conversationType", Conversation.ConversationType.GROUP)).setup().get();
        awaitReplies("api-u/user-group/findMemberByGId");
        assertEquals("G200", com.alrovan.swplus.server.BackendServer.last("api-u/user-group/findMemberByGId").params.get("groupId"));
        assertEquals("群组信息(3)", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(stored("GroupMemberList").contains("U102"));

        activity.findViewById(R.id.tv_member).performClick();
        assertEquals(GroupMemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_remove).performClick();
        Intent remove = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectFriend1Activity.class.getName(), remove.getComponent().getClassName());
        assertEquals("G200", remove.getStringExtra("groupId"));
        activity.findViewById(R.id.tv_notice).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(Conversation.ConversationType.GROUP,
                Conversation.ConversationType.setValue(notice.getIntExtra("conversationType", 0)));
    }

    @Test
    public void aNewGroupsIntroIsTypedInItsForm() {
        GroupZiliao activity = Robolectric.buildActivity(GroupZiliao.class,
                new Intent().putExtra("res", "[{\"rongUserId\":\"U102\"}]")).setup().get();
        EditText intro = activity.findViewById(R.id.et_content);
        assertTrue(intro.onCheckIsTextEditor());
        intro.setText("一起学习创业");
        assertEquals("6/150", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
    }
}
