/*
 * Tests the course catalog screens. CourseList opens a different detail screen for each of its two
 * courses. CourseList1 is checked twice: an empty reply for a newly chosen type clears the rows
 * already shown, and a failed load-more is retried while the rows stay on screen.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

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
        // The type tags and the first course page must both arrive before the list is read.
        awaitReplies("api-u/baseInfo-anon/course_type", "api-c/courses/findAllPage");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 opens Course2Detail with the course name, and row 1 opens Course1Detail with id
        // "302"; the screen opened depends on each row's data, not on its position.
        list.performItemClick(null, 0, 0);
        Intent audio = shadowOf(activity).getNextStartedActivity();
        assertEquals(Course2Detail.class.getName(), audio.getComponent().getClassName());
        assertEquals("从0到1的创业认知", audio.getStringExtra("name"));
        list.performItemClick(null, 1, 1);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Course1Detail.class.getName(), video.getComponent().getClassName());
        assertEquals("302", video.getStringExtra("id"));
    }

    @Test
    public void aTypeWithNoCoursesShowsNoneOfTheCoursesBefore() throws Exception {
        CourseList1 activity = Robolectric.buildActivity(CourseList1.class).setup().get();
        awaitReplies("api-u/baseInfo-anon/course_type", "api-c/courses/findCoursePage");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        BackendServer.reset();
        // The next course page comes back with an empty data array.
        BackendServer.reply("api-c/courses/findCoursePage", "{\"code\":200,\"message\":\"操作成功\",\"data\":[]}");
        // the 融资 tag
        activity.recyclerView1.scrollToPosition(2);
        advance(100);
        rowAt(activity.recyclerView1, 2).findViewById(R.id.fr_item).performClick();
        awaitReplies("api-c/courses/findCoursePage");
        // The third tag sends type "2".
        assertEquals("2", BackendServer.last("api-c/courses/findCoursePage").params.get("type"));
        // Zero rows: the three earlier courses are cleared rather than kept next to the empty
        // result.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aFailedLoadMoreOfCoursesKeepsTheCoursesShown() throws Exception {
        CourseList1 activity = Robolectric.buildActivity(CourseList1.class).setup().get();
        awaitReplies("api-u/baseInfo-anon/course_type", "api-c/courses/findCoursePage");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // A null reply makes the load-more fail; the helper checks the same page is asked for
        // again, and the three rows must remain afterwards.
        assertFailedLoadMoreIsAskedForAgain(activity.refreshLayout, "api-c/courses/findCoursePage", "page", null);
        assertEquals(3, list.getAdapter().getCount());
    }
}
