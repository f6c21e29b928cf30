/*
 * Opens the reviews of user 1002. The first test checks the count line 共有2条评价 and the two rows.
 * The second serves a page of 20 reviews with a total of 40, scrolls to the last row, and checks
 * that a failed next page is asked for again.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The reviews of a user: their count and the list. */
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

    @Test
    public void aFailedLoadMoreOfReviewsAsksForTheSamePageAgain() throws Exception {
        String path = "api-u/users/myCommentList";
        // Rows carry ids 500 to 519. commentCount 40 is twice the page size, so more rows are
        // still to come after the first 20.
        String rows = jsonRows(20, i -> "{\"id\":\"" + (500 + i) + "\",\"content\":\"评价" + i
                + "\",\"nickname\":\"王五\",\"headImgUrl\":\"\",\"titleRemark\":\"\",\"tempType\":\"1\",\"useCount\":\"0\",\"useState\":\"0\"}");
        BackendServer.reply(path, "{\"code\":200,\"message\":\"操作成功\",\"commentCount\":\"40\",\"commentList\":[" + rows + "]}");
        PingjiaListAty activity = Robolectric.buildActivity(PingjiaListAty.class,
                new Intent().putExtra("toUserId", "1002")).setup().get();
        awaitReplies(path);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // rowAt(list, 0) is called only for its effect on the list, and its return value is
        // dropped, before the scroll to index 19.
        rowAt(list, 0);
        list.scrollToPosition(19);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshlayout), path, "page", null);
    }
}
