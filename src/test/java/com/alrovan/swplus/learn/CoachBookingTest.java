/*
 * Walks the booking path across four screens: the fourth tab of PersonHomepageAty, CoachDetailAty,
 * CoachstatusAty and its dialogs. Each screen is built by hand from the intent the previous one
 * started, since Robolectric only records a started activity and does not start it. The stored
 * userId decides whose page it is, so coach id U2101 can be booked by U1001 and is refused to
 * U2101. withText finds views in dialogs that have no ids to look them up by. Other tests check
 * that an anonymous comment hides its company row and that a failed coachPage load leaves booking
 * inert.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.PersonHpFg4;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a coach's homepage, its 提问咨询 tab's 预约 entry opens the coach's page, whose booking sends the order and shows it, waiting for the coach; one's own page can't be booked. */
@RunWith(RobolectricTestRunner.class)
public class CoachBookingTest extends AppTest {

    /**
     * Builds the detail for U2101 and returns only after its coachPage reply, so callers act on a
     * loaded page.
     */
    private static CoachDetailAty openCoach() throws InterruptedException {
        CoachDetailAty activity = Robolectric.buildActivity(CoachDetailAty.class, new Intent().putExtra("id", "U2101")).setup().get();
        awaitReplies("api-e/expert/coachPage");
        return activity;
    }

    /**
     * Searches depth-first from view for the first TextView whose text equals text exactly, and
     * returns null when none matches. EditText is a TextView, so an empty string finds the first
     * empty input; that is how the question box is found below.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bookingSendsTheOrderAndShowsIt() throws Exception {
        store("userId", "U1001");
        PersonHomepageAty home = Robolectric.buildActivity(PersonHomepageAty.class, new Intent().putExtra("id", "U2101")).setup().get();
        awaitReplies("api-u/users/personalPageV2");
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(3).select();
        awaitReplies("api-u/users/questionList");
        // The 预约 entry is the last row of the tab's list: scroll to it, as a user would.
        View tab = null;
        // The tab's fragment is picked by type among the attached fragments; if none is a
        // PersonHpFg4, tab stays null and the next line throws.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof PersonHpFg4) tab = page.getView();
        }
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        TextView yuyue = home.findViewById(R.id.tv_jl_yuyue);
        // isShown alone would pass for a view that was never laid out; the height check proves the
        // scroll really brought the row into place.
        assertTrue(yuyue.isShown() && yuyue.getHeight() > 0);
        assertEquals("立即去预约", yuyue.getText().toString());
        yuyue.performClick();
        advance(0);
        CoachDetailAty detail = Robolectric.buildActivity(CoachDetailAty.class, shadowOf(home).getNextStartedActivity()).setup().get();
        awaitReplies("api-e/expert/coachPage");
        assertEquals("U2101", BackendServer.last("api-e/expert/coachPage").params.get("toUserId"));
        // tv_yuyue1 starts the booking whose itemType and itemPrice are checked below as strings.
        detail.findViewById(R.id.tv_yuyue1).performClick();
        advance(0);
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(CoachstatusAty.class.getName(), booking.getComponent().getClassName());
        assertEquals("1", booking.getStringExtra("itemType"));
        assertEquals("600", booking.getStringExtra("itemPrice"));

        CoachstatusAty status = Robolectric.buildActivity(CoachstatusAty.class, booking).setup().get();
        awaitReplies("api-e/expert/orderDetailV1");
        assertEquals("预约项目：一对一沟通", ((TextView) status.findViewById(R.id.tv_job)).getText().toString());
        assertEquals("提交预约", ((TextView) status.findViewById(R.id.tv_btn)).getText().toString());
        status.findViewById(R.id.tv_btn).performClick();
        advance(0);
        // The 提交预约 tap opens a question dialog, whose views are matched by text through its decor
        // view.
        Dialog question = ShadowDialog.getLatestDialog();
        View column = question.getWindow().getDecorView();
        assertNotNull(withText(column, "陈立  一对一沟通  ¥600"));
        EditText et = (EditText) withText(column, "");
        et.setText("怎么搭早期团队？");
        // 提交 opens a second, confirming dialog, and its btn1 must be pressed before sendOrder is
        // sent.
        withText(column, "提交").performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        advance(0);
        awaitReplies("api-e/expert/sendOrder");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After sending, the status screen loads the new order; this loop waits at most 100 rounds
        // until the last orderDetailV1 request carries O3101, then the assert fails if it never
        // did.
        for (int i = 0; i < 100 && !"O3101".equals(BackendServer.last("api-e/expert/orderDetailV1").params.get("orderId")); i++) {
            awaitReplies();
        }
        assertEquals("O3101", BackendServer.last("api-e/expert/orderDetailV1").params.get("orderId"));
        // One more round lets that reply reach the screen before its title and button are read.
        awaitReplies();
        assertEquals("与 陈立 教练的预约", ((TextView) status.findViewById(R.id.title)).getText().toString());
        assertEquals("取消预约", ((TextView) status.findViewById(R.id.tv_btn)).getText().toString());
    }

    @Test
    public void ownPageCannotBeBooked() throws Exception {
        store("userId", "U2101");
        CoachDetailAty detail = openCoach();
        // Here the stored user equals the page's id, so the tap must only toast and start nothing.
        detail.findViewById(R.id.tv_yuyue0).performClick();
        advance(0);
        assertEquals("您不能预约自己", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void anAnonymousAppointmentCommentKeepsItsCompanyHidden() throws Exception {
        // The comment is marked anonymous but still carries a company name, so the test proves
        // that the screen hides the row and not that the data was missing.
        BackendServer.reply("api-e/expert/coachPage", "{\"code\":200,\"message\":\"success\",\"commentCoachList\":["
                + "{\"nickname\":\"李四\",\"isAnonymous\":\"1\",\"content\":\"建议很具体\",\"starNum\":\"4\",\"itemType\":\"3\","
                + "\"orderName\":\"OSA工作坊\",\"companyName\":\"星河科技\",\"teamNum\":\"6\",\"appointmentTimeLabel\":\"2026-11-28 14:00\"}]}");
        CoachCommentAty activity = Robolectric.buildActivity(CoachCommentAty.class, new Intent().putExtra("id", "U2101")).setup().get();
        awaitReplies("api-e/expert/coachPage");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = rowAt(list, 0);
        assertEquals("匿名用户", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_anzhu).getVisibility());
    }

    @Test
    public void bookingWhileTheCoachFailedToLoadOpensNothing() throws Exception {
        store("userId", "U1001");
        // With coachPage failing, no coach is loaded, and the booking tap must then start no
        // activity.
        BackendServer.fail("api-e/expert/coachPage");
        CoachDetailAty detail = Robolectric.buildActivity(CoachDetailAty.class, new Intent().putExtra("id", "U2101")).setup().get();
        awaitReplies("api-e/expert/coachPage");
        detail.findViewById(R.id.tv_yuyue1).performClick();
        advance(0);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
