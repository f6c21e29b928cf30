/*
 * Opens AtychatAty, whose home data fills a headline notice and a two-row list. It follows the
 * headline into GonggaoDetail and the all link into GonggaoList. GonggaoList is then checked on
 * its own: its rows open their notices, and a failed load-more leaves the rows as they were.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.widget.ListView;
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

/** Notices and announcements. */
@RunWith(RobolectricTestRunner.class)
public class AtychatAtyTest extends AppTest {

    @Test
    public void homeNoticeOpensItsDetailAndTheListOpensEachNotice() throws Exception {
        AtychatAty activity = Robolectric.buildActivity(AtychatAty.class).setup().get();
        awaitReplies("api-n/noticeAndActivity/findHomeData");
        assertEquals("年度大会报名开启", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        // The headline's content view opens GonggaoDetail with the headline notice's id, 1901.
        activity.tv_content.performClick();
        advance(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GonggaoDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1901", detail.getStringExtra("id"));
        activity.findViewById(R.id.ll_all).performClick();
        advance(0);
        assertEquals(GonggaoList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        GonggaoList list = Robolectric.buildActivity(GonggaoList.class).setup().get();
        awaitReplies("api-n/noticeAndActivity/findNoticeList");
        ListView listView = list.findViewById(R.id.listview);
        assertEquals(2, listView.getAdapter().getCount());
        // Calling getView with no convert view builds the second row straight from the adapter, so
        // no layout pass is needed to read its title.
        TextView rowTitle = listView.getAdapter().getView(1, null, listView).findViewById(R.id.tv_title);
        assertEquals("春节服务安排", rowTitle.getText().toString());
        // performItemClick at position 1 goes through the list's item click listener and opens the
        // second notice, id 1902.
        listView.performItemClick(null, 1, 1);
        assertEquals("1902", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheNoticesShown() throws Exception {
        GonggaoList list = Robolectric.buildActivity(GonggaoList.class).setup().get();
        awaitReplies("api-n/noticeAndActivity/findNoticeList");
        ListView listView = list.findViewById(R.id.listview);
        assertEquals(2, listView.getAdapter().getCount());

        BackendServer.reset();
        BackendServer.fail("api-n/noticeAndActivity/findNoticeList");
        // Selecting the last row and advancing the clock puts the list at its end before the drag.
        // The failed page-2 request must then leave both rows in place.
        listView.setSelection(listView.getCount() - 1);
        advance(100);
        drag(list.findViewById(R.id.refreshLayout), 1000, 100);
        awaitReplies("api-n/noticeAndActivity/findNoticeList");
        assertEquals("2", BackendServer.last("api-n/noticeAndActivity/findNoticeList").params.get("page"));
        assertEquals(2, listView.getAdapter().getCount());
    }
}
