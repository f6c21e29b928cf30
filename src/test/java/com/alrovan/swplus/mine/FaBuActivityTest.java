/*
 * Tests FaBuActivity, the list of the user's own posts. It is reached through the mine tab and
 * requests info-publish/list with isMine "1". It shows each post's kind, age and text, and a
 * tapped row starts PostItemDetailActivity with the post id. A second test fills a first page of
 * thirty rows, answers the next page with an empty list and checks that the thirty rows stay.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.PostItemDetailActivity;
import com.alrovan.swplus.learn.Screens;
import com.alrovan.swplus.server.BackendServer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My posts, opened from the mine tab, lists the user's own posts by kind, and a post opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class FaBuActivityTest extends AppTest {

    @Test
    public void listsMyPostsAndOpensOne() throws Exception {
        store("userId", "1001");
        // The intent comes from a click on the mine tab's fabu entry, so this also checks that the
        // entry points to FaBuActivity.
        Intent posts = Mine3FragmentTest.openFromMineTab(R.id.fabu);
        assertEquals(FaBuActivity.class.getName(), posts.getComponent().getClassName());
        FaBuActivity activity = Robolectric.buildActivity(FaBuActivity.class, posts).setup().get();
        awaitReplies("api-find/info-publish/list");
        assertEquals("1", BackendServer.last("api-find/info-publish/list").params.get("isMine"));
        assertTrue(Screens.shows(activity, "课程讨论"));
        assertTrue(Screens.shows(activity, "1小时前"));
        assertTrue(Screens.shows(activity, "今天把商业模式画布又过了一遍"));
        RecyclerView list = activity.findViewById(R.id.recleview_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostItemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100", next.getStringExtra("id"));
    }

    @Test
    public void anEmptyNextPageKeepsThePostsShown() throws Exception {
        String path = "api-find/info-publish/list";
        JSONObject page = storedReply(path);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 30; i++) {
            // Rows are cloned from the stored reply's data, cycling with i modulo its size, and
            // given ids 100 to 129 so each is distinct. For example, with three stored rows, i = 4
            // copies row 1.
            JSONObject row = page.getJSONArray("data").getJSONObject(i % page.getJSONArray("data").size()).clone();
            row.put("id", String.valueOf(100 + i));
            rows.add(row);
        }
        page.put("data", rows);
        BackendServer.reply(path, page.toJSONString());
        FaBuActivity activity = Robolectric.buildActivity(FaBuActivity.class).setup().get();
        awaitReplies(path);
        RecyclerView list = activity.findViewById(R.id.recleview_list);
        assertEquals(30, list.getAdapter().getItemCount());

        // reset comes before the new reply, so the empty page is the one served, and last later
        // sees the load-more request with page "2".
        BackendServer.reset();
        BackendServer.reply(path, "{\"code\":200,\"message\":\"成功\",\"data\":[]}");
        list.scrollToPosition(29);
        advance(100);
        // A drag on the refresh layout while the last row is in view is what asks for the next
        // page.
        drag(activity.findViewById(R.id.refreshLayout), 1000, 100);
        awaitReplies(path);
        assertEquals("2", BackendServer.last(path).params.get("page"));
        // The count is still thirty: an empty page adds nothing and does not clear what was shown.
        assertEquals(30, list.getAdapter().getItemCount());
    }
}
