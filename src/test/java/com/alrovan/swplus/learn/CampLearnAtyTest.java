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

/** J31: a camp in the course list opens the camp calendar; a camp day's lessons and check-in state; the check-in block opens the day's check-ins. */
@RunWith(RobolectricTestRunner.class)
public class CampLearnAtyTest extends AppTest {

    @Test
    public void dayLessonsAndCheckIn() throws Exception {
        Intent intent = new Intent().putExtra("time", "2026-12-08 00:00").putExtra("id", "301");
        CampLearnAty activity = Robolectric.buildActivity(CampLearnAty.class, intent).setup().get();
        awaitReplies("api-c/course/coachSpeakingV1", "api-find/info-publish/trainClockData", "api-u/users-anon/findByCampId");
        assertEquals("创始人的商业模型", activity.tv_coursename.getText().toString());
        assertEquals("主讲人：周明远", activity.tv_teacher.getText().toString());
        assertEquals(3, activity.smallcourse1Adapter.getData().size());
        assertEquals("今日已有 126 人完成打卡", activity.tv_daka.getText().toString());
        // a past day not checked in
        assertEquals("已过打卡期限", activity.tv_daka2.getText().toString());
        activity.tv_daka2.performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampdakaAty.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
        assertEquals("2026-12-08 00:00", next.getStringExtra("time"));
    }

    @Test
    public void campInTheCourseListOpensTheCampCalendar() throws Exception {
        CourseList1 list = Robolectric.buildActivity(CourseList1.class).setup().get();
        awaitReplies("api-c/courses/findCoursePage");
        ListView courses = list.findViewById(R.id.listview);
        courses.performItemClick(null, 2, 2);
        assertEquals(LearnCourseClass.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
