/*
 * Tests CampWebAty opened with flag "2" on a camp post URL. One test checks that the WebViewClient
 * keeps a link on the camp's host inside the WebView while a link to another host opens outside
 * it. The other calls the page bridge registered as "androidshare" to buy with huidou, confirms
 * two dialogs, and tears the activity down just after the purchase reply.
 */
package com.alrovan.swplus.learn;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camp's web page, with the bridge its pages call to buy, save and open screens. */
@RunWith(RobolectricTestRunner.class)
public class CampWebAtyTest extends AppTest {

    /**
     * Returns the controller rather than the activity so a test can drive the lifecycle later.
     */
    private static ActivityController<CampWebAty> openCampPage() {
        return Robolectric.buildActivity(CampWebAty.class,
                new Intent().putExtra("flag", "2").putExtra("url", "https://campus.example/camp/post/301.html")).setup();
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheCampPage() {
        CampWebAty activity = openCampPage().get();
        WebView webview = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webview).getWebViewClient();
        // False lets the WebView load a page on the camp's own host itself.
        assertFalse(client.shouldOverrideUrlLoading(webview, "https://campus.example/camp/success/301.html"));
        assertOpensOutside(activity, "https://news.example/camp-review.html");
    }

    @Test
    public void leavingRightAfterAHuidouPurchaseDoesNotCrash() throws Exception {
        // A phone number is stored before the purchase flow starts.
        store("phone", "13800001234");
        BackendServer.reply("api-u/users/huidouBuyTrain", "{\"code\":200,\"message\":\"成功\"}");
        ActivityController<CampWebAty> camp = openCampPage();
        WebView webview = camp.get().findViewById(R.id.webview);
        ((CampWebAty.CampJSInterface) shadowOf(webview).getJavascriptInterface("androidshare"))
                .buyCamp("{\"id\":\"301\",\"price\":\"99\",\"productId\":\"P301\",\"trainName\":\"创始人成长营 第12期\",\"hdPay\":\"1\"}");
        // buyCamp is called straight on the bridge object with hdPay "1"; running the looper lets
        // the first dialog appear.
        advance(0);
        // tv_pay picks the payment in the first dialog; txtSubmit in the next dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSubmit).performClick();
        advance(0);
        awaitReplies("api-u/users/huidouBuyTrain");
        // The productId from the bridge's JSON is passed unchanged to the purchase request.
        assertEquals("P301", BackendServer.last("api-u/users/huidouBuyTrain").params.get("productId"));
        // The activity is destroyed right after the reply, and 1500 ms of delayed work is then
        // run; the test passes only if none of it throws.
        camp.pause().stop().destroy();
        advance(1500);
    }
}
