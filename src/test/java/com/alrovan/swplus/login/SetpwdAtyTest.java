/*
 * Opens SetpwdAty with the phone, code, code1 and key extras and no flag. Mismatched passwords
 * toast and send nothing. Matching ones send appRegisterV2 and then sys/loginV2 with the new
 * password, store the token and start MainActivity with reg "1".
 */
package com.alrovan.swplus.login;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registration ends by setting a password, which registers, logs in and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SetpwdAtyTest extends AppTest {

    @Test
    public void passwordRegistersAndLogsIn() throws Exception {
        SetpwdAty activity = Robolectric.buildActivity(SetpwdAty.class, new Intent()
                .putExtra("phone", "13800000000").putExtra("code", "86")
                .putExtra("code1", "123456").putExtra("key", "sms-key-1")).setup().get();
        EditText pwd = activity.findViewById(R.id.et_pwd);
        EditText pwd1 = activity.findViewById(R.id.et_pwd1);
        pwd.setText("abc123");
        // "abc124" differs from "abc123" only in the last character, so the comparison must look
        // at the whole text, not the length.
        pwd1.setText("abc124");
        activity.findViewById(R.id.btn_login).performClick();
        advance(0);
        assertEquals("两次输入密码不同", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-u/users-anon/appRegisterV2"));

        pwd1.setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        // Registration comes before the login that follows it, and both replies are awaited in
        // that order.
        awaitReplies("api-u/users-anon/appRegisterV2", "sys/loginV2");
        assertEquals("abc123", BackendServer.last("sys/loginV2").params.get("password"));
        assertEquals("token-10001", stored("token"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Per MainActivity's rule noted in the reset test, reg "1" is what opens the onboarding
        // guide, the opposite of the forgotten-password path.
        assertEquals("1", next.getStringExtra("reg"));
    }
}
