/*
 * Opens the workshop start page with an order, a target user and isUser set to "0", then checks
 * the booking title filled from osaStartPage. Pressing the start button must send
 * osaStartPageUpdate with teamNum 6 and then open OsaFlowAty at step 0 with the same order id.
 */
package com.alrovan.swplus.learn.coach;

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

/** The workshop's start page shows the booking, and starting it saves the team size and opens the first step. */
@RunWith(RobolectricTestRunner.class)
public class CoachStep0AtyTest extends AppTest {

    @Test
    public void startingOpensTheFlow() throws Exception {
        Intent intent = new Intent().putExtra("orderId", "O7102").putExtra("toUserId", "U3101").putExtra("isUser", "0");
        CoachStep0Aty activity = Robolectric.buildActivity(CoachStep0Aty.class, intent).setup().get();
        awaitReplies("api-e/expert/osaStartPage");
        assertEquals("与 陈立 的预约", ((TextView) activity.findViewById(R.id.tv_osa_name)).getText().toString());
        // The update request is sent only after the click, so advance(0) runs before waiting for
        // it.
        activity.findViewById(R.id.btn).performClick();
        advance(0);
        awaitReplies("api-e/expert/osaStartPageUpdate");
        // The test never sets teamNum, so the 6 comes from the screen and its start-page reply;
        // OsaFlowAty must still receive the orderId passed in, O7102.
        assertEquals("6", BackendServer.last("api-e/expert/osaStartPageUpdate").params.get("teamNum"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OsaFlowAty.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("steps"));
        assertEquals("O7102", next.getStringExtra("orderId"));
    }
}
