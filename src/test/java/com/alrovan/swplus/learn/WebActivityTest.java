/*
 * Checks the WebView of WebActivity through its Robolectric shadow. The url extra must be the last
 * URL loaded, and an MJavascriptInterface must be registered under the name androidshare that page
 * scripts use.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An in-app web page loads the URL it is given with the app's JS bridge attached. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTest {

    @Test
    public void loadsTheGivenUrlWithTheBridge() {
        String url = "https://pages.example/news/1.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The shadow records loadUrl calls, so this check needs no network fetch or page
        // rendering.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("androidshare") instanceof MJavascriptInterface);
    }
}
