package com.alrovan.swplus.learn.plan;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J48, J49: the course tab's plan calendar opens today's lesson and self-test; a plan's lesson shows the day's course, and its self-test opens the exam for that study day. */
@RunWith(RobolectricTestRunner.class)
public class PlanLearnAtyTest extends AppTest {

    @Test
    public void courseTabShowsTodaysPlanLessonAndSelfTest() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_nav)).getChildAt(1).performClick();
        advance(0);
        awaitReplies("api-u/users/refreshUserType", "api-c/course/haveSelect", "api-c/course/selectStudyPlan");
        assertEquals("3/21", ((TextView) main.findViewById(R.id.tv_plan_time)).getText().toString());
        ListView today = main.findViewById(R.id.listview_rili);
        today.performItemClick(null, 0, 0);
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanLearnAty.class.getName(), lesson.getComponent().getClassName());
        assertEquals("C900", lesson.getStringExtra("courseId"));
        today.performItemClick(null, 1, 1);
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(ExamAty.class.getName(), test.getComponent().getClassName());
        assertEquals("S77", test.getStringExtra("studyId"));
    }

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
