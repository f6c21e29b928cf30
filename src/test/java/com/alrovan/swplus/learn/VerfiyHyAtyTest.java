/*
 * Covers the member verification screen. A checked member who asks for the community pass ends on
 * PasschackAty, which shows the stored nickname and pass time and reports RESULT_OK. An empty
 * invite code is refused locally.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PasschackAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member verification and the community pass. */
@RunWith(RobolectricTestRunner.class)
public class VerfiyHyAtyTest extends AppTest {

    /**
     * Returns only after the allDataAuditing reply, so callers can read views filled from it
     * straight away.
     */
    private VerfiyHyAty open() throws InterruptedException {
        VerfiyHyAty activity = Robolectric.buildActivity(VerfiyHyAty.class).setup().get();
        awaitReplies("api-u/users/allDataAuditing");
        return activity;
    }

    @Test
    public void checkedMemberWithInviterGetsThePass() throws Exception {
        // The nickname is seeded before opening because the pass screen shows the stored nickname,
        // not the name the audit reply put into tv_name.
        store("nickname", "张三");
        VerfiyHyAty activity = open();
        assertEquals("周航", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        activity.findViewById(R.id.tv_btn_3).performClick();
        advance(0);
        // The pass request is made only after the click, so it is awaited after advance(0); its
        // pass time must be stored before PasschackAty starts.
        awaitReplies("api-u/users/communityPass");
        assertEquals("2026-12-14", stored("communityTimeLabel"));
        // The pass screen is started for a result, and the RESULT_OK that tv_queding later sets is
        // what the verification screen receives back.
        Intent pass = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PasschackAty.class.getName(), pass.getComponent().getClassName());
        assertEquals("1", pass.getStringExtra("flag"));

        PasschackAty passAty = Robolectric.buildActivity(PasschackAty.class, pass).setup().get();
        assertEquals("张三", ((TextView) passAty.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-12-14", ((TextView) passAty.findViewById(R.id.tv_time)).getText().toString());
        passAty.findViewById(R.id.tv_queding).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(passAty).getResultCode());
        assertTrue(passAty.isFinishing());
    }

    @Test
    public void emptyInviteCodeIsNotChecked() throws Exception {
        VerfiyHyAty activity = open();
        // Pressing tv_queding with no code typed must stop at a toast; a null from
        // BackendServer.last shows that invitationValidation was never called.
        activity.findViewById(R.id.tv_queding).performClick();
        advance(0);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-u/users/invitationValidation"));
    }
}
