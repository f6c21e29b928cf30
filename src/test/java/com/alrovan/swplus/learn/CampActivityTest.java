/*
 * Tests the training camp screens. On CampActivity, tapping a listed camp opens CampDetail1Aty
 * with the camp's id and stores the camp's picture URL. A refresh that fails leaves the list
 * empty, and tapping rows that were still shown must not reach into the emptied data. On
 * Camp1Activity, a list reply handled while the screen is stopped must still select the my-camps
 * tab once the screen returns.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training camps listed; a running camp the user joined opens its calendar. */
@RunWith(RobolectricTestRunner.class)
public class CampActivityTest extends AppTest {

    @Test
    public void joinedCampOpensItsCalendar() throws Exception {
        CampActivity activity = Robolectric.buildActivity(CampActivity.class, new Intent()).setup().get();
        awaitReplies("api-u/users/traincampList");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The stored traincampList reply holds three camps.
        assertEquals(3, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 1080x1920, so its rows exist for
        // findViewHolderForAdapterPosition and getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampDetail1Aty.class.getName(), next.getComponent().getClassName());
        // The first camp's id, 301, is passed on as the id extra.
        assertEquals("301", next.getStringExtra("id"));
        // The stored picture URL is baseUrl plus img/camp/ and the id plus .jpg, so for camp 301
        // it is baseUrl followed by img/camp/301.jpg.
        assertEquals(HttpUtil.baseUrl() + "img/camp/301.jpg", stored("campPicture"));
    }

    @Test
    public void aFailedRefreshLeavesNoCampToTap() throws Exception {
        CampActivity activity = Robolectric.buildActivity(CampActivity.class, new Intent()).setup().get();
        awaitReplies("api-u/users/traincampList");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // All three camps fit in the laid-out height, so there are three row views.
        assertEquals(3, list.getChildCount());
        // After the reset, only the traincampList failure is queued, so the reload started by the
        // drag fails.
        BackendServer.reset();
        BackendServer.fail("api-u/users/traincampList");
        drag(activity.findViewById(R.id.refreshLayout), 10, 400);
        awaitReplies("api-u/users/traincampList");
        // a row still shown after the failed reload must not be tapped into the emptied list
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.ll_item).performClick();
        }
        // After the failed reload, no rows remain.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void campTabsArrivingAfterTheScreenWasPutAwayShowOnReturn() throws Exception {
        // The user puts the two-tab camp screen away before its list reply is handled.
        ActivityController<Camp1Activity> controller = Robolectric.buildActivity(Camp1Activity.class, new Intent()).create().start().resume();
        // State is saved and the screen is stopped before the myTraincampList reply is handled.
        controller.pause().saveInstanceState(new Bundle()).stop();
        awaitReplies("api-u/users/myTraincampList");
        controller.restart().resume();
        advance(0);
        // the user has camps, so the second tab (my camps) is the one shown
        assertTrue(controller.get().camp2Fragment.isResumed());
        // ll_2 being disabled goes with the second tab being the one shown.
        assertFalse(controller.get().findViewById(R.id.ll_2).isEnabled());
    }
}
