package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.panel.InputPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J41: a viewer enters the live room: his arrival and then his chat message show in the room's chat. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayAtyTest extends AppTest {

    @Test
    public void enteringAndChattingShowInTheRoom() throws Exception {
        store("rongCloudToken", "U11");
        store("rongUserId", "U11");
        store("nickname", "张伟");
        LivePlayAty activity = Robolectric.buildActivity(LivePlayAty.class, new Intent()
                .putExtra("url", "rtmp://live.example/app/703").putExtra("rongChatroomId", "chatroom703")
                .putExtra("userId", "31").putExtra("publishCnname", "周航").putExtra("count", 326)
                .putExtra("id", "703")).setup().get();
        awaitReplies("api-n/notification/liveVideoJurisdiction");
        assertTrue(Screens.shows(activity, "进入直播间"));

        activity.findViewById(R.id.btn_input).performClick();
        advance(0);
        InputPanel panel = activity.findViewById(R.id.input_panel);
        ((EditText) panel.getChildAt(0)).setText("大家好");
        panel.getChildAt(1).performClick();
        advance(0);
        ListView chat = activity.findViewById(R.id.chat_listview);
        assertEquals(2, chat.getAdapter().getCount());
        View row = chat.getAdapter().getView(1, null, chat);
        assertEquals("张伟:大家好", ((TextView) row.findViewById(R.id.msg_text)).getText().toString());
    }

    @Test
    public void aSentGiftShowsInTheGiftBar() throws Exception {
        store("rongCloudToken", "U11");
        store("rongUserId", "U11");
        store("nickname", "张伟");
        store("points", "100");
        LivePlayAty activity = Robolectric.buildActivity(LivePlayAty.class, new Intent()
                .putExtra("url", "rtmp://live.example/app/703").putExtra("rongChatroomId", "chatroom703")
                .putExtra("userId", "31").putExtra("publishCnname", "周航").putExtra("id", "703")).setup().get();
        awaitReplies("api-n/notification/liveVideoJurisdiction");
        activity.findViewById(R.id.btn_gift).performClick();
        advance(0);
        activity.findViewById(R.id.tv_live_send).performClick();
        awaitReplies("api-n/notification/liveVideoGift");
        ViewGroup giftBar = activity.findViewById(R.id.giftView);
        assertEquals(1, giftBar.getChildCount());
        assertTrue(Screens.shows(activity, "x1"));
        assertEquals("240", stored("points"));
    }
}
