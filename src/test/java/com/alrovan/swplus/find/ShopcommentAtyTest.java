/*
 * Tests ShopcommentAty, opened for goods g701 through the "id" extra. tv_tijiao opens a dialog
 * whose content holds a row with an EditText at index 0 and a send view at index 1. Sending posts
 * to commentList, after which commentsList is fetched again, a toast shows and the dialog closes.
 * The second test checks that a failed load-more of commentsList asks for the same page again.
 */
package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A comment on goods goes out from the comment box, which closes, and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class ShopcommentAtyTest extends AppTest {

    @Test
    public void commentGoesOutAndTheListReloads() throws Exception {
        ShopcommentAty activity = Robolectric.buildActivity(ShopcommentAty.class,
                new Intent().putExtra("id", "g701")).setup().get();
        awaitReplies("api-busi/goods/commentsList");
        activity.findViewById(R.id.tv_tijiao).performClick();
        advance(0);
        Dialog box = ShadowDialog.getLatestDialog();
        // The row and its children are reached by position rather than by id, so reordering the
        // dialog's layout breaks these lookups.
        ViewGroup row = (ViewGroup) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("包装很好");
        // Reset comes before sending, so last() below reads the comment request and the awaited
        // commentsList is the reload.
        BackendServer.reset();
        row.getChildAt(1).performClick();
        awaitReplies("api-busi/goods/commentList", "api-busi/goods/commentsList");
        assertEquals("包装很好", BackendServer.last("api-busi/goods/commentList").params.get("content"));
        // The goodsId sent must be the "id" extra the screen was opened with.
        assertEquals("g701", BackendServer.last("api-busi/goods/commentList").params.get("goodsId"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isShowing());
    }

    @Test
    public void loadMoreAfterAFailedOneAsksForTheSamePage() throws Exception {
        ShopcommentAty activity = Robolectric.buildActivity(ShopcommentAty.class,
                new Intent().putExtra("id", "g701")).setup().get();
        awaitReplies("api-busi/goods/commentsList");
        ListView list = activity.findViewById(R.id.listview);
        // Selecting the last row and advancing 100 ms reaches the end of the list, where a
        // load-more starts.
        list.setSelection(list.getCount() - 1);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), "api-busi/goods/commentsList", "page",
                "{\"code\":500,\"message\":\"服务繁忙\"}");
    }
}
