/*
 * Covers two password-reset paths. ModifyPwdActivity asks for an SMS code, then sends that code's
 * key with the new password, stores the phone and finishes with RESULT_OK. SetpwdAty, opened with
 * flag "1" and the phone, code, code1 and key extras, resets the password and then logs in with
 * it. It stores the token and starts MainActivity with no reg extra.
 */
package com.alrovan.swplus.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resetting the password with an SMS code returns the phone to the login form; a password
 * forgotten at login is set anew, logs in and opens the main screen without the onboarding guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest extends AppTest {

    @Test
    public void codeAndNewPasswordResetIt() throws Exception {
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.tv_vcode).performClick();
        // The reset below is sent with key "sms-key-1", which this code request's reply supplies,
        // so that reply has to arrive before the reset is pressed.
        awaitReplies("api-n/notification-anon/codesV1");
        ((EditText) activity.findViewById(R.id.et_vcode)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        awaitReplies("api-u/users-anon/passwordReset");
        BackendServer.Request reset = BackendServer.last("api-u/users-anon/passwordReset");
        assertEquals("sms-key-1", reset.params.get("key"));
        assertEquals("abc123", reset.params.get("newPassword"));
        // The phone is read back from storage under "phone", which is how the reset hands the
        // number back to the login form.
        assertEquals("13800000000", stored("phone"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // RESULT_OK together with isFinishing shows the screen closed itself and returned to its
        // caller rather than starting another screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordLogsInWithoutTheGuide() throws Exception {
        // ForgetPwdAty's SMS code, checked by VcodeAty (flag "4"), leads here with flag "1".
        SetpwdAty activity = Robolectric.buildActivity(SetpwdAty.class, new Intent()
                .putExtra("phone", "13800000000").putExtra("code", "86").putExtra("code1", "123456")
                .putExtra("key", "sms-key-1").putExtra("flag", "1")).setup().get();
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) activity.findViewById(R.id.et_pwd1)).setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        // The replies are awaited in order: first the reset, then the login that uses the new
        // password. The token exists only after the second.
        awaitReplies("api-u/users-anon/passwordReset", "sys/loginV2");
        assertEquals("token-10001", stored("token"));
        Intent main = shadowOf(activity).getNextStartedActivity();
        // The forgotten-password path ends on MainActivity, the same as registration; only the reg
        // extra checked next tells the two apart.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity opens the onboarding guide for "reg" "1" alone.
        assertNull(main.getStringExtra("reg"));
    }
}
