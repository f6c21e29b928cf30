/*
 * Follows a WeChat login that wxLogin answers with code 400. The login screen starts BindPhoneAty
 * with the openid it sent, and BindPhoneAty refuses to continue without the picture code. Once the
 * code is typed, it requests an SMS code and starts VcodeAty with flag "1", the openid and the key
 * from the codesV3 reply.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat login the server knows no account for binds the phone through an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneAtyTest extends AppTest {

    @Test
    public void pictureCodeIsAskedThenTheSmsCodeScreenRegisters() throws Exception {
        BackendServer.reply("api-u/users-anon/wxLogin", "{\"code\":400,\"message\":\"未绑定手机号\"}");
        LoginSelectAty login = Robolectric.buildActivity(LoginSelectAty.class).setup().get();
        login.findViewById(R.id.iv_wx).performClick();
        awaitReplies("api-u/users-anon/wxLogin");
        String openid = BackendServer.last("api-u/users-anon/wxLogin").params.get("openid");
        // The openid is read from the recorded request rather than fixed in the test, and it only
        // needs to be non-empty; the same value must reach both later screens.
        assertFalse(openid.isEmpty());
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(openid, bind.getStringExtra("openid"));
        BindPhoneAty activity = Robolectric.buildActivity(BindPhoneAty.class, bind).setup().get();
        // The isVerifyCode request is waited out on opening so its reply has been handled before
        // the first click.
        awaitReplies("api-n/notification-anon/isVerifyCode");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.btn_login).performClick();
        advance(0);
        // The expected toast ends in two spaces, so this exact match breaks if the text is
        // trimmed.
        assertEquals("请输入图形验证码  ", ShadowToast.getTextOfLatestToast());
        // With a phone number but no picture code, no screen may be started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_vcode)).setText("ab12");
        activity.findViewById(R.id.btn_login).performClick();
        // Only codesV3 is awaited after the second click, and the key it returns must be passed on
        // to VcodeAty unchanged.
        awaitReplies("api-n/notification-anon/codesV3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VcodeAty.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
        assertEquals(openid, next.getStringExtra("openid"));
        assertEquals("sms-key-1", next.getStringExtra("key"));
    }
}
