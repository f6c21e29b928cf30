/*
 * Loads the price from api-u/users/newStudentsPrice, taps btn_liji to create the order at
 * api-u/alipay-anon/handleTempOrder, and then expects the 支付失败 toast.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The student membership is ordered through Alipay, which ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class Xueyuan1ActivityTest extends AppTest {

    @Test
    public void orderEndsUnpaid() throws Exception {
        Xueyuan1Activity activity = Robolectric.buildActivity(Xueyuan1Activity.class, new Intent()).setup().get();
        awaitReplies("api-u/users/newStudentsPrice");
        activity.findViewById(R.id.btn_liji).performClick();
        awaitReplies("api-u/alipay-anon/handleTempOrder");
        // The payment result does not arrive with the order reply. The loop runs the main looper
        // in 100 ms steps and sleeps 20 ms of real time until a toast appears or 10 s pass. If
        // nothing arrives, the asserts that follow fail instead of the test hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            advance(100);
            Thread.sleep(20);
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
