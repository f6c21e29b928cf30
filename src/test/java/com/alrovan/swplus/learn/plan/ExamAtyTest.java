/*
 * Drives the plan self-test. Questions are fetched for the study id, each answer is an item click
 * on the list inside the visible ExamFg, and the next button on the last question submits the
 * plan. Closing the result dialog must finish ExamAty with RESULT_OK, flag "1" and the index it
 * was opened with. A second test has the question reply handled while the activity is stopped.
 */
package com.alrovan.swplus.learn.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Right answers lead through the self-test to its submission, and closing the result hands the day back. */
@RunWith(RobolectricTestRunner.class)
public class ExamAtyTest extends AppTest {

    /**
     * The window is laid out first so fragment views have a size. Several ExamFg may be attached,
     * and the current question is the one that is not hidden; the AssertionError turns a missing
     * question into a test failure instead of a null.
     */
    private static View shownQuestion(ExamAty activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExamFg && !fragment.isHidden()) return fragment.getView();
        }
        throw new AssertionError("no question shown");
    }

    private static void answer(ExamAty activity, int option) {
        // performItemClick on the shadow selects the option at that position, and advance(0) lets
        // whatever the click posts run before the next lookup.
        shadowOf((ListView) shownQuestion(activity).findViewById(R.id.listview)).performItemClick(option);
        advance(0);
    }

    @Test
    public void answeredTestIsSubmitted() throws Exception {
        Intent intent = new Intent().putExtra("planId", "P501").putExtra("studyId", "S77").putExtra("isFinish", "0").putExtra("index", "3");
        ExamAty activity = Robolectric.buildActivity(ExamAty.class, intent).setup().get();
        awaitReplies("api-w/questionnaire/findQuestionListMiniStudyPlan");
        assertEquals("S77", BackendServer.last("api-w/questionnaire/findQuestionListMiniStudyPlan").params.get("studyId"));
        // Option 1 answers the first question and option 0 answers the one shown next; only then
        // is btn_next pressed to submit.
        answer(activity, 1);
        answer(activity, 0);
        shownQuestion(activity).findViewById(R.id.btn_next).performClick();
        advance(0);
        awaitReplies("api-w/questionnaire/submitMiniStudyPlan");
        assertEquals("P501", BackendServer.last("api-w/questionnaire/submitMiniStudyPlan").params.get("planId"));
        // The result dialog's iv button is what finishes the activity, so the result code and
        // extras are read after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("flag"));
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("index"));
    }

    @Test
    public void questionsArrivingAfterTheScreenWasLeftDoNotCrash() throws Exception {
        Intent intent = new Intent().putExtra("planId", "P501").putExtra("studyId", "S77").putExtra("isFinish", "0").putExtra("index", "3");
        // The user puts the screen away before its reply is handled on the main thread.
        ActivityController<ExamAty> controller = Robolectric.buildActivity(ExamAty.class, intent).create().start().resume();
        // saveInstanceState before stop follows the order the system uses for a backgrounded
        // screen, so the reply then arrives while the activity is stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        awaitReplies("api-w/questionnaire/findQuestionListMiniStudyPlan");
        controller.restart().resume();
        advance(0);
        // The only check is that a question is shown after resuming: shownQuestion throws if there
        // is no visible ExamFg, and a crash while stopped would fail earlier.
        shownQuestion(controller.get());
    }
}
