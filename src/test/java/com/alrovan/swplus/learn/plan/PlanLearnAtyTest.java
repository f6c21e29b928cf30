/*
 * Tests the study plan from three entry points. The first is the course tab of MainActivity, with
 * its list of today's lesson and self-test and its week calendar. The second is the same tab when
 * the daily dialog was already shown today. The third is PlanLearnAty opened directly with a
 * plan's extras. The calendar is driven with raw touch events through fling and tap, because its
 * week strip responds to gestures rather than clicks.
 */
package com.alrovan.swplus.learn.plan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The course tab's plan calendar opens today's lesson and self-test, and a tapped day's lesson; a plan's lesson shows the day's course, and its self-test opens the exam for that study day. */
@RunWith(RobolectricTestRunner.class)
public class PlanLearnAtyTest extends AppTest {

    @Test
    public void courseTabShowsTodaysPlanLessonAndSelfTest() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_nav)).getChildAt(1).performClick();
        // The tab's requests are made only after the switch, so the wait for the three endpoints
        // comes after advance(0).
        advance(0);
        awaitReplies("api-u/users/refreshUserType", "api-c/course/haveSelect", "api-c/course/selectStudyPlan");
        assertEquals("3/21", ((TextView) main.findViewById(R.id.tv_plan_time)).getText().toString());
        ListView today = main.findViewById(R.id.listview_rili);
        // Row 0 of the list is the lesson and row 1 is the self-test; the position decides which
        // screen a click starts, PlanLearnAty for 0 and ExamAty for 1.
        View selfTest = today.getChildAt(1);
        assertEquals("未完成", ((TextView) selfTest.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.VISIBLE, selfTest.findViewById(R.id.pb).getVisibility());
        // A null view is enough here because the item click is dispatched by position.
        today.performItemClick(null, 0, 0);
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanLearnAty.class.getName(), lesson.getComponent().getClassName());
        assertEquals("C900", lesson.getStringExtra("courseId"));
        today.performItemClick(null, 1, 1);
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(ExamAty.class.getName(), test.getComponent().getClassName());
        assertEquals("S77", test.getStringExtra("studyId"));

        // The calendar (a week strip, drawn as on screen) turns back two weeks to the plan's first
        // week; a tap on its second day shows that day's lesson, finished.
        ViewGroup calendar = main.findViewById(R.id.calendarView);
        View week = calendar.getChildAt(1);
        // Drawing into an off-screen bitmap runs the strip's onDraw as a real frame would, before
        // any gesture is sent to it.
        week.draw(new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888)));
        fling(week);
        fling(week);
        // The x value is 3/7 of the width plus 1/14, the middle of the column at index 3 of seven
        // equal columns; for a 700 px wide strip that is 300 + 50 = 350, inside the 300 to 400
        // column.
        tap(week, 3 * week.getWidth() / 7 + week.getWidth() / 14);
        // After the tap, row 0 holds that day's lesson, so its click starts course C899 instead of
        // today's C900.
        assertEquals("已完成 720分钟/720分钟", ((TextView) today.getChildAt(0).findViewById(R.id.tv_tip)).getText().toString());
        today.performItemClick(null, 0, 0);
        assertEquals("C899", shadowOf(main).getNextStartedActivity().getStringExtra("courseId"));
    }

    @Test
    public void dailyDialogShowsOncePerDayThenTheHalfDoneReminder() throws Exception {
        // The key holds today's date in the yyyy-MM-dd pattern and is written before the activity
        // starts, so the screen reads it during setup.
        store("planData", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_nav)).getChildAt(1).performClick();
        advance(0);
        awaitReplies("api-u/users/refreshUserType", "api-c/course/haveSelect", "api-c/course/selectStudyPlan");
        // today's day is half done and the daily dialog was shown earlier today
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_num));
    }

    /**
     * Sends a down at x 10, a move to 200 and an up at 400 within 20 ms. That is a fast 390 px
     * swipe to the right with 4 px of vertical drift, which the strip treats as turning back one
     * week.
     */
    private static void fling(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 12, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 400, 14, 0));
        advance(0);
    }

    /**
     * A down and an up at the same point 50 ms apart with no move in between, so the gesture is a
     * tap rather than a swipe.
     */
    private static void tap(View view, int x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        advance(0);
    }

    @Test
    public void lessonLeadsToItsSelfTest() throws Exception {
        // The extras pass studyId S76, yet the exam must open with S77, so the self-test's study
        // id comes from the courseBroadcastPage reply and not from the extras.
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
