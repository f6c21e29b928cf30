package com.alrovan.swplus.learn;

import android.content.Intent;
import com.alrovan.swplus.AppStart;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.receiver.MusicService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course page's audio lesson when the audio service is bound only after the lesson page is made. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLearnFgTest extends AppTest {

    /** The app's own bind at its start gets no service, as when the page comes up before it connects. */
    @BeforeClass
    public static void noServiceAtTheStart() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @AfterClass
    public static void unbindServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void theBarFollowsTheLessonWhenTheServiceConnectsAfterThePageIsMade() throws Exception {
        store("userId", "u9");
        store("voiceorvideoc100", false);
        MusicService.MUSIC_CURRENT_ID = "-1"; // nothing has played yet in this run of the app
        AppStart.bindServices(); // the lesson page's own bind connects, a moment after it asks
        CourseLearn1Aty activity = Robolectric.buildActivity(CourseLearn1Aty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/course/courseDetailV1");

        // the first tap gets the service, the second plays
        activity.voiceLearnFg.getView().findViewById(R.id.iv_bofang).performClick();
        activity.voiceLearnFg.getView().findViewById(R.id.iv_bofang).performClick();
        CourseLearn1AtyTest.assertTheBarFollowsThePlay(activity);
    }
}
