/*
 * Robolectric test that broadcasts a clicked-push action to the app's own package with
 * businessType 8 in its extra JSON. It checks that the MainActivity intent started in response
 * carries type 3, and that a MainActivity built from that intent leaves the 消息 fragment visible.
 */
package com.alrovan.swplus.shangbang;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.notification.PushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push opens the main screen on the tab its businessType names. */
@RunWith(RobolectricTestRunner.class)
public class SealNotificationReceiverTest extends AppTest {

    @Test
    public void tappedMessagePushOpensTheMessagesTab() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to receivers in this app.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("extra", "{\"businessType\":\"8\"}"));
        advance(0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("type"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        advance(0);
        Fragment shown = null;
        // The visible tab is taken to be the last fragment that is not hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertEquals("消息", shown.getTag());
    }
}
