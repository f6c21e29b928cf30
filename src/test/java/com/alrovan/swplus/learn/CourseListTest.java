/*
 * Loads CourseList from the category reply and the page reply, then taps each of its two rows. Row
 * 0 must open Course2Detail, checked by name, and row 1 must open Course1Detail, checked by id.
 * The started intent is taken after each tap, so the second read sees only the second activity.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course catalog: categories and the course list. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest extends AppTest {

    @Test
    public void eachCourseOpensTheDetailOfItsType() throws Exception {
        CourseList activity = Robolectric.buildActivity(CourseList.class).setup().get();
        awaitReplies("api-u/baseInfo-anon/course_type", "api-c/courses/findAllPage");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // A null view is passed, so only the position and the row id reach the click handling.
        list.performItemClick(null, 0, 0);
        Intent audio = shadowOf(activity).getNextStartedActivity();
        assertEquals(Course2Detail.class.getName(), audio.getComponent().getClassName());
        assertEquals("从0到1的创业认知", audio.getStringExtra("name"));
        list.performItemClick(null, 1, 1);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Course1Detail.class.getName(), video.getComponent().getClassName());
        assertEquals("302", video.getStringExtra("id"));
    }
}
