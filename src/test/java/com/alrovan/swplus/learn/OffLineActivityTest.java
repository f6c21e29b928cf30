/*
 * Drives the forced-offline path end to end under Robolectric. A kicked-offline status on the IM
 * connection starts OffLineActivity, and the relogin button in its dialog clears the stored token,
 * keeps the stored phone and starts Login2Aty. The steps must run in this order because each one
 * reads what the step before it started: the captured intent is replayed into the built activity,
 * and the dialog under test is the latest one shown.
 */
package com.alrovan.swplus.learn;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.login.Login2Aty;

import cn.rongcloud.im.SealAppContext;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forced offline: a login elsewhere opens the prompt, which clears the session, keeps the
 * phone number and leads to login.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineActivityTest extends AppTest {

    @Test
    public void reloginClearsTheSessionAndOpensLogin() {
        // Both values are seeded so the assertions can tell the token being cleared apart from the
        // phone being kept.
        store("token", "t-1");
        store("phone", "13800000000");
        // The IM connection reports a login on another device (to a listener on this test's app:
        // the one MainApplication made keeps the first test's app).
        Application app = RuntimeEnvironment.getApplication();
        new SealAppContext(app).onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Intent kicked = shadowOf(app).getNextStartedActivity();
        assertEquals(OffLineActivity.class.getName(), kicked.getComponent().getClassName());
        // Building the activity from the captured intent gives it exactly the extras the
        // connection listener sent.
        OffLineActivity offline = Robolectric.buildActivity(OffLineActivity.class, kicked).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_denglv).performClick();
        // The stored values are checked only after advance(0), so any work the click queued on the
        // main thread has already run.
        advance(0);
        assertNull(stored("token"));
        assertEquals("13800000000", stored("phone"));
        assertEquals(Login2Aty.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }
}
