/*
 * Opens WorkbenchAty and checks its notice page, reached by moving view_pager to item 1 and read
 * as fragment 1 of the support fragment manager. One test checks that the num extra appears on the
 * message tab and that two notices are listed. The other scrolls to the end and lets a load-more
 * fail. It then checks that the same page is asked for again and nothing already shown is lost.
 */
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

/** The staff workbench: unread notices counted on their tab and listed. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchAtyTest extends AppTest {

    @Test
    public void noticesCountedAndListed() throws Exception {
        WorkbenchAty activity = Robolectric.buildActivity(WorkbenchAty.class, new Intent().putExtra("num", 1)).setup().get();
        // With num 1 the tab reads +1. This is checked before any notice request has replied, so
        // the count comes from the intent alone.
        assertEquals("+1", ((TextView) activity.findViewById(R.id.tv_tab_msg)).getText().toString());
        activity.view_pager.setCurrentItem(1);
        awaitReplies("api-find/info-publish/visit/findNoticeDataByUserId");
        WorkmsgFg page = (WorkmsgFg) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(2, page.recycler_view.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreOfNoticesKeepsThemAndAsksForTheSamePageAgain() throws Exception {
        WorkbenchAty activity = Robolectric.buildActivity(WorkbenchAty.class).setup().get();
        activity.view_pager.setCurrentItem(1);
        awaitReplies("api-find/info-publish/visit/findNoticeDataByUserId");
        WorkmsgFg page = (WorkmsgFg) activity.getSupportFragmentManager().getFragments().get(1);
        // Scrolling to position 1, the last of the two rows, and running 100 ms of looper time
        // brings the list to its end so that a load-more can start.
        page.recycler_view.scrollToPosition(1);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(page.refreshLayout, "api-find/info-publish/visit/findNoticeDataByUserId", "page", null);
        assertEquals(2, page.recycler_view.getAdapter().getItemCount());
    }
}
