package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.content.pm.ResolveInfo;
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

/** J62: the messages tab's first page lists the conversations, and a tap opens the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest extends AppTest {

    @Test
    public void listsTheConversationAndOpensItsChat() {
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
        RongIM.getInstance().sendMessage(Message.obtain("U101", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("周六的沙龙见")), null, null, null);
        advance(0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(3).performClick();
        advance(0);

        ListView list = activity.findViewById(R.id.rc_list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("U101".equals(((UIConversation) list.getAdapter().getItem(i)).getConversationTargetId())) position = i;
        }
        assertTrue("conversation listed", position >= 0);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        assertEquals("周六的沙龙见", ((TextView) row.getChildAt(1)).getText().toString());

        list.performItemClick(row, position, position);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("rong://com.alrovan.swplus/conversation/private?targetId=U101", chat.getData().toString());
        ResolveInfo target = activity.getPackageManager().resolveActivity(chat, 0);
        assertEquals("com.alrovan.swplus.shangbang.Conversation1Activity", target.activityInfo.name);
    }
}
