package com.alrovan.swplus.homemessage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CooursePlAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J67: comment notifications: the list, and a comment opened from it and marked read. */
@RunWith(RobolectricTestRunner.class)
public class MsgTzAtyTest extends AppTest {

    @Test
    public void listsCommentNoticesAndOpensOne() throws Exception {
        MsgTzAty activity = Robolectric.buildActivity(MsgTzAty.class, new Intent().putExtra("flag", 1)).setup().get();
        awaitReplies("api-find/find/messageList");
        assertEquals("评论消息", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("0", BackendServer.last("api-find/find/messageList").params.get("type"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitReplies("api-find/find/messageInfo");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CooursePlAty.class.getName(), next.getComponent().getClassName());
        assertEquals("401", next.getStringExtra("id"));
    }
}
