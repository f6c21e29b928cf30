/*
 * Checks two screens reached from the mine area. The favourites test follows the intent produced
 * by the mine tab's shoucang entry and starts ShouCangActivity with it. It then counts the adapter
 * rows once api-c/course/myObjectStore has replied. The history test waits for
 * api-c/course/courseRecordList and clicks rows to see which screen each one starts.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.LearnClassDetail;
import com.alrovan.swplus.learn.Screens;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favourites, opened from the mine tab, list the stored courses; the play history opens a camp day or a course. */
@RunWith(RobolectricTestRunner.class)
public class ShouCangActivityTest extends AppTest {

    @Test
    public void favouritesListed() throws Exception {
        // Mine3FragmentTest.openFromMineTab returns the intent the tab started, so launching that
        // very intent keeps the extras the tab put on it.
        Intent favourites = Mine3FragmentTest.openFromMineTab(R.id.shoucang);
        assertEquals(ShouCangActivity.class.getName(), favourites.getComponent().getClassName());
        ShouCangActivity activity = Robolectric.buildActivity(ShouCangActivity.class, favourites).setup().get();
        awaitReplies("api-c/course/myObjectStore");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void playHistoryOpensACampDayOrACourse() throws Exception {
        PlayrecordActivity activity = Robolectric.buildActivity(PlayrecordActivity.class, new Intent()).setup().get();
        awaitReplies("api-c/course/courseRecordList");
        assertTrue(Screens.shows(activity, "12月13日"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // In this history, the row at position 2 is a camp entry and the row at position 1 is a
        // course entry. The assertions depend on that order: the camp intent must carry id 301 and
        // the day string 2026-12-13, and the course intent must carry id 881.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item).performClick();
        Intent camp = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnClassDetail.class.getName(), camp.getComponent().getClassName());
        assertEquals("301", camp.getStringExtra("id"));
        assertEquals("2026-12-13", camp.getStringExtra("time"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseLearn1Aty.class.getName(), course.getComponent().getClassName());
        assertEquals("881", course.getStringExtra("id"));
    }
}
