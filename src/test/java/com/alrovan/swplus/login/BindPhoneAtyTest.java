package com.alrovan.swplus.login;

import android.content.Intent;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J12: after a WeChat login with no account, the phone is bound through an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneAtyTest extends AppTest {

    @Test
    public void pictureCodeIsAskedThenTheSmsCodeScreenRegisters() throws Exception {
        BindPhoneAty activity = Robolectric.buildActivity(BindPhoneAty.class, new Intent()
                .putExtra("openid", "wx-1").putExtra("nickname", "微信用户").putExtra("headImgUrl", "")).setup().get();
        awaitReplies("api-n/notification-anon/isVerifyCode");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.btn_login).performClick();
        advance(0);
        assertEquals("请输入图形验证码  ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_vcode)).setText("ab12");
        activity.findViewById(R.id.btn_login).performClick();
        awaitReplies("api-n/notification-anon/codesV3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VcodeAty.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
        assertEquals("wx-1", next.getStringExtra("openid"));
        assertEquals("sms-key-1", next.getStringExtra("key"));
    }
}
