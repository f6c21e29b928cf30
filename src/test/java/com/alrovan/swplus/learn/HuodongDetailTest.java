/*
 * Opens the detail page for activity 301 and, once its detail request is answered, checks that the
 * title and a listed person appear, the shape of the time line, and the sign-up label.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An activity's detail page shows the activity and, with sign-up open, offers sign-up. */
@RunWith(RobolectricTestRunner.class)
public class HuodongDetailTest extends AppTest {

    @Test
    public void detailShowsTheActivityOpenForSignUp() throws Exception {
        HuodongDetail activity = Robolectric.buildActivity(HuodongDetail.class,
                new Intent().putExtra("id", "301")).setup().get();
        awaitReplies("api-n/activity/activityDetails");
        assertTrue(Screens.shows(activity, "创始人私董会·上海站"));
        assertTrue(Screens.shows(activity, "李明"));
        // Start and end are joined by 至 even when they fall on the same day, so a one-day activity
        // still shows both ends.
        assertEquals("2027.01.09 至 2027.01.09", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // The sign-up label is what shows that sign-up is open for this reply.
        assertEquals("点此报名", ((TextView) activity.findViewById(R.id.tv_bm)).getText().toString());
    }
}
