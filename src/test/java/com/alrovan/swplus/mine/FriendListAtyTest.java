package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J65: my friends: the list, and a friend's profile from it. */
@RunWith(RobolectricTestRunner.class)
public class FriendListAtyTest extends AppTest {

    @Test
    public void listsMyFriendsAndOpensAProfile() throws Exception {
        FriendListAty activity = Robolectric.buildActivity(FriendListAty.class).setup().get();
        awaitReplies("api-u/user-friend/myFriendsList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("张明远", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
        first.itemView.performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomepageAty.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }
}
