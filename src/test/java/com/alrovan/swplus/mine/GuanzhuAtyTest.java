/*
 * GuanzhuAty, opened with id "103" while the stored user is also 103, loads findAttentionList and
 * shows two users. A click on the second row's ll_item starts PersonHomepageAty with id "102".
 * FensiActivity gets a full first page of thirty fans and a failed next page, which must be asked
 * for again with the same page number.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The users someone follows, and a followed user's profile. */
@RunWith(RobolectricTestRunner.class)
public class GuanzhuAtyTest extends AppTest {

    @Test
    public void listsTheFollowedUsersAndOpensOne() throws Exception {
        store("userId", "103");
        GuanzhuAty activity = Robolectric.buildActivity(GuanzhuAty.class, new Intent().putExtra("id", "103")).setup().get();
        awaitReplies("api-u/users/findAttentionList");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second row, and the click goes on its ll_item rather than on the row
        // view itself.
        View second = rowAt(list, 1);
        assertEquals("李晓雯", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        second.findViewById(R.id.ll_item).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomepageAty.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
    }

    @Test
    public void aFailedLoadMoreOfFansAsksForTheSamePageAgain() throws Exception {
        String path = "api-u/users/findFollowerList";
        // Thirty rows, with fromUserId 300 to 329, give the full first page that a load-more
        // follows in these tests.
        String rows = jsonRows(30, i -> "{\"fromUserId\":\"" + (300 + i)
                + "\",\"signerName\":\"每天进步一点\",\"toCnname\":\"粉丝" + i
                + "\",\"toHeadImgUrl\":\"\",\"toNickname\":\"粉丝" + i + "\"}");
        BackendServer.reply(path, "{\"code\":200,\"msg\":\"成功\",\"attentionList\":[" + rows + "]}");
        store("userId", "103");
        FensiActivity activity = Robolectric.buildActivity(FensiActivity.class, new Intent().putExtra("id", "103")).setup().get();
        awaitReplies(path);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(30, list.getAdapter().getItemCount());

        list.scrollToPosition(29);
        advance(100);
        // The failing reply is code 500 with a message, and the repeated request is matched by its
        // "page" parameter.
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), path, "page", "{\"code\":500,\"msg\":\"服务繁忙\"}");
    }
}
