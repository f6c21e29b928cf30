package com.alrovan.swplus.learn;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.AppStart;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J26: the course page loads the course and plays its lesson in the background audio service; the lesson page shows the lesson's length. */
@RunWith(RobolectricTestRunner.class)
public class CourseLearn1AtyTest extends AppTest {

    @After
    public void unbindServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void showsTheCourseAndPlaysItsLessonInTheBackground() throws Exception {
        store("userId", "u9");
        store("voiceorvideoc100", false);
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindServices();
        CourseLearn1Aty activity = Robolectric.buildActivity(CourseLearn1Aty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/course/courseDetailV1");
        assertEquals("高效沟通", activity.tv_coursename.getText().toString());

        // The first tap binds the player, the next one plays the lesson.
        View play = activity.voiceLearnFg.getView().findViewById(R.id.iv_bofang);
        play.performClick();
        advance(0);
        assertNotNull(MainApplication.getMyApplication().getMusicPlayerService());
        play.performClick();
        awaitReplies("api-c/courses/courseClickRecord");
        assertEquals("c101", BackendServer.last("api-c/courses/courseClickRecord").params.get("courseId"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("高效沟通", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("开篇：为什么要学沟通", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void lessonPageShowsTheLessonLength() throws Exception {
        LearnCourseAty activity = Robolectric.buildActivity(LearnCourseAty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/courses/findRootCourseDetailV2");
        assertEquals("10:12", ((TextView) activity.findViewById(R.id.tv_end)).getText().toString());
    }
}
