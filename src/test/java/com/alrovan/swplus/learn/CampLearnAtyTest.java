/*
 * Robolectric tests of the camp learning screens. Each test seeds or edits canned BackendServer
 * replies, builds an activity from intent extras, and waits on the named backend paths. It then
 * checks the widgets, the parameters of the requests sent and the intents started. The camp is
 * always "301", and where a day is given it is "2026-12-08". The helper
 * searchOneFullPageAndScrollToItsEnd serves a 20-row search page made by repeating two stored
 * rows, resets the server and scrolls to the list's end. The two search tests call it and then
 * pull for the next page.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A camp in the course list opens the camp calendar, today's lessons and tasks with its check-in; a camp day's lessons and check-in state; the check-in block opens the day's check-ins; a search's next page of check-ins adds to the first, and a failed one is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class CampLearnAtyTest extends AppTest {

    @Test
    public void dayLessonsAndCheckIn() throws Exception {
        // Camp 301 on a day before today, so the check-in block shows the past-deadline text
        // asserted below.
        Intent intent = new Intent().putExtra("time", "2026-12-08").putExtra("id", "301");
        CampLearnAty activity = Robolectric.buildActivity(CampLearnAty.class, intent).setup().get();
        // All three replies must arrive first: the lesson names and count come from the first
        // path, and the check-in count text comes from the others.
        awaitReplies("api-c/course/coachSpeakingV1", "api-find/info-publish/trainClockData", "api-u/users-anon/findByCampId");
        assertEquals("创始人的商业模型", activity.tv_coursename.getText().toString());
        assertEquals("主讲人：周明远", activity.tv_teacher.getText().toString());
        // The day's stored reply carries three lessons, and the adapter lists each one.
        assertEquals(3, activity.smallcourse1Adapter.getData().size());
        assertEquals("今日已有 126 人完成打卡", activity.tv_daka.getText().toString());
        // a past day not checked in
        assertEquals("已过打卡期限", activity.tv_daka2.getText().toString());
        // Even past its deadline the block stays clickable; the click opens the day's check-in
        // list with the id and time unchanged.
        activity.tv_daka2.performClick();
        // Runs the main looper's pending work so the started intent is recorded before it is read.
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampdakaAty.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
        assertEquals("2026-12-08", next.getStringExtra("time"));
    }

    @Test
    public void theVideoSetsUpTheDayLessonOpenedAfterOneWithoutVideo() throws Exception {
        JSONObject day = storedReply("api-c/course/coachSpeakingV1");
        // Blanks the video URL of the second lesson only (index 1); the first and third keep
        // theirs.
        day.getJSONArray("courseList").getJSONObject(1).put("videoUrl", "");
        BackendServer.reply("api-c/course/coachSpeakingV1", day.toJSONString());
        // The key joins camp id, "coursePos" and date: "301" + "coursePos" + "2026-12-08". The
        // value 2 is the third lesson, so the expected "第3讲" title shows that the empty video at
        // index 1 does not shift which lesson is set up.
        SharedPreferencesUtils.commitInt("301coursePos2026-12-08", 2); // the lesson the app opens at, as it stores it
        Intent intent = new Intent().putExtra("time", "2026-12-08").putExtra("id", "301");
        CampLearnAty activity = Robolectric.buildActivity(CampLearnAty.class, intent).setup().get();
        awaitReplies("api-c/course/coachSpeakingV1");
        assertEquals("价值主张设计#第3讲", activity.videoLearnFg.video_view.getTitleTextView().getText().toString());
    }

    @Test
    public void campInTheCourseListOpensTheDayLessonsAndCheckIn() throws Exception {
        CourseList1 list = Robolectric.buildActivity(CourseList1.class).setup().get();
        awaitReplies("api-c/courses/findCoursePage");
        ListView courses = list.findViewById(R.id.listview);
        // Row and id 2, the third row of the course page reply, is the camp entry; tapping it must
        // open the camp calendar rather than a plain course.
        courses.performItemClick(null, 2, 2);
        Intent camp = shadowOf(list).getNextStartedActivity();
        assertEquals(LearnCourseClass.class.getName(), camp.getComponent().getClassName());
        LearnCourseClass calendar = Robolectric.buildActivity(LearnCourseClass.class, camp).setup().get();
        awaitReplies("api-c/course/courseAllType");
        // the calendar opens on today: its lessons, then its tasks with today's check-in button
        calendar.tv_learn.performClick();
        advance(0);
        Intent day = shadowOf(calendar).getNextStartedActivity();
        assertEquals(LearnClassDetail.class.getName(), day.getComponent().getClassName());
        LearnClassDetail detail = Robolectric.buildActivity(LearnClassDetail.class, day).setup().get();
        awaitReplies("api-c/course/coachSpeakingV1");
        // The camp id reaches the lesson request after passing from the list through the calendar
        // and the detail intent.
        assertEquals("301", BackendServer.last("api-c/course/coachSpeakingV1").params.get("campId"));
        assertEquals(3, detail.learnClassFg.smallcourse1Adapter.getData().size());
        // tv_2 switches to the tasks tab, which makes the three requests awaited next.
        detail.findViewById(R.id.tv_2).performClick();
        advance(0);
        awaitReplies("api-c/course/courseClockIn", "api-u/users-anon/findByCampId", "api-find/infoPublish/allClockInList");
        assertEquals("301", BackendServer.last("api-c/course/courseClockIn").params.get("campId"));
        assertEquals(3, detail.taskFg.zuoyeAdapter.getCount());
        assertEquals(View.VISIBLE, detail.taskFg.tv_learn.getVisibility());
        detail.taskFg.tv_learn.performClick();
        advance(0);
        Intent post = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendpostAty.class.getName(), post.getComponent().getClassName());
        // The post screen gets "16" as its id, a value taken from the canned task replies.
        assertEquals("16", post.getStringExtra("id"));
    }

    @Test
    public void aDayOfAnotherMonthShowsNoEntryOfThisMonthsList() throws Exception {
        // this month's list, one rest day a day
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Builds one row per day of the current month, each with courseType "0". The lambda moves
        // the shared calendar to day i + 1, so for a 31-day month the rows run from day 1 to day
        // 31. Only the day changes, so each timestamp keeps the current time of day.
        BackendServer.reply("api-c/course/courseAllType", "{\"code\":200,\"message\":\"success\",\"list\":["
                + jsonRows(day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH), i -> {
                    day.set(java.util.Calendar.DAY_OF_MONTH, i + 1);
                    return "{\"courseTimeStamp\":" + day.getTimeInMillis() + ",\"courseType\":\"0\",\"params\":{}}";
                }) + "]}");
        LearnCourseClass calendar = Robolectric.buildActivity(LearnCourseClass.class, new Intent().putExtra("id", "301")).setup().get();
        awaitReplies("api-c/course/courseAllType");
        // Today is among the rows, so the rest block shows before the month is flung.
        assertEquals(View.VISIBLE, calendar.ll_xiu.getVisibility());
        // a finger flings the month back: the first day of last month is selected
        View month = ((ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // Down at x 10, a move to 200, then up at 400 within 20 ms; y drifts only 4 px, so the
        // gesture is a fast rightward swipe back to last month.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 12, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 400, 14, 0));
        advance(0);
        // The newly selected first day of last month has no row in this month's list, so neither
        // the rest block nor the lesson block may show.
        assertEquals(View.GONE, calendar.ll_xiu.getVisibility());
        assertEquals(View.GONE, calendar.ll_xue.getVisibility());
    }

    @Test
    public void searchedCheckInsKeepTheirFirstPageWhenMoreLoad() throws Exception {
        TaskSearchAty activity = searchOneFullPageAndScrollToItsEnd();
        // Drags the refresh layout up from y 1000 to 100 at the list's end, asking for the next
        // page.
        drag(activity.findViewById(R.id.refreshLayout), 1000, 100);
        awaitReplies("api-find/infoPublish/searchClockInList");
        // Page 2 follows the page 1 shown by the search.
        assertEquals("2", BackendServer.last("api-find/infoPublish/searchClockInList").params.get("page"));
        // 22 is the 20 rows of the first page plus 2 more from the second, so the first page is
        // kept and the new rows are appended.
        assertEquals(22, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aFailedLoadMoreOfSearchedCheckInsAsksForTheSamePageAgain() throws Exception {
        TaskSearchAty activity = searchOneFullPageAndScrollToItsEnd();
        View refreshLayout = activity.findViewById(R.id.refreshLayout);
        String path = "api-find/infoPublish/searchClockInList";
        // First fails with a 500 body, then again with null, and checks each time that the same
        // page is requested again.
        assertFailedLoadMoreIsAskedForAgain(refreshLayout, path, "page", "{\"code\":500,\"message\":\"服务繁忙\"}");
        assertFailedLoadMoreIsAskedForAgain(refreshLayout, path, "page", null);
    }

    /** Searches 打卡 in camp 301, answered by a full page of 20 check-ins, and scrolls the list to its very end. */
    private TaskSearchAty searchOneFullPageAndScrollToItsEnd() throws Exception {
        // The stored search reply gives two rows; they are cloned in turn to fill a full page.
        JSONObject page = storedReply("api-find/infoPublish/searchClockInList");
        JSONArray two = page.getJSONArray("list");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 20; i++) {
            JSONObject row = two.getJSONObject(i % 2).clone();
            // "6" + i gives ids "60" to "619", so each of the 20 rows has its own id.
            row.put("id", "6" + i);
            rows.add(row);
        }
        page.put("list", rows);
        BackendServer.reply("api-find/infoPublish/searchClockInList", page.toJSONString());
        Intent intent = new Intent().putExtra("time", "2026-12-08").putExtra("id", "301");
        TaskSearchAty activity = Robolectric.buildActivity(TaskSearchAty.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("打卡");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-find/infoPublish/searchClockInList");
        ListView list = activity.findViewById(R.id.listview);
        // Exactly 20 rows are shown, one full page.
        assertEquals(20, list.getAdapter().getCount());

        // Reset once the first page is in, so the later checks see only the load-more requests.
        BackendServer.reset();
        // Jumps to the last row first, then scrolls on.
        list.setSelection(list.getCount() - 1);
        advance(100);
        // the check-ins are tall, so the finger scrolls on to the list's very end
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
            advance(10);
        }
        return activity;
    }
}
