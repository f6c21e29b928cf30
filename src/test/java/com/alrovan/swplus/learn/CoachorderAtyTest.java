/*
 * Opens CoachorderAty as a user, with isUser 1 and a stored userId. It checks that the flag is
 * forwarded on allOrderList. It also checks that the first three tabs append a count from the
 * reply, while the fourth, 已完成, shows its label alone.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Coach orders: the user's orders load and the tabs count what waits, goes on and is to be rated. */
@RunWith(RobolectricTestRunner.class)
public class CoachorderAtyTest extends AppTest {

    @Test
    public void ordersLoadAndTabsShowTheirCounts() throws Exception {
        store("userId", "U3101");
        CoachorderAty activity = Robolectric.buildActivity(CoachorderAty.class,
                new Intent().putExtra("isUser", "1")).setup().get();
        awaitReplies("api-e/expert/allOrderList");
        assertEquals("1", BackendServer.last("api-e/expert/allOrderList").params.get("isUser"));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Each count is joined to its label by a single space, so a change in spacing breaks all
        // three checks.
        assertEquals("待接单 2", tabs.getTabAt(0).getText().toString());
        assertEquals("进行中 1", tabs.getTabAt(1).getText().toString());
        assertEquals("待评价 3", tabs.getTabAt(2).getText().toString());
        assertEquals("已完成", tabs.getTabAt(3).getText().toString());
    }
}
