/*
 * Walks SMS login from PhoneAty into VcodeAty against the test backend. The code request's reply
 * opens VcodeAty with flag "3". Typing the digits sends checkCode with the code and the key from
 * that reply, stores the returned token and opens MainActivity. A second test leaves VcodeAty
 * before the check's reply is handled and expects no screen to be started.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.view.ViewGroup;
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
import static org.robolectric.Shadows.shadowOf;

/** SMS-code login: the phone asks for a code, the typed code logs in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAtyTest extends AppTest {

    @Test
    public void codeTypedInFullLogsIn() throws Exception {
        PhoneAty phoneAty = Robolectric.buildActivity(PhoneAty.class).setup().get();
        ((EditText) phoneAty.findViewById(R.id.et_phone)).setText("13800000000");
        phoneAty.findViewById(R.id.btn_getcode).performClick();
        awaitReplies("api-n/notification-anon/codesV1");
        // The intent PhoneAty started is passed on unchanged to build VcodeAty, so its extras
        // carry the phone and key into the check.
        Intent next = shadowOf(phoneAty).getNextStartedActivity();
        assertEquals(VcodeAty.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("flag"));

        VcodeAty vcodeAty = Robolectric.buildActivity(VcodeAty.class, next).setup().get();
        ViewGroup phoneCode = vcodeAty.findViewById(R.id.phonecode);
        // The code box's EditText is found by type among the ViewGroup's children. If there are
        // several, the last one wins; if there is none, the setText below throws a
        // NullPointerException.
        EditText digits = null;
        for (int i = 0; i < phoneCode.getChildCount(); i++) {
            if (phoneCode.getChildAt(i) instanceof EditText) {
                digits = (EditText) phoneCode.getChildAt(i);
            }
        }
        // Typing all six digits is what sends the check; no button is pressed before the reply is
        // awaited.
        digits.setText("123456");
        awaitReplies("api-u/users-anon/checkCode");
        assertEquals("123456", BackendServer.last("api-u/users-anon/checkCode").params.get("code"));
        assertEquals("sms-key-1", BackendServer.last("api-u/users-anon/checkCode").params.get("key"));
        assertEquals("token-10001", stored("token"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(vcodeAty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWhileTheCodeIsCheckedOpensNothing() throws Exception {
        // The intent hands VcodeAty the same flag, phone and key that PhoneAty's flow gives it, so
        // this test makes no code request.
        Intent intent = new Intent().putExtra("flag", "3").putExtra("phone", "13800000000").putExtra("key", "sms-key-1");
        VcodeAty vcodeAty = Robolectric.buildActivity(VcodeAty.class, intent).setup().get();
        ViewGroup phoneCode = vcodeAty.findViewById(R.id.phonecode);
        for (int i = 0; i < phoneCode.getChildCount(); i++) {
            if (phoneCode.getChildAt(i) instanceof EditText) {
                ((EditText) phoneCode.getChildAt(i)).setText("123456");
            }
        }
        // The user goes back before the check's reply is handled.
        vcodeAty.findViewById(R.id.back).performClick();
        awaitReplies("api-u/users-anon/checkCode");
        assertNull(shadowOf(vcodeAty).getNextStartedActivity());
    }
}
