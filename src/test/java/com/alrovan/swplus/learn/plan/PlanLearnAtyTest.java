package com.alrovan.swplus.learn.plan;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J48: a plan's lesson shows the day's course, and its self-test opens the exam for that study day. */
@RunWith(RobolectricTestRunner.class)
public class PlanLearnAtyTest extends AppTest {

    @Test
    public void lessonLeadsToItsSelfTest() throws Exception {
        Intent intent = new Intent().putExtra("planId", "P501").putExtra("courseId", "C900").putExtra("studyId", "S76")
                .putExtra("index", "3").putExtra("isFinish", "0").putExtra("planName", "创始人管理必修课");
        PlanLearnAty activity = Robolectric.buildActivity(PlanLearnAty.class, intent).setup().get();
        awaitReplies("api-c/course/courseBroadcastPage");
        assertEquals("C900", BackendServer.last("api-c/course/courseBroadcastPage").params.get("courseId"));
        assertEquals("创始人的角色", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("自测：创始人的角色", ((TextView) activity.findViewById(R.id.tv_que_name)).getText().toString());
        activity.findViewById(R.id.ll_question).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamAty.class.getName(), next.getComponent().getClassName());
        assertEquals("S77", next.getStringExtra("studyId"));
        assertEquals("P501", next.getStringExtra("planId"));
    }
}
