/*
 * Opens the detail of plan P501 and follows both of its buttons. A non-member's purchase goes
 * through the handleTempOrder request and Alipay and must end with the 支付失败 toast. A member's
 * join, given a custom studyPlanInfo reply, calls chooseStudyPlan and returns to MainActivity with
 * the rank and plan name.
 */
package com.alrovan.swplus.learn.plan;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A plan's detail sells the membership through Alipay, which ends unpaid; a member joins the plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailAtyTest extends AppTest {

    /**
     * Every caller gets an activity whose studyPlanInfo request carried planId P501 from the id
     * extra; any reply override must be set before calling this.
     */
    private static PlanDetailAty open() throws InterruptedException {
        PlanDetailAty activity = Robolectric.buildActivity(PlanDetailAty.class, new Intent().putExtra("id", "P501")).setup().get();
        awaitReplies("api-c/course/studyPlanInfo");
        assertEquals("P501", BackendServer.last("api-c/course/studyPlanInfo").params.get("planId"));
        return activity;
    }

    @Test
    public void purchaseEndsUnpaid() throws Exception {
        PlanDetailAty activity = open();
        assertEquals("¥998", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        activity.findViewById(R.id.btn_canjia2).performClick();
        advance(0);
        awaitReplies("api-u/alipay-anon/handleTempOrder");
        // The failure toast comes from payment work that does not finish in one looper pass. The
        // test therefore polls for up to ten seconds, advancing 100 ms and sleeping 20 ms of real
        // time each round, and assertNotNull fails if no toast ever shows.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            advance(100);
            Thread.sleep(20);
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberJoinsPlanAndReturnsHomeWithRank() throws Exception {
        // The override sets isOver to 0 and the two text fields the assertions read. The 65% rank
        // is not in it, so that value must come from another reply.
        BackendServer.reply("api-c/course/studyPlanInfo", "{\"code\":200,\"isOver\":0,\"finishDays\":\"21天\",\"planCourse\":\"创始人管理必修课\"}");
        PlanDetailAty activity = open();
        assertEquals("本学习计划预计完成时间：21天", ((TextView) activity.findViewById(R.id.tv_jihua1)).getText().toString());
        activity.findViewById(R.id.btn_canjia1).performClick();
        advance(0);
        awaitReplies("api-c/course/chooseStudyPlan");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("65%", next.getStringExtra("exceedPioneer"));
        assertEquals("创始人管理必修课", next.getStringExtra("name"));
    }
}
