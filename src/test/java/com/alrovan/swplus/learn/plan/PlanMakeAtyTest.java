/*
 * Drives PlanMakeAty through its questionnaire against the test backend. The question list arrives
 * from findQuestionListStudyPlan, and each choice moves to the next question. The last choice
 * submits to questionScoreStudyPlan, whose reply fills tv_num. Two tests stop the activity before
 * a reply is handled, then check that restarting it shows that reply's result instead of losing
 * it.
 */
package com.alrovan.swplus.learn.plan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Answering each assessment question in turn shows the plan the server made from the answers. */
@RunWith(RobolectricTestRunner.class)
public class PlanMakeAtyTest extends AppTest {

    /**
     * Clicks an option row through the ListView shadow, then calls advance(0) so the screen has
     * reacted before the caller reads the next title.
     */
    private static void choose(PlanMakeAty activity, int option) {
        ListView options = activity.findViewById(R.id.listview);
        shadowOf(options).performItemClick(option);
        advance(0);
    }

    @Test
    public void answersMakeAPlan() throws Exception {
        PlanMakeAty activity = Robolectric.buildActivity(PlanMakeAty.class, new Intent()).setup().get();
        awaitReplies("api-w/questionnaire/findQuestionListStudyPlan");
        // The first question's title. Option 1 here and option 0 on the second question are the
        // two answers this test submits.
        assertEquals("你的企业目前处在哪个阶段？", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        choose(activity, 1);
        assertEquals("你最想提升哪方面的能力？", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        choose(activity, 0);
        awaitReplies("api-w/questionnaire/questionScoreStudyPlan");
        assertEquals("该课程已有128位同学正在学习。", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void questionsArrivingAfterTheScreenWasLeftDoNotCrash() throws Exception {
        // The user puts the screen away before its reply is handled on the main thread.
        ActivityController<PlanMakeAty> controller = Robolectric.buildActivity(PlanMakeAty.class, new Intent()).create().start().resume();
        // State is saved and the activity stopped before awaitReplies, so the question list reply
        // lands while the screen is not running. The restart plus advance(0) must then show the
        // first question.
        controller.pause().saveInstanceState(new Bundle()).stop();
        awaitReplies("api-w/questionnaire/findQuestionListStudyPlan");
        controller.restart().resume();
        advance(0);
        assertEquals("你的企业目前处在哪个阶段？", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPlanArrivingAfterTheScreenWasPutAwayShowsOnReturn() throws Exception {
        ActivityController<PlanMakeAty> controller = Robolectric.buildActivity(PlanMakeAty.class, new Intent()).setup();
        awaitReplies("api-w/questionnaire/findQuestionListStudyPlan");
        choose(controller.get(), 1);
        ListView options = controller.get().findViewById(R.id.listview);
        // This click is made directly rather than through choose, so no advance(0) runs and the
        // submit's reply is handled while the screen is stopped.
        shadowOf(options).performItemClick(0);
        // The user puts the screen away before the submitted answers' reply is handled.
        controller.pause().saveInstanceState(new Bundle()).stop();
        awaitReplies("api-w/questionnaire/questionScoreStudyPlan");
        controller.restart().resume();
        advance(0);
        assertEquals("该课程已有128位同学正在学习。", ((TextView) controller.get().findViewById(R.id.tv_num)).getText().toString());
    }
}
