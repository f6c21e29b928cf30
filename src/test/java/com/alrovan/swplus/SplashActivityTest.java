/*
 * Launches SplashActivity as from the launcher icon and follows each run by the screen it starts
 * next: consent first, then the first-run screen, login, main or the ad screen. Each test sets the
 * backend's replies and the stored settings before launch, since AppTest clears both before every
 * test; a path given no reply gets its stored one. launch() waits for both startup requests and
 * then one second, so the screen chosen by then can be read as the next started activity.
 */
package com.alrovan.swplus;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.login.Login2Aty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, privacy consent, splash ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    /**
     * An empty ad list, so the splash goes on without the ad screen, as the tests that use it
     * expect.
     */
    private static final String NO_AD = "{\"code\":200,\"data\":[]}";

    private SplashActivity launch() throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        awaitReplies("api-c/banner-anon/findBannerPageNew1", "api-c/course/homePageJump");
        // One second of main-looper time, the span within which
        // backWithinTheFirstSecondOpensNothing presses back.
        advance(1000);
        return activity;
    }

    @Test
    public void firstRunAsksConsentThenOpensTheFirstRunScreen() throws Exception {
        BackendServer.reply("api-c/banner-anon/findBannerPageNew1", NO_AD);
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", dialog);
        assertTrue(dialog.isShowing());
        // Only agreeing moves on; the settings were cleared, so this counts as a first run.
        dialog.findViewById(R.id.tv_agree2).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash5Activity.class.getName(), next.getComponent().getClassName());
        // The default -1 tells a missing extra apart from the expected 0.
        assertEquals(0, next.getIntExtra("current", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTermsOfTheConsentDialogOpenInTheApp() throws Exception {
        BackendServer.reply("api-c/banner-anon/findBannerPageNew1", NO_AD);
        SplashActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xieyi4).performClick();
        Intent toTerms = shadowOf(activity).getNextStartedActivity();
        // The started intent is fed to a real WebActivity, which loads the url in its web view
        // only when isTrustedUrl passes; otherwise it hands the url out and finishes, and no url
        // is loaded.
        WebActivity terms = Robolectric.buildActivity(WebActivity.class, toTerms).setup().get();
        assertEquals(toTerms.getStringExtra("url"), shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void consentGivenBeforeOpensLogin() throws Exception {
        // Consent from an earlier run; the dialog is still tapped before login opens.
        store("splashflag", true);
        BackendServer.reply("api-c/banner-anon/findBannerPageNew1", NO_AD);
        SplashActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree2).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login2Aty.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("flag"));
    }

    @Test
    public void storedTokenGoesToMainWithTheJumpTab() throws Exception {
        store("token", "t1");
        store("userId", "u1");
        // The value of types in the jump reply becomes the main screen's current tab.
        BackendServer.reply("api-c/course/homePageJump", "{\"code\":200,\"types\":3}");
        BackendServer.reply("api-c/banner-anon/findBannerPageNew1", NO_AD);
        SplashActivity activity = launch();
        // The stored userId is sent with the jump request.
        assertEquals("u1", BackendServer.last("api-c/course/homePageJump").params.get("userId"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("current", -1));
    }

    @Test
    public void bannerReplyIsCachedAndShownAsTheAd() throws Exception {
        // The banner path serves its stored reply, whose ad leads to SplashAty1 and whose duration
        // and type end up in the settings.
        SplashActivity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAty1.class.getName(), next.getComponent().getClassName());
        assertEquals("3", stored("adduration"));
        assertEquals("0", stored("adtype"));
    }

    @Test
    public void tapOnTheAdOpensItsTargetOverTheHomeTab() throws Exception {
        store("token", "t1");
        // A token is stored, yet the stored ad reply still sends the launch to SplashAty1; each
        // next screen is built from the intent the previous one started.
        Intent toAd = shadowOf(launch()).getNextStartedActivity();
        SplashAty1 ad = Robolectric.buildActivity(SplashAty1.class, toAd).setup().get();
        ad.findViewById(R.id.img).performClick();
        Intent toMain = shadowOf(ad).getNextStartedActivity();
        assertEquals("1", toMain.getStringExtra("guanggao"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent target = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseLearn1Aty.class.getName(), target.getComponent().getClassName());
        // MainActivity, opened with guanggao set to 1, goes on to the course the ad points at.
        assertEquals("302", target.getStringExtra("id"));
    }

    @Test
    public void backWithinTheFirstSecondOpensNothing() throws Exception {
        store("token", "t1");
        BackendServer.reply("api-c/banner-anon/findBannerPageNew1", NO_AD);
        // Built without launch(), so nothing waits for replies before back is pressed.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity.onBackPressed();
        advance(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerReplyThatIsNotJsonStillLeadsOn() throws Exception {
        store("token", "t1");
        // A body that is not JSON must not stop the launch: with a token stored, it still reaches
        // MainActivity.
        BackendServer.reply("api-c/banner-anon/findBannerPageNew1", "<html>502 Bad Gateway</html>");
        SplashActivity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
