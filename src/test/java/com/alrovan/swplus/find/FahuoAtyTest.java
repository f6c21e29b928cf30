/*
 * Builds FahuoAty for order "o902" and first taps send with empty fields, expecting a toast and no
 * checkDeliveryV1 request. It then fills both fields and sends again, expecting the success toast,
 * RESULT_OK and a finishing screen.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.FahuoAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller ships an order with its waybill number; without one nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class FahuoAtyTest extends AppTest {

    private static final String DELIVERY = "api-busi/order/checkDeliveryV1";

    @Test
    public void shipsWithTheWaybillNumber() throws Exception {
        FahuoAty activity = Robolectric.buildActivity(FahuoAty.class,
                new Intent().putExtra("id", "o902")).setup().get();
        activity.findViewById(R.id.btn).performClick();
        advance(0);
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        // Nothing is sent while the waybill field is empty.
        assertNull(BackendServer.last(DELIVERY));
        ((EditText) activity.findViewById(R.id.et_1)).setText("顺丰速运");
        ((EditText) activity.findViewById(R.id.et_2)).setText("SF1234567890");
        activity.findViewById(R.id.btn).performClick();
        // No advance(0) is needed here, because awaitReplies itself runs the looper.
        awaitReplies(DELIVERY);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK together with finishing tells the screen that started this one that the order
        // was shipped.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
