/*
 * Starts MainActivity with Robolectric and checks HomepageFragment through the main screen's
 * fragment manager. shownHome picks the visible home fragment. The tests then read its planet
 * header, icon row, news feed and activity blocks once the home requests are answered. The stored
 * user id and nickname feed the planet request and its title. In the last test the banner request
 * is set to fail before launch, so the very first load already fails.
 */
package com.alrovan.swplus.homepage;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, MainActivity's first page, fills its planet with the matched users and its icon row. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest extends AppTest {

    /** The HomepageFragment the main screen shows, or null. */
    private static HomepageFragment shownHome(MainActivity main) {
        // Every fragment is scanned with no early exit, so if several visible HomepageFragments
        // were present, the last one in the list wins. If none is visible the result stays null,
        // which the first test's assertNotNull catches.
        HomepageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment && !f.isHidden()) {
                home = (HomepageFragment) f;
            }
        }
        return home;
    }

    @Test
    public void homeTabShowsTheMatchedPlanet() throws Exception {
        store("userId", "10001");
        store("nickname", "小王");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitReplies("api-e/esearch/esUserTagMatchByUId", "api-c/course/homepageIconsAndNewsV2");
        HomepageFragment home = shownHome(main);
        assertNotNull(home);
        View page = home.getView();
        // The title joins the stored nickname 小王 with 的星球. The userId sent to the match search is
        // the stored 10001.
        assertEquals("小王的星球", ((TextView) page.findViewById(R.id.tv_planet_name)).getText().toString());
        assertEquals("128", ((TextView) page.findViewById(R.id.tv_planetnum)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view).getVisibility());
        assertEquals("签到", ((TextView) page.findViewById(R.id.tv_icon_4)).getText().toString());
        assertEquals("10001", BackendServer.last("api-e/esearch/esUserTagMatchByUId").params.get("userId"));
    }

    @Test
    public void starNewsRowShowsItsReaders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitReplies("api-find/news/findNewsList");
        HomepageFragment home = shownHome(main);
        RecyclerView feed = home.getView().findViewById(R.id.recycler_view_main);
        // Exact specs of 1080 by 8000 give the feed real row sizes. That lets the row at adapter
        // position 1 be laid out, so its nested readers list can be read.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 8000);
        RecyclerView readers = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view_head);
        assertEquals(View.VISIBLE, readers.getVisibility());
        assertEquals(2, readers.getAdapter().getItemCount());
    }

    @Test
    public void anActivityBlockTappedAfterItsRequestFailedOpensNothing() throws Exception {
        BackendServer.fail("api-c/banner-anon/findActiveBanner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitReplies("api-c/banner-anon/findActiveBanner");
        HomepageFragment home = shownHome(main);
        // The banner request was made to fail before launch. Tapping the first activity block
        // afterwards must start no activity.
        home.getView().findViewById(R.id.ll_block1_1).performClick();
        advance(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
