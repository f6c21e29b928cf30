/*
 * Exercises Course1Detail for root course 300, first as a guest and then with a stored token and
 * userId. The stored values decide which findRootCourseDetail path is awaited, the anonymous one
 * or the signed-in one. Nested adapters are read by calling getView directly, so no layout pass is
 * needed. The second test goes on into CourseDetail and taps the like entry in its video fragment.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The legacy course detail: micro and mini courses, exercises, answers; a mini course opens its video, audio and text detail. */
@RunWith(RobolectricTestRunner.class)
public class Course1DetailTest extends AppTest {

    @Test
    public void guestSeesTheCourseGroupsAndExercises() throws Exception {
        Course1Detail activity = Robolectric.buildActivity(Course1Detail.class,
                new Intent().putExtra("id", "300").putExtra("flag", "1")).setup().get();
        awaitReplies("api-c/courses-anon/findRootCourseDetail");
        assertEquals(2, activity.list_lianxi.getAdapter().getCount());
        assertEquals(2, activity.list_wei.getAdapter().getCount());
        ListView groups = activity.list_wei1;
        assertEquals(2, groups.getAdapter().getCount());
        // getView with a null convertView inflates a fresh group row at position 1, and the inner
        // ListView of that row holds the group's mini courses.
        View group = groups.getAdapter().getView(1, null, groups);
        assertEquals("进阶篇", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        ListView mini = group.findViewById(R.id.listview);
        View row = mini.getAdapter().getView(1, null, mini);
        assertEquals("做验证", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The length is shown as unpadded hours, minutes and seconds, so eight minutes reads 0:8:0
        // and not 0:08:00.
        assertEquals("0:8:0", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aMiniCourseOpensTheCourseDetailWhoseVideoPartTakesALike() throws Exception {
        store("token", "T1");
        store("userId", "10001");
        Course1Detail activity = Robolectric.buildActivity(Course1Detail.class,
                new Intent().putExtra("id", "300").putExtra("flag", "1").putExtra("hasAccept", "1")).setup().get();
        awaitReplies("api-c/courses/findRootCourseDetail");
        View group = activity.list_wei1.getAdapter().getView(0, null, activity.list_wei1);
        ListView mini = group.findViewById(R.id.listview);
        // The inflated row is passed as the clicked view; the detail intent is read only after
        // findExercises replies.
        mini.performItemClick(mini.getAdapter().getView(0, null, mini), 0, 0);
        awaitReplies("api-c/courses/findExercises");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetail.class.getName(), detail.getComponent().getClassName());
        CourseDetail course = Robolectric.buildActivity(CourseDetail.class, detail).setup().get();
        awaitReplies("api-c/courses/findExercises");
        // ll_3 is looked up in the video fragment's own view, which exists only once setup has
        // attached that fragment.
        course.videoFg.getView().findViewById(R.id.ll_3).performClick();
        awaitReplies("api-c/courseLike/save");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
