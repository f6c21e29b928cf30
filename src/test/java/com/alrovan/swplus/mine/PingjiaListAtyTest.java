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

/** J81: the reviews of a user: their count and the list. */
@RunWith(RobolectricTestRunner.class)
public class PingjiaListAtyTest extends AppTest {

    @Test
    public void listsTheReviews() throws Exception {
        store("userId", "1001");
        PingjiaListAty activity = Robolectric.buildActivity(PingjiaListAty.class,
                new Intent().putExtra("toUserId", "1002")).setup().get();
        awaitReplies("api-u/users/myCommentList");
        assertEquals("共有2条评价", ((TextView) activity.findViewById(R.id.tv_pingjia)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
