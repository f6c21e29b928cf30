/*
 * Each test builds WebActivity with a "url" extra and reads the WebView's Robolectric shadow. An
 * accepted URL is loaded with an MJavascriptInterface registered as "androidshare". A rejected URL
 * is never loaded: it becomes the data of the next started activity and the screen finishes.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.webkit.WebView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An in-app web page loads the app's own https URL it is given with the app's JS bridge attached; other sites open outside. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTest {

    @Test
    public void loadsTheGivenUrlWithTheBridge() {
        // A home banner on a subdomain of one of the app's own hosts.
        String url = "https://app.company.example/banner/1.html?hdcd=u9";
        // setup() runs create through resume, so the load has already happened when the shadow is
        // read.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("androidshare") instanceof MJavascriptInterface);
    }

    @Test
    public void anotherSiteOrAPlainHttpPageOpensOutsideTheBridge() {
        String url = "https://pages.example/news/1.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // No URL reaches the WebView here, so getLastLoadedUrl stays null.
        assertNull(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(url, shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(web.isFinishing());
        // A second screen, opened on an accepted https page, checks links followed from inside a
        // page. Both a foreign https host and a plain http page on another host must open outside.
        WebActivity own = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://portal.example/hls/www/hdStatic/page/privacy.html")).setup().get();
        assertOpensOutside(own, url);
        assertOpensOutside(own, "http://app.example/news/2.html");
    }
}
