/*
 * Checks two coach screens against canned server replies. CoachAllAty lists coaches, and a tapped
 * row starts CoachDetailAty with that coach's id. CoachAty turns a live's start time into a
 * countdown. The countdown test builds its reply from the current clock, so the expected text
 * depends on the time that passes between building the reply and reading the row.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coach list shows the server's coaches, and a row opens that coach's detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachAllAtyTest extends AppTest {

    @Test
    public void listedCoachOpensDetail() throws Exception {
        CoachAllAty activity = Robolectric.buildActivity(CoachAllAty.class, new Intent().putExtra("index", 0)).setup().get();
        awaitReplies("api-e/expert/allCoachList");
        assertTrue(Screens.shows(activity, "陈立"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Child 1 is tapped and the intent must carry U2101, so changing the order of the reply or
        // the list's leading rows changes which id this finds.
        list.getChildAt(1).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoachDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("U2101", next.getStringExtra("id"));
    }

    @Test
    public void liveStartingWithinTheHourShowsItsCountdown() throws Exception {
        // The start is 30 minutes ahead in local time. For example, at 10:00:00 it is 10:30:00, so
        // the countdown reads 00:30:00, or 00:29:59 once a second has passed.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30 * 60_000L));
        BackendServer.reply("api-e/expert/expertList", "{\"code\":200,\"data\":[{\"id\":\"L802\",\"type\":\"1\",\"nickname\":\"周婷\","
                + "\"startTimeLabel\":\"" + start + "\",\"endTimeLabel\":\"" + start + "\",\"isOrder\":\"0\"}]}");
        CoachAty activity = Robolectric.buildActivity(CoachAty.class).setup().get();
        awaitReplies("api-e/expert/expertList");
        RecyclerView lives = activity.findViewById(R.id.recyclerView);
        // RecyclerView makes no view holders until it is measured and laid out; without these two
        // calls, findViewHolderForAdapterPosition(0) would return null.
        lives.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lives.layout(0, 0, 1080, 800);
        advance(0);
        String left = ((TextView) lives.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time)).getText().toString();
        // Both 29 and 30 minutes are accepted because seconds may tick between formatting the
        // start and reading the row; the shown text is the failure message.
        assertTrue(left, left.matches("00:(29|30):\\d\\d"));
    }
}
