/*
 * Tests buying a camp from WebCampActivity. openPayDialog opens the screen with a camp's details
 * and taps the buy button to bring up the pay dialog. From there, the tests pay the default way,
 * or pay with huidou through payWithHuidou, and check the resulting toast and the request sent.
 * awaitToast waits in real time for the toast that follows a reply. Other tests check that the
 * screen can be destroyed right after a purchase, that links to other hosts open outside, and that
 * no log line carries the token.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a camp: through Alipay it ends unpaid; with huidou the server's refusal shows. */
@RunWith(RobolectricTestRunner.class)
public class CampBuyTest extends AppTest {

    /**
     * Every test here starts from this helper, and it leaves the pay dialog as the latest dialog.
     */
    private ActivityController<WebCampActivity> openPayDialog() {
        store("phone", "13800001234");
        // flag 2, the two URLs and the camp JSON in res describe the camp; productId P302 is the
        // value the huidou purchase must send.
        Intent intent = new Intent().putExtra("flag", "2").putExtra("url", "https://campus.example/camp/post/302.html")
                .putExtra("url1", "https://campus.example/camp/success/302.html")
                .putExtra("res", "{\"id\":\"302\",\"price\":\"199\",\"productId\":\"P302\",\"trainName\":\"创始人成长营 第13期\"}");
        ActivityController<WebCampActivity> camp = Robolectric.buildActivity(WebCampActivity.class, intent).setup();
        camp.get().findViewById(R.id.btn).performClick();
        advance(0);
        // The controller is returned so a test can drive the activity's lifecycle further.
        return camp;
    }

    private static String awaitToast() throws InterruptedException {
        // Polls for up to 10 seconds of wall-clock time, advancing 100 ms and sleeping 20 ms each
        // round. The sleep gives real time to work that advancing the clock alone does not run.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            advance(100);
            Thread.sleep(20);
        }
        // Fails if no toast appeared within the limit; otherwise returns the latest toast's text.
        assertNotNull(ShadowToast.getLatestToast());
        return ShadowToast.getTextOfLatestToast();
    }

    /** In the open pay dialog, picks huidou, pays and confirms, and waits for the purchase request. */
    private static void payWithHuidou() throws Exception {
        Dialog pay = ShadowDialog.getLatestDialog();
        // ll_hd selects huidou, tv_pay starts payment, and txtSubmit in the confirm dialog that
        // then opens sends the purchase.
        pay.findViewById(R.id.ll_hd).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSubmit).performClick();
        advance(0);
        awaitReplies("api-u/users/huidouBuyTrain");
    }

    @Test
    public void alipayOrderEndsUnpaid() throws Exception {
        openPayDialog();
        // Paying without selecting ll_hd takes the other payment path, which is expected to end
        // with the failure toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        advance(0);
        awaitReplies("api-u/alipay-anon/handleTrainingCampOrder");
        assertEquals("支付失败", awaitToast());
    }

    @Test
    public void huidouPurchaseShowsRefusal() throws Exception {
        openPayDialog();
        payWithHuidou();
        // params holds the purchase request's form values; productId must match the one in res.
        assertEquals("P302", BackendServer.last("api-u/users/huidouBuyTrain").params.get("productId"));
        // The toast shows the refusal message from the stored huidou reply.
        assertEquals("慧豆余额不足", awaitToast());
    }

    @Test
    public void leavingRightAfterAHuidouPurchaseDoesNotCrash() throws Exception {
        // A success reply lets the purchase complete, and the activity is destroyed right
        // afterwards. The 1500 ms advanced after that must not throw.
        BackendServer.reply("api-u/users/huidouBuyTrain", "{\"code\":200,\"message\":\"成功\"}");
        ActivityController<WebCampActivity> camp = openPayDialog();
        payWithHuidou();
        camp.pause().stop().destroy();
        advance(1500);
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheCampPage() {
        WebCampActivity activity = openPayDialog().get();
        WebView webview = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webview).getWebViewClient();
        // The camp's own success page returns false, so it loads inside the webview.
        assertFalse(client.shouldOverrideUrlLoading(webview, "https://campus.example/camp/success/302.html"));
        assertOpensOutside(activity, "https://news.example/camp-review.html");
    }

    @Test
    public void huidouPurchaseLogsNoAccessToken() throws Exception {
        // The token is stored before the screen opens, so every request made during the purchase
        // can carry it; no log message may contain it.
        store("token", "token-10001");
        openPayDialog();
        payWithHuidou();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("token-10001"));
        }
    }
}
