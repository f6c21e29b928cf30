package com.alrovan.swplus.learn;

import android.content.Intent;

import com.alrovan.swplus.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J26: the course player page loads the course and its lessons, and opens the mind map. */
@RunWith(RobolectricTestRunner.class)
public class CourseLearn1AtyTest extends AppTest {

    @Test
    public void showsTheCourseAndOpensItsMindMap() throws Exception {
        store("userId", "u9");
        CourseLearn1Aty activity = Robolectric.buildActivity(CourseLearn1Aty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/course/courseDetailV1");
        assertEquals("高效沟通", activity.tv_coursename.getText().toString());
        activity.tv_dt.performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDtAty.class.getName(), next.getComponent().getClassName());
        assertEquals("https://img.example/mind/c100.png", next.getStringExtra("mindImg"));
    }
}
