/*
 * Opens the detail page of live 704, which asks for the live detail and the online status. The
 * first test reads the reserve label and taps it. It checks that the reservation request carries
 * the id, that a success toast appears, and that the label now shows the live reserved. The second
 * makes the detail request fail and checks that a tap still sends the reservation with the right
 * id.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A coming live is reserved from its detail page, which then shows it reserved. */
@RunWith(RobolectricTestRunner.class)
public class LookLiveDetailTest extends AppTest {

    @Test
    public void comingLiveIsReserved() throws Exception {
        LookLiveDetail activity = Robolectric.buildActivity(LookLiveDetail.class,
                new Intent().putExtra("id", "704")).setup().get();
        awaitReplies("api-n/notification/liveVideoDetail", "api-n/notification/findIsOnLine");
        TextView reserve = activity.findViewById(R.id.tv_yuyue);
        assertEquals("预约直播", reserve.getText().toString());
        reserve.performClick();
        // The tap alone sends the reservation; nothing else is done between tap and await.
        awaitReplies("api-n/notification/orderLiveVideo");
        assertEquals("704", BackendServer.last("api-n/notification/orderLiveVideo").params.get("id"));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The label changes on the same view after the reply, without the page being reopened.
        assertEquals("已预约", reserve.getText().toString());
    }

    @Test
    public void reserveTappedAfterAFailedDetailSendsTheOrder() throws Exception {
        // The failure is set before setup, so the very first detail request fails.
        BackendServer.fail("api-n/notification/liveVideoDetail");
        LookLiveDetail activity = Robolectric.buildActivity(LookLiveDetail.class,
                new Intent().putExtra("id", "704")).setup().get();
        awaitReplies("api-n/notification/liveVideoDetail");
        activity.findViewById(R.id.tv_yuyue).performClick();
        awaitReplies("api-n/notification/orderLiveVideo");
        // With no detail loaded, the id sent can only come from the id extra.
        assertEquals("704", BackendServer.last("api-n/notification/orderLiveVideo").params.get("id"));
    }
}
