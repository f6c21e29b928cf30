package com.alrovan.swplus.learn;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.AppStart;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.widget.FloatPlayerView;
import com.alrovan.swplus.widget.floatwindow.FloatWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course page loads the course and plays its lesson in the background audio service; the lesson page shows the lesson's length. */
@RunWith(RobolectricTestRunner.class)
public class CourseLearn1AtyTest extends AppTest {

    /** Set before each test's app is made, so the app's own bind at its start is connected. */
    @BeforeClass
    public static void bindServicesFromTheStart() {
        AppStart.bindServices();
    }

    @AfterClass
    public static void unbindServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void showsTheCourseAndPlaysItsLessonInTheBackground() throws Exception {
        store("userId", "u9");
        store("voiceorvideoc100", false);
        Application app = RuntimeEnvironment.getApplication();
        advance(0); // the app's bind at its start connects
        CourseLearn1Aty activity = Robolectric.buildActivity(CourseLearn1Aty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/course/courseDetailV1");
        assertEquals("高效沟通", activity.tv_coursename.getText().toString());

        // The app bound the player at its start, so the first tap plays and the bar follows it.
        activity.voiceLearnFg.getView().findViewById(R.id.iv_bofang).performClick();
        assertTheBarFollowsThePlay(activity);
        assertEquals("c101", BackendServer.last("api-c/courses/courseClickRecord").params.get("courseId"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("高效沟通", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("开篇：为什么要学沟通", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theVideoSetsUpTheFreeLessonOpenedAfterOneNotFree() throws Exception {
        CourseLearn1Aty activity = openAtAFreeLessonAfterOneNotFree();
        // a user who is no member has the free lessons only in the video's list
        assertEquals("倾听的三个层次#第一讲", activity.videoLearnFg.video_view.getTitleTextView().getText().toString());
    }

    @Test
    public void theSmallWindowPlaysTheFreeLessonOpenedAfterOneNotFree() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        CourseLearn1Aty activity = openAtAFreeLessonAfterOneNotFree();
        ArrayList<View> button = new ArrayList<>();
        activity.videoLearnFg.video_view.findViewsWithText(button, "小窗", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        advance(0);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        FloatPlayerView window = (FloatPlayerView) windows.get(windows.size() - 1);
        String title = ((GSYVideoControlView) window.getChildAt(0)).getTitleTextView().getText().toString();
        // closed as its 关闭 does
        GSYVideoManager.instance().releaseMediaPlayer();
        FloatWindow.destroy();
        assertEquals("倾听的三个层次#第一讲", title);
    }

    @Test
    public void lessonPageShowsTheLessonLengthAndPlaysItsAudio() throws Exception {
        LearnCourseAty activity = Robolectric.buildActivity(LearnCourseAty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/courses/findRootCourseDetailV2");
        assertEquals("10:12", ((TextView) activity.findViewById(R.id.tv_end)).getText().toString());

        // Audio mode: the lesson plays and the bar follows it.
        activity.findViewById(R.id.voice_icon).performClick();
        advance(0);
        activity.findViewById(R.id.iv_bofang).performClick();
        awaitReplies("api-c/courses/courseClickRecord");
        advance(3000);
        assertTrue(((SeekBar) activity.findViewById(R.id.seekBar)).getProgress() > 0);
    }

    @Test
    public void aLessonAfterOneWithoutAudioPlaysItsOwnAudio() throws Exception {
        String lesson = "{\"id\":\"%s\",\"courseName\":\"%s\",\"isFree\":\"1\",\"length\":612,\"likeCount\":\"3\",\"audioUrl\":\"%s\",\"videoUrl\":\"\"}";
        BackendServer.reply("api-c/courses/findRootCourseDetailV2", "{\"code\":200,\"message\":\"success\",\"data\":{\"mainCourse\":{\"courseName\":\"高效沟通\",\"isPay\":1},\"microCourseList\":["
                + String.format(lesson, "c101", "开篇", "") + ","
                + String.format(lesson, "c102", "倾听", "https://media.example/audio/c102.mp3") + ","
                + String.format(lesson, "c103", "表达", "https://media.example/audio/c103.mp3") + "]}}");
        SharedPreferencesUtils.commitInt("coursePosc100", 1); // the lesson the app opens at, as it stores it
        LearnCourseAty activity = Robolectric.buildActivity(LearnCourseAty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/courses/findRootCourseDetailV2");
        activity.findViewById(R.id.iv_bofang).performClick();
        advance(3000);
        assertEquals("https://media.example/audio/c102.mp3", stored("voiceCurrent"));
    }

    /** Opens the course at its second lesson, which is free, while its first is not. */
    private CourseLearn1Aty openAtAFreeLessonAfterOneNotFree() throws Exception {
        JSONObject course = storedReply("api-c/course/courseDetailV1");
        course.getJSONArray("childCourseList").getJSONObject(0).put("isFree", "0");
        course.getJSONArray("childCourseList").getJSONObject(1).put("isFree", "1");
        BackendServer.reply("api-c/course/courseDetailV1", course.toJSONString());
        SharedPreferencesUtils.commitInt("coursePosc100", 1); // the lesson the app opens at, as it stores it
        CourseLearn1Aty activity = Robolectric.buildActivity(CourseLearn1Aty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/course/courseDetailV1");
        return activity;
    }

    /** Waits until the lesson page's bar moves; the service reports the position each second on its own timer. */
    static void assertTheBarFollowsThePlay(CourseLearn1Aty activity) throws Exception {
        awaitReplies("api-c/courses/courseClickRecord");
        advance(3000);
        SeekBar bar = activity.voiceLearnFg.getView().findViewById(R.id.seekBar);
        for (long end = System.currentTimeMillis() + 10_000; bar.getProgress() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            advance(0);
        }
        assertTrue(bar.getProgress() > 0);
    }
}
