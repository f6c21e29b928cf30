package com.alrovan.swplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.IntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in answers, the stored settings start empty, and
 * the helpers wait for replies the way the main looper receives them on a phone.
 */
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void clearState() {
        BackendServer.reset();
        prefs().edit().clear().commit();
    }

    /** Runs the main looper until each path has been asked and its reply handled (10 s at most). */
    public static void awaitReplies(String... paths) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (String path : paths) {
            while (BackendServer.last(path) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        // The reply reaches the main looper a moment after the server has answered.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets the given time pass on the main looper, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The newest picture in the phone's media store is kept under a save's short name (the time in milliseconds). */
    public static void assertSavedUnderAShortName() {
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.TITLE}, null, null, MediaStore.Images.Media._ID + " DESC")) {
            assertTrue(rows.moveToFirst());
            assertTrue(rows.getString(0).matches("\\d+"));
        }
    }

    /** The screen handed a picture (image/*, with its stream) to Android's share. */
    public static void assertSharedAsPicture(Activity activity) {
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Drags a finger over the view from fromY to toY, e.g. down at a list's top to reload it or up at its end for more. */
    public static void drag(View view, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY > fromY ? 50 : -50), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        advance(0);
    }

    /** Lays the list out on a 480x800 screen and returns its row at the position. */
    public static View rowAt(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Asserts a failed load-more is asked for again, not skipped: twice the stand-in fails the path
     * (with failedReply, a code-500 body, or with HTTP 500, whose call gets no body, when it is null),
     * the refresh layout is dragged up as a finger asking for more, and the request must ask for page
     * "2" under pageKey. The caller shows the first page and scrolls its list to the end first.
     */
    public static void assertFailedLoadMoreIsAskedForAgain(View refreshLayout, String path, String pageKey, String failedReply)
            throws InterruptedException {
        for (int ask = 0; ask < 2; ask++) {
            BackendServer.reset();
            if (failedReply == null) {
                BackendServer.fail(path);
            } else {
                BackendServer.reply(path, failedReply);
            }
            drag(refreshLayout, 1000, 100);
            awaitReplies(path);
            assertEquals("2", BackendServer.last(path).params.get(pageKey));
        }
    }

    /** Follows a link to another site in the screen's web view, which hands it on to the phone. */
    public static void assertOpensOutside(Activity activity, String url) {
        WebView webview = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, url));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(url, link.getDataString());
    }

    /** The stand-in's stored reply for the path (its file under stubs/server/replies), for a test to change and serve. */
    public static JSONObject storedReply(String path) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/replies/" + path + ".json")),
                StandardCharsets.UTF_8));
    }

    /** Taps the view and asserts that no dialog opens; one that does has its 微信 (tv_wx) tapped, as a user goes on. */
    public static void assertTapOpensNoDialog(View view) {
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        advance(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before) {
            dialog.findViewById(R.id.tv_wx).performClick();
            advance(0);
        }
        assertTrue(dialog == before);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("swplus", Context.MODE_PRIVATE);
    }

    /** Stores a value as an earlier run of the app would have. */
    public static void store(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void store(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    /** The inside of a reply's list: count JSON rows, row(i) for i from 0, joined by commas. */
    public static String jsonRows(int count, IntFunction<String> row) {
        return IntStream.range(0, count).mapToObj(row).collect(Collectors.joining(","));
    }

    /** A value the app has stored. */
    public static String stored(String key) {
        return prefs().getString(key, null);
    }
}
