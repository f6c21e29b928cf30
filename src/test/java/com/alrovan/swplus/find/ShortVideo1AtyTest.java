/*
 * Tests ShortVideo1Aty, the short-video home with a feed pager and a mine page. The feed loads
 * shortVideoHomepage into a VerticalViewPager and plays the current video. tv_mine switches to the
 * mine page, whose requests send the stored userId as toUserId. The tests also cover the like
 * toggle, a recreate that must keep one ShortVideoFg, feed paging after a failed prefetch, and a
 * long press on the user's own video. playerIn is shared with ShortSortAtyTest to find the
 * VideoView inside a pager.
 */
package com.alrovan.swplus.find;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dk.player.VideoView;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.widget.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The short-video screen plays the feed's first video and toggles its like; its mine page loads the user's own. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideo1AtyTest extends AppTest {

    /**
     * Depth-first search of the view tree that returns the first VideoView in child order, or null
     * when there is none. With several pages attached, the player of the first attached page is
     * returned.
     */
    static VideoView playerIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof VideoView) {
                return (VideoView) child;
            }
            if (child instanceof ViewGroup) {
                VideoView found = playerIn((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedPlaysFirstVideoAndMinePageShowsTheUsersCounts() throws Exception {
        // userId is stored before the activity is built, so the mine-page request below carries
        // 200 as toUserId.
        store("userId", "200");
        ShortVideo1Aty activity = Robolectric.buildActivity(ShortVideo1Aty.class).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoHomepage");
        advance(100);
        VerticalViewPager pager = activity.findViewById(R.id.vvp);
        // The default homepage reply is expected to give two videos.
        assertEquals(2, pager.getAdapter().getCount());
        VideoView player = playerIn(pager);
        assertNotNull(player);
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.tv_mine).performClick();
        advance(0);
        awaitReplies("api-find/shortVideo/shortVideoMyPage");
        assertEquals("200", BackendServer.last("api-find/shortVideo/shortVideoMyPage").params.get("toUserId"));
        assertEquals("61 获赞", ((TextView) activity.findViewById(R.id.tv_zannum)).getText().toString());
    }

    @Test
    public void messagesTabShowsReceivedCountsAndOpensComments() throws Exception {
        store("userId", "200");
        ShortVideo1Aty activity = Robolectric.buildActivity(ShortVideo1Aty.class).setup().get();
        // No feed reply is awaited here; this test needs only the mine page.
        activity.findViewById(R.id.tv_mine).performClick();
        advance(0);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        advance(0);
        awaitReplies("api-find/shortVideo/shortVideoMessage");
        TextView comments = activity.findViewById(R.id.tv_comment);
        assertEquals("评论 2", comments.getText().toString());
        comments.performClick();
        advance(0);
        assertEquals(ShortcommentAty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeTogglesTheVideosCount() throws Exception {
        ShortVideo1Aty activity = Robolectric.buildActivity(ShortVideo1Aty.class).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoHomepage");
        // findViewById returns the first tiktok_View, the page of the first video, whose like
        // count starts at 30.
        View page = activity.findViewById(R.id.tiktok_View);
        View like = page.findViewById(R.id.zan_button);
        TextView count = page.findViewById(R.id.zan_num);
        assertEquals("30", count.getText().toString());
        like.performClick();
        advance(0);
        awaitReplies("api-find/shortVideo/likeSet");
        // After the likeSet reply the count rises from 30 to 31; the second tap below brings it
        // back to 30.
        assertEquals("31", count.getText().toString());
        // Reset between the two taps, so the second likeSet awaited is a new request.
        BackendServer.reset();
        like.performClick();
        advance(0);
        awaitReplies("api-find/shortVideo/likeSet");
        assertEquals("30", count.getText().toString());
    }

    @Test
    public void recreatedScreenKeepsOneFeed() throws Exception {
        ActivityController<ShortVideo1Aty> controller = Robolectric.buildActivity(ShortVideo1Aty.class).setup();
        awaitReplies("api-find/shortVideo/shortVideoHomepage");
        // recreate() tears down and rebuilds the activity. The rebuilt one must hold exactly one
        // ShortVideoFg, counting both restored and newly added fragments.
        controller.recreate();
        advance(0);
        int feeds = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShortVideoFg) {
                feeds++;
            }
        }
        assertEquals(1, feeds);
    }

    @Test
    public void aFailedPrefetchAsksForTheSamePageAgain() throws Exception {
        String path = "api-find/shortVideo/shortVideoHomepage";
        // Four videos with ids 900 to 903. Moving to item 1 prefetches page 2.
        String videos = jsonRows(4, i -> "{\"id\":\"" + (900 + i)
                + "\",\"videoUrl\":\"https://img.example/sv0.mp4\",\"likeCount\":\"1\"}");
        BackendServer.reply(path, "{\"code\":200,\"message\":\"成功\",\"data\":[" + videos + "]}");
        ShortVideo1Aty activity = Robolectric.buildActivity(ShortVideo1Aty.class).setup().get();
        awaitReplies(path);
        advance(100);
        VerticalViewPager pager = activity.findViewById(R.id.vvp);
        BackendServer.reset();
        // The prefetch is answered with a 500. Page 2 must be asked for first, and asked for again
        // as page 2, not 3, after moving back to 0 and forward to 1.
        BackendServer.reply(path, "{\"code\":500,\"message\":\"服务繁忙\"}");
        pager.setCurrentItem(1, false);
        advance(0);
        awaitReplies(path);
        assertEquals("2", BackendServer.last(path).params.get("page"));

        BackendServer.reset();
        pager.setCurrentItem(0, false);
        advance(0);
        pager.setCurrentItem(1, false);
        advance(0);
        awaitReplies(path);
        assertEquals("2", BackendServer.last(path).params.get("page"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void longPressOnOwnVideoOnlyOpensTheMenu() throws Exception {
        store("userId", "200");
        ShortVideo1Aty activity = Robolectric.buildActivity(ShortVideo1Aty.class).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoHomepage");
        activity.findViewById(R.id.tv_mine).performClick();
        advance(0);
        awaitReplies("api-find/shortVideo/shortVideoMyPage");
        // The works grid is a Svmine1Fg nested in ShortVideoMineFg's child fragments. If that
        // nesting changes, works stays null and the getView call below throws.
        Svmine1Fg works = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShortVideoMineFg) {
                for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
                    if (fragment instanceof Svmine1Fg) {
                        works = (Svmine1Fg) fragment;
                    }
                }
            }
        }
        RecyclerView grid = works.getView().findViewById(R.id.recycler_view);
        advance(100);
        View item = grid.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Down, then 1000 ms of advance, then up at the same point makes a long press. No activity
        // may start, so the long press must not also count as an item click.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        advance(1000);
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        advance(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
