/*
 * Runs one JUnit test that drives the app under Robolectric. It starts the backend, optionally
 * stores a signed-in state and a splash flag, and opens the launcher screen; then, for each tap in
 * the taps property, it finds the view, taps it and follows or pictures the result. open(),
 * nextScreen() and settle() share the main looper, and every step idles it so posted work and
 * replies run before the next look. The shot field numbers the pictures in the order the screens
 * were drawn, and a tap that names no view ends the run after a message.
 */
package com.alrovan.swplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.alrovan.swplus.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not part of the test run): launches the manifest's LAUNCHER activity under
 * Robolectric with the backend stand-in answering, writes a PNG of each screen it shows into
 * target/screens/ and prints which screen is up. Taps given by view id name walk it on:
 * mvn -q test -Dtest=AppStart -Dtaps=tv_agree2,tv_enter [-Dtoken=...] [-Dsplashflag=true]
 * As Android does, it binds the app's own services: each service of the manifest is created for real
 * and answers bindService (see {@link #bindServices()}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    private int shot;

    /**
     * Robolectric connects no bound service by itself; with this setting it creates the app's own
     * service named by a bindService call, binds it and hands its binder to the connection.
     */
    public static void bindServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** MainApplication binds the app's services as it is created, before the test runs. */
    @BeforeClass
    public static void bindServicesFromTheStart() {
        bindServices();
    }

    @Test
    public void start() throws Exception {
        // Started first, so replies are ready for any request a screen sends as it is created.
        BackendServer.start();
        // On a phone the public Pictures/DCIM folders are on the external storage, where the media store writes.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        if (System.getProperty("token") != null) {
            // Stored before any screen opens, so the first screen already reads the signed-in
            // state.
            signIn(System.getProperty("token"));
        }
        if (System.getProperty("splashflag") != null) {
            // parseBoolean gives true only for "true", in any case; any other value stores false.
            AppTest.store("splashflag", Boolean.parseBoolean(System.getProperty("splashflag")));
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Finds the LAUNCHER activity of the app's own package; if there is none, launcher is null
        // and the next line throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), 0);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(pkg, launcher.activityInfo.name));
        Activity activity = open(intent);
        // With no taps, the empty default splits into one empty item, which is skipped, so only
        // the start screens are pictured.
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // A tap is an id name, optionally followed by child indexes: list:2:0 means child 2 of
            // the view with id list, then that child's child 0.
            String[] name = tap.trim().split(":");
            // An unknown name gives 0, which matches no view, so the run stops below with a
            // message.
            int id = activity.getResources().getIdentifier(name[0], "id", pkg);
            Dialog dialog = dialogOf(activity);
            View view = dialog != null ? dialog.findViewById(id) : null;
            // A list lays out only the rows in sight: scroll the lists on, as a user would, until the view shows.
            for (int i = 0; view == null && i < 40; i++) {
                view = shown(activity.getWindow().getDecorView(), id);
                // Stops early once no list can scroll any further; idling lets the lists lay out
                // the rows scrolled into sight.
                if (view == null && !scrollLists(activity.getWindow().getDecorView())) {
                    break;
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (view == null) {
                // As a last resort, findViewById also finds views in hidden tabs or off-screen
                // pages; these are reported as unreachable below but are still tapped.
                view = activity.findViewById(id);
            }
            if (view == null) {
                System.out.println("no view with id " + tap + " on " + activity.getClass().getName());
                return;
            }
            // Ends as the direct parent of the final view if that parent is an AdapterView, and
            // null otherwise; it is reset on each step, so only the last level counts. With a bare
            // id no step runs and it stays null.
            AdapterView<?> list = null;
            for (int i = 1; i < name.length; i++) {
                list = view instanceof AdapterView ? (AdapterView<?>) view : null;
                // An index past the end gives null, which is reported below.
                view = ((ViewGroup) view).getChildAt(Integer.parseInt(name[i]));
            }
            if (view == null) {
                System.out.println("no such child: " + tap + " on " + activity.getClass().getName());
                return;
            }
            // As a user scrolls to a row before tapping it; a row that stays out of sight can't be reached.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle();
            show(activity);
            // Only reported: the tap below still runs, so the picture and the messages show
            // whether it did anything.
            if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
                System.out.println("can't reach " + tap + ": not shown or no size");
            } else if (!view.getGlobalVisibleRect(new Rect())) {
                System.out.println("can't reach " + tap + ": outside the window");
            }
            System.out.println("tap " + tap);
            if (list != null) {
                // a list's row is tapped as a row: the list hands the tap to its item listener
                int position = list.getPositionForView(view);
                // Uses the adapter position, not the child index, since after scrolling child 0
                // may be row 12.
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            settle();
            // If the tap started a screen, that screen is opened and pictured; otherwise the
            // current screen is pictured again.
            Intent next = nextScreen(activity);
            if (next != null) {
                activity = open(next);
            } else {
                show(activity);
            }
        }
    }

    /** The first view with the id that is shown (not one of a hidden tab), or null. */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The id is checked before the position test, so a match is returned wherever it lies; the
        // test only keeps the search out of off-screen subtrees.
        if (view.getId() == id) {
            return view;
        }
        // a pager's pages beside the current one are laid out too, to its left or right: not shown
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example with a 540 px wide window: a page at x 540 starts past the right edge, and one
        // at x -540 with width 540 ends at 0; both are skipped along with all their children.
        if (at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0) {
            return null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls each shown list that can go further down by half its height; false when none could. */
    private static boolean scrollLists(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean scrolled = false;
        if ((view instanceof RecyclerView || view instanceof AbsListView) && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 2);
            scrolled = true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // |= always runs the call on its right, so nested lists are scrolled too even after an
            // outer one moved; || would skip them.
            scrolled |= scrollLists(((ViewGroup) view).getChildAt(i));
        }
        return scrolled;
    }

    private Activity open(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        settle();
        // a screen that starts another as it opens (a splash, an ad's target) is covered by it
        Intent next = nextScreen(activity);
        if (next != null) {
            show(activity);
            return open(next);
        }
        show(activity);
        return activity;
    }

    /**
     * Starts as a signed-in user: stores what the app's sign-in stores from the backend stand-in's
     * sign-in reply that carries the token (the token, the user and the chat sign-in).
     */
    private static void signIn(String token) throws Exception {
        AppTest.store("token", token);
        // The folder must exist, since listFiles gives null otherwise and the loop then throws
        // NullPointerException.
        File[] replies = new File("stubs/server/replies/sys").listFiles((dir, file) -> file.startsWith("loginV2"));
        for (File reply : replies) {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8)).getJSONObject("data");
            // Every reply file is read; when several carry the token, the last one read sets the
            // values.
            if (token.equals(data.getString("access_token"))) {
                JSONObject user = data.getJSONObject("loginUser");
                AppTest.store("userId", user.getString("id"));
                AppTest.store("rongCloudToken", user.getString("rongCloudToken"));
                AppTest.store("rongUserId", user.getString("rongUserId"));
                AppTest.store("userType", user.getString("userType"));
            }
        }
    }

    /** The dialog showing over this screen, or null (one left over from an earlier screen is not its). */
    private static Dialog dialogOf(Activity activity) {
        // Robolectric remembers the last dialog made anywhere, so the dialog is checked for
        // showing and for its owner.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        // A dialog's context may wrap the activity in wrappers. Unwrapping stops at the first
        // Activity or at a context that is not a wrapper, and the result is compared by identity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    /**
     * The app screen the activity started, a link the manifest routes to one of the app's own
     * screens included; what it hands on to other apps is printed.
     */
    private Intent nextScreen(Activity activity) {
        // Robolectric takes the intent off its list of started activities, so each start is seen
        // only once; an explicit intent is returned as is.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            ResolveInfo own = activity.getPackageManager().resolveActivity(next, 0);
            if (own != null && own.activityInfo.packageName.equals(activity.getPackageName())) {
                return next.setComponent(new ComponentName(own.activityInfo.packageName, own.activityInfo.name));
            }
            // A chooser carries the intent being shared in EXTRA_INTENT, and its type and extras
            // are printed to show what would be sent.
            Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("hands on to another app: " + next + (shared == null ? ""
                    : " with " + shared.getType() + " " + shared.getExtras()));
            return null;
        }
        return next;
    }

    /** Lets replies arrive and the screen's own delays (up to 1.5 s) pass. */
    private void settle() throws InterruptedException {
        // 100 rounds of idling with 10 ms real sleeps give other threads about a second to post
        // their results to the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Then the looper's clock moves 1.5 s on, which runs the delayed posts due by then without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least 1 by 1, since a bitmap can't have a zero size and the window may not be laid
        // out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        String name = activity.getClass().getSimpleName();
        Dialog dialog = dialogOf(activity);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            int x = (bitmap.getWidth() - dialogView.getWidth()) / 2;
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // Centred horizontally and placed vertically by gravity. Example: on the 540 x 960 px
            // screen of w360dp-h640dp-hdpi, a centred 400 x 300 dialog gets x = 70 and y = 330.
            int y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM
                    ? bitmap.getHeight() - dialogView.getHeight() : (bitmap.getHeight() - dialogView.getHeight()) / 2;
            canvas.translate(x, y);
            dialogView.draw(canvas);
            name += " with dialog";
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // File names hold a two-digit counter and the class name only, so the pictures sort in the
        // order shown; only the printed name adds "with dialog".
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file);
    }
}
