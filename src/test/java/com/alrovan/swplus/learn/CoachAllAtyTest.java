package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44: the coach list shows the server's coaches, and a row opens that coach's detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachAllAtyTest extends AppTest {

    @Test
    public void listedCoachOpensDetail() throws Exception {
        CoachAllAty activity = Robolectric.buildActivity(CoachAllAty.class, new Intent().putExtra("index", 0)).setup().get();
        awaitReplies("api-e/expert/allCoachList");
        assertTrue(Screens.shows(activity, "陈立"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        list.getChildAt(1).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoachDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("U2101", next.getStringExtra("id"));
    }
}
