/*
 * Checks the news page screen. It loads the page for the given id with the stored user id
 * appended, and it handles the JavaScript bridge's share call by opening a share card built from
 * the same id. Tapping the share target on the card closes it and shares the card as a picture.
 * Links to the same news page stay in the WebView, and links to other hosts open outside it.
 */
package com.alrovan.swplus.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A news page loads by its id, and its share button (the bridge's startNewsType 7) opens the news share card, which is shared as a picture. */
@RunWith(RobolectricTestRunner.class)
public class WebnewsAtyTest extends AppTest {

    @Test
    public void newsPageSharesThroughTheBridge() {
        store("userId", "10001");
        WebnewsAty news = Robolectric.buildActivity(WebnewsAty.class, new Intent().putExtra("id", "7001")).setup().get();
        WebView page = news.findViewById(R.id.webview);
        // The URL is NEWS_PAGE followed by the id and then hdcd with the user id, so for id 7001
        // and user 10001 it ends with 7001&hdcd=10001.
        assertEquals(WebnewsAty.NEWS_PAGE + "7001&hdcd=10001", shadowOf(page).getLastLoadedUrl());
        // The bridge is taken from the WebView under the name androidshare and called directly, as
        // the page's script would call it.
        MJavascriptInterface bridge = (MJavascriptInterface) shadowOf(page).getJavascriptInterface("androidshare");
        bridge.startNewsType("{\"type\":7}");
        advance(0);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // The card's own webview loads the conshare page for the same news id, 7001.
        assertTrue(shadowOf((WebView) card.findViewById(R.id.webview33)).getLastLoadedUrl().endsWith("conshare?newsId=7001"));
        // 微信: the card (the page inside ll_content5) is drawn into a picture and shared.
        card.findViewById(R.id.tv_wx).performClick();
        // After the tap, the card must be closed and the activity must have shared a picture.
        advance(0);
        assertFalse(card.isShowing());
        assertSharedAsPicture(news);
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheNewsPage() {
        WebnewsAty news = Robolectric.buildActivity(WebnewsAty.class, new Intent().putExtra("id", "7001")).setup().get();
        WebView page = news.findViewById(R.id.webview);
        // A link to another news id returns false, so the WebView loads it itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, WebnewsAty.NEWS_PAGE + "7002"));
        // Links to other hosts, over https or http, must be handed off outside the news page.
        assertOpensOutside(news, "https://pages.example/news/1.html");
        assertOpensOutside(news, "http://portal.example/news/2.html");
    }
}
