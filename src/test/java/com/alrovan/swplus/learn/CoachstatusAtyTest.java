/*
 * Follows one order from CoachDetailAty for coach 200 into CoachstatusAty and then OsaFlowAty,
 * building each screen from the intent the previous one started. No intent here is given an order
 * id, so O7102 reaches orderDetailV1 from a reply; the workshop row then passes the step count and
 * that same order id on.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.coach.OsaFlowAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A coach's page with the user's order opens that order's status, which shows its coach, and its workshop row goes on at the next OSA step. */
@RunWith(RobolectricTestRunner.class)
public class CoachstatusAtyTest extends AppTest {

    @Test
    public void orderContinuesItsWorkshop() throws Exception {
        CoachDetailAty coach = Robolectric.buildActivity(CoachDetailAty.class, new Intent().putExtra("id", "200")).setup().get();
        awaitReplies("api-e/expert/coachPage");
        // On this page tv_yuyue0 starts the status screen of an order, which is read next.
        coach.findViewById(R.id.tv_yuyue0).performClick();
        advance(0);
        CoachstatusAty activity = Robolectric.buildActivity(CoachstatusAty.class, shadowOf(coach).getNextStartedActivity()).setup().get();
        awaitReplies("api-e/expert/orderDetailV1");
        assertEquals("O7102", BackendServer.last("api-e/expert/orderDetailV1").params.get("orderId"));
        assertTrue(Screens.shows(activity, "与 周婷 教练的预约"));
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Only the first laid-out row's tv_content is tapped, so that row must be the workshop row
        // for the step check to hold.
        rows.getChildAt(0).findViewById(R.id.tv_content).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OsaFlowAty.class.getName(), next.getComponent().getClassName());
        // steps and orderId are read as strings, so getStringExtra would return null had either
        // been put as a number.
        assertEquals("6", next.getStringExtra("steps"));
        assertEquals("O7102", next.getStringExtra("orderId"));
    }
}
