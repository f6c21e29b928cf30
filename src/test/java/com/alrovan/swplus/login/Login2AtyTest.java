/*
 * Drives the login entry screen, opened with flag "10", through its agreement gate: a login click
 * with the box unticked shows the agreement toast and starts nothing, and once the box is ticked
 * login starts OnekeyLoginAty and registration starts RegisiterAty.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.widget.CheckBox;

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

/** The login entry asks for the agreement, then offers login and registration. */
@RunWith(RobolectricTestRunner.class)
public class Login2AtyTest extends AppTest {

    @Test
    public void loginAndRegisterWaitForTheAgreement() {
        // setup() takes the activity through create, start and resume, so its buttons respond
        // before the first click.
        Login2Aty activity = Robolectric.buildActivity(Login2Aty.class,
                new Intent().putExtra("flag", "10")).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        advance(0);
        assertEquals("请先阅读并同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // A null next intent shows the unticked gate stops the flow before any navigation, not
        // only that a toast appeared.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        advance(0);
        assertEquals(OnekeyLoginAty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call takes the next recorded intent off the queue, so this
        // check sees only the registration click's intent.
        activity.findViewById(R.id.btn_zhuce).performClick();
        advance(0);
        assertEquals(RegisiterAty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
