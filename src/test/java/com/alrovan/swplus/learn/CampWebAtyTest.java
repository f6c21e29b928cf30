package com.alrovan.swplus.learn;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camp's web page, with the bridge its pages call to buy, save and open screens. */
@RunWith(RobolectricTestRunner.class)
public class CampWebAtyTest extends AppTest {

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheCampPage() {
        CampWebAty activity = Robolectric.buildActivity(CampWebAty.class,
                new Intent().putExtra("flag", "2").putExtra("url", "https://campus.example/camp/post/301.html")).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webview).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webview, "https://campus.example/camp/success/301.html"));
        assertTrue(client.shouldOverrideUrlLoading(webview, "https://news.example/camp-review.html"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://news.example/camp-review.html", link.getDataString());
    }
}
