/*
 * Three tests cover rating an activity and its roster. The first opens the activity list with flag
 * 1 and taps the action of the second order, which is awaiting its rating. It builds the rating
 * screen from the started intent and checks that going on without an organiser rating is refused
 * by toast. The second serves a 30-member roster, scrolls to its end and runs the shared load-more
 * failure check. The third sets the recommendation seek bar and reads the score back from the
 * first rating fragment.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order awaiting its rating opens the rating, which shows the activity, and going on without rating the organiser is refused. */
@RunWith(RobolectricTestRunner.class)
public class HuodongPingjiaAtyTest extends AppTest {

    @Test
    public void nextWithoutRatingTheOrganiserIsRefused() throws Exception {
        AllhuodongAty orders = Robolectric.buildActivity(AllhuodongAty.class, new Intent().putExtra("flag", 1)).setup().get();
        awaitReplies("api-n/activity/allActivityList", "api-n/activity/myAllActivityList");
        assertTrue(Screens.shows(orders, "待评价"));
        // The recycler is looked up inside fl_mine, so only the list in that container is used.
        RecyclerView list = orders.findViewById(R.id.fl_mine).findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition only returns a holder for a row that has been laid out;
        // the second order's tv_pay is its rate action.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_pay).performClick();
        advance(0);
        Intent rate = shadowOf(orders).getNextStartedActivity();
        // Only the order id is checked; the intent is then used as it stands to build the rating
        // screen.
        assertEquals("69950", rate.getStringExtra("orderId"));
        HuodongPingjiaAty activity = Robolectric.buildActivity(HuodongPingjiaAty.class, rate).setup().get();
        awaitReplies("api-n/activity/activityDetailForComment");
        assertEquals("年终复盘分享会", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // No rating is set before next is tapped, so the organiser rating is still missing.
        activity.findViewById(R.id.btn_next).performClick();
        advance(0);
        assertEquals("请先完成对组织的评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadMoreOfTheRosterAsksForTheSamePageAgain() throws Exception {
        String path = "api-n/activity/activityMateList";
        // jsonRows builds thirty rows, user ids 101 to 130 with numbered names.
        String rows = jsonRows(30, i -> "{\"userId\":\"" + (100 + i) + "\",\"nickname\":\"学员" + i + "\"}");
        BackendServer.reply(path, "{\"code\":200,\"message\":\"success\",\"list\":[" + rows + "]}");
        HdpjPeopleATY activity = Robolectric.buildActivity(HdpjPeopleATY.class, new Intent().putExtra("id", "3101")).setup().get();
        awaitReplies(path);
        RecyclerView roster = activity.findViewById(R.id.recycler_view);
        // Position 29 is the last of the thirty rows; the 100 ms advance lets the scroll settle
        // before the check.
        roster.scrollToPosition(29);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshlayout), path, "page", null);
    }

    @Test
    public void theChosenRecommendationScoreIsKept() throws Exception {
        // Here the rating screen is built directly, given both the activity id and the order id,
        // without going through the order list.
        HuodongPingjiaAty activity = Robolectric.buildActivity(HuodongPingjiaAty.class,
                new Intent().putExtra("id", "301").putExtra("orderId", "69950")).setup().get();
        awaitReplies("api-n/activity/activityDetailForComment");
        ((SeekBar) activity.hdpjFg1.getView().findViewById(R.id.seekBar1)).setProgress(8);
        // Progress 8 set on seekBar1 in hdpjFg1's view comes back as 8 from getRecommendNum, so no
        // offset or scale lies between bar and score.
        assertEquals(8, activity.hdpjFg1.getRecommendNum());
    }
}
