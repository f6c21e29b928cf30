/*
 * Checks PwdLoginAty's login button. With an empty phone it toasts and sends nothing. With a phone
 * and password it posts sys/loginV2, stores the token and user id and starts MainActivity. When
 * the server answers code 400, it shows that reply's message, stores no token and starts nothing.
 */
package com.alrovan.swplus.login;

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

/** Password login stores the session and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginAtyTest extends AppTest {

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        PwdLoginAty activity = Robolectric.buildActivity(PwdLoginAty.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        advance(0);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // last returns null when no request was recorded for the path, so this proves the
        // empty-phone check runs before any call is made.
        assertNull(BackendServer.last("sys/loginV2"));

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        awaitReplies("sys/loginV2");
        assertEquals("13800000000", BackendServer.last("sys/loginV2").params.get("username"));
        assertEquals("token-10001", stored("token"));
        assertEquals("10001", stored("userId"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStoresNothing() throws Exception {
        // The reply is set before the activity is built, so the very first login call gets the
        // refusal instead of the default success.
        BackendServer.reply("sys/loginV2", "{\"code\":400,\"message\":\"用户名或密码错误\"}");
        PwdLoginAty activity = Robolectric.buildActivity(PwdLoginAty.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("wrong1");
        activity.findViewById(R.id.btn_login).performClick();
        awaitReplies("sys/loginV2");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The code 400 branch must skip both the storing and the navigation, so each is checked on
        // its own.
        assertNull(stored("token"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
