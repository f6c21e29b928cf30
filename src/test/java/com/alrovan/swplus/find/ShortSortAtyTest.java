/*
 * Tests ShortSortAty, a pager of short videos chosen by the "sort" and "id" extras. With sort 5 it
 * loads shortVideoInfo for one id. A 500 reply leaves the VerticalViewPager empty, shows the
 * server's message, and makes the comment bar add no fragment. With sort 1 it starts from a list
 * stored under shortVideoList at the "position" extra and requests shortVideoCoverList further on.
 * Playback is toggled by touches on the tiktok_View overlay, whose player is found with
 * ShortVideo1AtyTest.playerIn.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dk.player.VideoView;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.widget.CommentDialog;
import com.alrovan.swplus.widget.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared short-video player: one tap pauses and shows the play button, the next resumes. */
@RunWith(RobolectricTestRunner.class)
public class ShortSortAtyTest extends AppTest {

    /**
     * Sends a down and an up 50 ms apart at (10, 10) with the same downTime. The overlay therefore
     * gets a short tap through its touch handling rather than a performClick call.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void singleTapTogglesPlayback() throws Exception {
        ShortSortAty activity = Robolectric.buildActivity(ShortSortAty.class,
                new Intent().putExtra("sort", 5).putExtra("id", "901")).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoInfo");
        // The 100 ms advance after the reply gives the player time to start before isPlaying is
        // checked.
        advance(100);
        VerticalViewPager pager = activity.findViewById(R.id.vvp);
        VideoView player = ShortVideo1AtyTest.playerIn(pager);
        assertTrue(player.isPlaying());
        View overlay = pager.findViewById(R.id.tiktok_View);

        tap(overlay);
        // Each tap is followed by 400 ms of advance before checking, so handling that is delayed
        // past the tap itself has also run.
        advance(400);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.play_btn).getVisibility());

        tap(overlay);
        advance(400);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, overlay.findViewById(R.id.play_btn).getVisibility());
    }

    @Test
    public void refusedVideoShowsTheServersMessage() throws Exception {
        BackendServer.reply("api-find/shortVideo/shortVideoInfo", "{\"code\":500,\"message\":\"视频已下架\"}");
        ShortSortAty activity = Robolectric.buildActivity(ShortSortAty.class,
                new Intent().putExtra("sort", 5).putExtra("id", "999")).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoInfo");
        assertEquals("视频已下架", ShadowToast.getTextOfLatestToast());
        // A refused video adds no page to the pager.
        assertEquals(0, ((VerticalViewPager) activity.findViewById(R.id.vvp)).getAdapter().getCount());
    }

    @Test
    public void commentBarWithNoVideoOpensNothing() throws Exception {
        BackendServer.reply("api-find/shortVideo/shortVideoInfo", "{\"code\":500,\"message\":\"视频已下架\"}");
        ShortSortAty activity = Robolectric.buildActivity(ShortSortAty.class,
                new Intent().putExtra("sort", 5).putExtra("id", "999")).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoInfo");
        activity.findViewById(R.id.ll_bottom).performClick();
        advance(0);
        // An empty fragment list means no comment sheet was opened without a video.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aFailedCommentLoadMoreIsAskedForAgain() throws Exception {
        ShortSortAty activity = Robolectric.buildActivity(ShortSortAty.class,
                new Intent().putExtra("sort", 5).putExtra("id", "901")).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoInfo");
        activity.findViewById(R.id.ll_bottom).performClick();
        awaitReplies("api-find/shortVideo/shortVideoComment");
        // The comment sheet is looked up by the empty tag. The cast fails if a different fragment
        // is registered under that tag.
        CommentDialog sheet = (CommentDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        assertFailedLoadMoreIsAskedForAgain(sheet.getView().findViewById(R.id.refreshLayout),
                "api-find/shortVideo/shortVideoComment", "page", null);
    }

    @Test
    public void aFullCachedPageGoesOnWithTheNextPage() throws Exception {
        // Twenty cached videos with ids 800 to 819 make one full page. Starting at position 17 and
        // moving to 18 goes toward its end, and the request that follows must ask for page 2.
        String cached = jsonRows(20, i -> "{\"id\":\"" + (800 + i)
                + "\",\"videoUrl\":\"https://img.example/sv0.mp4\"}");
        // The list is stored before the activity is built, so it is present when the sort-1 screen
        // starts.
        store("shortVideoList", "[" + cached + "]");
        ShortSortAty activity = Robolectric.buildActivity(ShortSortAty.class,
                new Intent().putExtra("sort", 1).putExtra("id", "41").putExtra("position", 17)).setup().get();
        advance(100);
        ((VerticalViewPager) activity.findViewById(R.id.vvp)).setCurrentItem(18, false);
        advance(0);
        awaitReplies("api-find/shortVideo/shortVideoCoverList");
        assertEquals("2", BackendServer.last("api-find/shortVideo/shortVideoCoverList").params.get("page"));
    }
}
