/*
 * Opens MineTestAty and checks only that its WebView loaded an https URL. It then uses
 * assertOpensOutside to check that a foreign https page is sent outside the screen rather than
 * shown in it.
 */
package com.alrovan.swplus.mine;

import android.net.Uri;
import android.webkit.WebView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The test screen's tag cloud page, with the app's bridge. */
@RunWith(RobolectricTestRunner.class)
public class MineTestAtyTest extends AppTest {

    @Test
    public void theTagCloudLoadsOverHttpsAndOtherSitesOpenOutside() {
        MineTestAty activity = Robolectric.buildActivity(MineTestAty.class).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        // Only the scheme is compared, so the page's host and path can change without breaking
        // this test.
        assertEquals("https", Uri.parse(shadowOf(webview).getLastLoadedUrl()).getScheme());
        assertOpensOutside(activity, "https://news.example/tags.html");
    }
}
