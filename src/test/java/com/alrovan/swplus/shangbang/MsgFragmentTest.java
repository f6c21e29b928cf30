/*
 * Robolectric test of the messages tab. A RongIM connect as U103 and one private text sent to U101
 * seed a conversation, and then MainActivity is built. openMessageHome taps the fourth bottom-bar
 * item, waits for four home requests and returns the view of the msgFragment inside the
 * QuanziActivity fragment. text() reads header labels and treats hidden ones as empty. The test
 * then finds the U101 row in rc_list, checks its name and last message, taps it and builds the
 * Conversation1Activity that the resulting intent resolves to.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab opens on the message home: its header counts the notices and shows the
 * newest friend request, the friends' names label the conversations, and a tap opens the chat under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest extends AppTest {

    /** Opens the messages tab from the bottom bar and waits for the message home's replies. */
    public static View openMessageHome(MainActivity activity) throws InterruptedException {
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(3).performClick();
        // advance(0) runs the tab switch posted by the click before the replies are awaited.
        advance(0);
        // The view is read only after all four of these requests have answered.
        awaitReplies("api-u/user-friend/findMyFriendsV2", "api-u/user-group/findMyGroup",
                "api-find/find/messageV1", "api-u/user-friend/findMsgHomeFriendApply");
        // The fragment tagged 消息 must be a QuanziActivity or the cast throws; its msgFragment
        // field holds the message home.
        return ((QuanziActivity) activity.getSupportFragmentManager().findFragmentByTag("消息")).msgFragment.getView();
    }

    private static String text(View home, int id) {
        TextView view = home.findViewById(id);
        // A hidden label reads as an empty string, so a test can check that a badge is not shown,
        // as with tv_count_tw below.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void messageHomeWithHeaderAndNamedConversations() throws Exception {
        // The connection is made before MainActivity is built, so the sent message already exists
        // when the conversation list loads; the test needs no callbacks, so they are empty.
        RongIM.connect("U103", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }
        });
        advance(0);
        // This text to U101 creates a private conversation, and its row below shows the text as
        // the last message.
        RongIM.getInstance().sendMessage(Message.obtain("U101", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("周六的沙龙见")), null, null, null);
        advance(0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = openMessageHome(activity);
        assertEquals("2", text(home, R.id.tv_count_pl));
        assertEquals("1", text(home, R.id.tv_count_dz));
        // An empty string here means that tv_count_tw is not visible.
        assertEquals("", text(home, R.id.tv_count_tw));
        assertEquals("3", text(home, R.id.tv_count3));
        assertEquals("欢迎加入社群", text(home, R.id.tv_remake3));
        assertEquals("新请求", text(home, R.id.tv_nf));
        assertEquals("2", text(home, R.id.seal_num));
        assertEquals("张明远", text(home, R.id.tv_name));
        // the friend list is kept for picking group members
        assertTrue(stored("FriendList").contains("李晓雯"));

        ListView list = home.findViewById(R.id.rc_list);
        // The list is scanned instead of using a fixed position, since other items may sit in it;
        // if U101 appears twice, the last match wins.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof UIConversation && "U101".equals(((UIConversation) item).getConversationTargetId())) position = i;
        }
        assertTrue("conversation listed", position >= 0);
        // A null convertView makes the adapter build a fresh row: child 0 holds the friend's name
        // and child 1 the last message.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        assertEquals("张明远", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("周六的沙龙见", ((TextView) row.getChildAt(1)).getText().toString());

        // performItemClick calls the list's click listener directly, so no layout is needed.
        list.performItemClick(row, position, position);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("U101", chat.getData().getQueryParameter("targetId"));
        // Resolving through the package manager checks that the manifest routes this chat intent
        // to Conversation1Activity.
        ResolveInfo target = activity.getPackageManager().resolveActivity(chat, 0);
        assertEquals("com.alrovan.swplus.shangbang.Conversation1Activity", target.activityInfo.name);
        Conversation1Activity opened = Robolectric.buildActivity(Conversation1Activity.class, chat).setup().get();
        // The chat title shows the friend's name and not the id U101.
        assertEquals("张明远", ((TextView) opened.findViewById(R.id.title)).getText().toString());
    }
}
