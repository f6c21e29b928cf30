/*
 * The first test stores the chat identity and nickname, opens the room page for id 31 and taps
 * enter. It builds the play screen from the started intent and checks that the access request
 * names live 703, that no toast appears and that the arrival notice shows. It then sends a chat
 * line through the input panel, switches the panel to danmu, sends again, and reads the last
 * message of the chat room's history. The second test builds the play screen directly with 100
 * stored points, sends a gift and checks the gift bar and the stored points.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.message.ChatroomBarrage;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.widget.panel.InputPanel;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer enters the live room from its page: the room's access is asked for that live, his arrival and chat message show in the room, and his danmu goes to it. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayAtyTest extends AppTest {

    @Test
    public void enteringChattingAndDanmuShowInTheRoom() throws Exception {
        // Chat token, chat user id and nickname are stored before any screen is built.
        store("rongCloudToken", "U11");
        store("rongUserId", "U11");
        store("nickname", "张伟");
        // The room page is opened with id 31, yet access is later asked for 703, so the live id
        // reaches the play screen from what the room page loaded, not from this extra.
        LiveroomAty room = Robolectric.buildActivity(LiveroomAty.class, new Intent().putExtra("id", "31")).setup().get();
        awaitReplies("api-n/notification/liveVideoInfoById");
        room.findViewById(R.id.tv_enter).performClick();
        awaitReplies("api-n/notification/findIsOnLine");
        LivePlayAty activity = Robolectric.buildActivity(LivePlayAty.class, shadowOf(room).getNextStartedActivity()).setup().get();
        awaitReplies("api-n/notification/liveVideoJurisdiction");
        assertEquals("703", BackendServer.last("api-n/notification/liveVideoJurisdiction").params.get("liveId"));
        // A null latest toast means nothing was toasted while entering the room.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.shows(activity, "进入直播间"));

        activity.findViewById(R.id.btn_input).performClick();
        advance(0);
        // The panel is reached by position: child 0 is the text field and child 1 the send button.
        InputPanel panel = activity.findViewById(R.id.input_panel);
        ((EditText) panel.getChildAt(0)).setText("大家好");
        panel.getChildAt(1).performClick();
        advance(0);
        ListView chat = activity.findViewById(R.id.chat_listview);
        // Two rows: the arrival notice, then the sent line at position 1.
        assertEquals(2, chat.getAdapter().getCount());
        View row = chat.getAdapter().getView(1, null, chat);
        // A chat row is the stored nickname, a colon and the text, with no space between them.
        assertEquals("张伟:大家好", ((TextView) row.findViewById(R.id.msg_text)).getText().toString());

        activity.findViewById(R.id.btn_barrage).performClick();
        advance(0);
        // The changed hint is how the test knows the same panel now sends danmu.
        assertEquals("发个弹幕吧", ((EditText) panel.getChildAt(0)).getHint().toString());
        ((EditText) panel.getChildAt(0)).setText("加油");
        panel.getChildAt(1).performClick();
        advance(0);
        // The danmu is read back from the history of chatroom703, the room passed on from the room
        // page; the newest message is taken as the last in the list.
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, "chatroom703");
        assertEquals("加油", ((ChatroomBarrage) sent.get(sent.size() - 1).getContent()).getContent());
    }

    @Test
    public void aSentGiftShowsInTheGiftBar() throws Exception {
        store("rongCloudToken", "U11");
        store("rongUserId", "U11");
        store("nickname", "张伟");
        // Points start at 100 and 240 is checked afterwards, a larger figure, so the stored value
        // is overwritten after the gift rather than lowered locally.
        store("points", "100");
        LivePlayAty activity = Robolectric.buildActivity(LivePlayAty.class, new Intent()
                .putExtra("url", "rtmp://live.example/app/703").putExtra("rongChatroomId", "chatroom703")
                .putExtra("userId", "31").putExtra("publishCnname", "周航").putExtra("id", "703")).setup().get();
        awaitReplies("api-n/notification/liveVideoJurisdiction");
        activity.findViewById(R.id.btn_gift).performClick();
        advance(0);
        // The send tap follows opening the gift panel with nothing chosen in between.
        activity.findViewById(R.id.tv_live_send).performClick();
        awaitReplies("api-n/notification/liveVideoGift");
        ViewGroup giftBar = activity.findViewById(R.id.giftView);
        // One child in the gift bar together with the x1 label shows a single gift, sent once.
        assertEquals(1, giftBar.getChildCount());
        assertTrue(Screens.shows(activity, "x1"));
        assertEquals("240", stored("points"));
    }
}
