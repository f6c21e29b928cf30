/*
 * Opens AllhuodongAty on the user's own orders, follows one order into HdorderDetail, then
 * switches to the all-activities tab. A second test opens a refundable order's detail and reads
 * the amount HdtkAty shows. Both lists are requested at launch, so the tab switch awaits no new
 * reply.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's activity orders (Mine → 活动, flag 1) open the order's detail, whose refund shows the price paid; the other tab lists all activities. */
@RunWith(RobolectricTestRunner.class)
public class AllhuodongAtyTest extends AppTest {

    @Test
    public void myOrdersOpenTheOrderAndAllTabListsActivities() throws Exception {
        store("userId", "11");
        AllhuodongAty activity = Robolectric.buildActivity(AllhuodongAty.class,
                new Intent().putExtra("flag", 1)).setup().get();
        awaitReplies("api-n/activity/allActivityList", "api-n/activity/myAllActivityList");
        assertEquals("11", BackendServer.last("api-n/activity/myAllActivityList").params.get("userId"));
        // With flag 1 the main recycler_view is hidden and the order list inside fl_mine is what
        // shows. That is why the order rows are looked up through fl_mine.
        assertFalse(activity.findViewById(R.id.recycler_view).isShown());
        assertTrue(Screens.shows(activity, "年终复盘分享会"));
        RecyclerView orders = activity.findViewById(R.id.fl_mine).findViewById(R.id.recycler_view);
        orders.getChildAt(0).performClick();
        advance(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HdorderDetail.class.getName(), started.getComponent().getClassName());
        // The first order row passes its order id, 70001. The detail screen built from that intent
        // loads its flow and shows the unpaid status.
        assertEquals("70001", started.getStringExtra("id"));
        HdorderDetail unpaid = Robolectric.buildActivity(HdorderDetail.class, started).setup().get();
        awaitReplies("api-n/activity/myActivityDetailFlow");
        assertEquals("待支付", unpaid.tv_ticket_status.getText().toString());

        activity.findViewById(R.id.tv_all).performClick();
        advance(0);
        assertTrue(Screens.shows(activity, "增长黑客线下工作坊"));
    }

    @Test
    public void refundShowsTheTicketPriceOnce() throws Exception {
        HdorderDetail detail = Robolectric.buildActivity(HdorderDetail.class,
                new Intent().putExtra("id", "70002")).setup().get();
        awaitReplies("api-n/activity/myActivityDetailFlow");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_tuikuan).getVisibility());
        detail.findViewById(R.id.tv_tuikuan).performClick();
        advance(0);
        HdtkAty refund = Robolectric.buildActivity(HdtkAty.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Order 70002 shows a refund button, and the refund screen is built from the intent that
        // button started. Its amount reads exactly ¥398.0: one currency sign and one decimal
        // place.
        assertEquals("¥398.0", ((TextView) refund.findViewById(R.id.tv_money)).getText().toString());
    }
}
