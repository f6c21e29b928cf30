/*
 * Walks from Aboutus1Aty, checked by its title, through the service link to KefuAty. From there
 * the chat button records an intent whose data URI carries the chat's target id and title as query
 * parameters.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** About us, opened from the mine tab, leads to customer service and its IM chat. */
@RunWith(RobolectricTestRunner.class)
public class AboutusAtyTest extends AppTest {

    @Test
    public void aboutLeadsToTheServiceChat() {
        Aboutus1Aty about = Robolectric.buildActivity(Aboutus1Aty.class, new Intent()).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title)).getText().toString());
        about.findViewById(R.id.tv_kefu).performClick();
        advance(0);
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(KefuAty.class.getName(), next.getComponent().getClassName());

        // KefuAty is built from the intent the click recorded, so it sees the same extras it would
        // on a device.
        KefuAty kefu = Robolectric.buildActivity(KefuAty.class, next).setup().get();
        kefu.findViewById(R.id.tv_chat).performClick();
        Intent chat = shadowOf(kefu).getNextStartedActivity();
        // The target and title are read from the URI query, not from extras, so the chat screen
        // receives them through the data URI.
        assertEquals("2020000000000000000U00000", chat.getData().getQueryParameter("targetId"));
        assertEquals("客服", chat.getData().getQueryParameter("title"));
    }
}
