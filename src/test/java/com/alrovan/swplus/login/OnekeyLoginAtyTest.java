/*
 * Opens OnekeyLoginAty with no mobile network and checks that it labels that state, starts
 * LoginSelectAty and finishes itself, so the user lands on the other login ways.
 */
package com.alrovan.swplus.login;

import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-click login; without a mobile network it hands on to the other login ways. */
@RunWith(RobolectricTestRunner.class)
public class OnekeyLoginAtyTest extends AppTest {

    @Test
    public void noMobileNetworkOpensTheOtherLoginWays() {
        OnekeyLoginAty activity = Robolectric.buildActivity(OnekeyLoginAty.class).setup().get();
        // The network check and hand-off run after setup, so the queued work is let through before
        // the label and the next intent are read.
        advance(0);
        assertEquals("移动网络未开启", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        assertEquals(LoginSelectAty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
