/*
 * Tests the planets tab of MainActivity and the planet home PlanetContextAty against the backend's
 * canned replies. The tab is reached by tapping the sixth child of the bottom navigation bar,
 * after which the banner and planet list requests are awaited. The home for planet 23 loads
 * planetInfo1 and its feed before any tap. Tests override single replies through
 * BackendServer.reply or fail, and reset drops the recorded requests so later awaits and last see
 * only new ones. The private helpers scroll a list to its end and search a view tree for text, the
 * latter used on a dialog's decor view.
 */
package com.alrovan.swplus.homemessage;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.learn.Screens;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The planets tab: my planets and recommended ones; a member's planet opens its home. A
 * non-member follows a planet from its home, joins through its introduction and may not publish.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanetFragmentTest extends AppTest {

    @Test
    public void listsPlanetsAndOpensAMembersPlanet() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(5).performClick();
        advance(0);
        awaitReplies("api-find/planet/findPlanetBannerList1", "api-find/planet/findPlanetListV1");
        // Screens.shows finds the planet name anywhere on screen, proving the list reply was
        // bound.
        assertTrue(Screens.shows(activity, "增长营销社"));
        RecyclerView list = activity.findViewById(R.id.recycler_view_tuijian);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        advance(0);
        assertEquals(PlanetContextAty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonMemberFollowsJoinsThroughTheIntroAndMayNotPublish() throws Exception {
        PlanetContextAty activity = Robolectric.buildActivity(PlanetContextAty.class,
                new Intent().putExtra("id", "23")).setup().get();
        awaitReplies("api-find/planet/planetInfo1", "api-find/planet/findPlanetInfoFlowData");
        assertTrue(Screens.shows(activity, "本周复盘：私域转化率提升到 8%"));
        activity.findViewById(R.id.tv_guanzhu).performClick();
        awaitReplies("api-find/planet/planetCare");
        // Following sends status 1, and the followed icon iv_ygz is visible afterwards.
        assertEquals("1", BackendServer.last("api-find/planet/planetCare").params.get("status"));
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.iv_ygz).isShown());

        activity.findViewById(R.id.iv_fabu).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_1).performClick();
        advance(0);
        // A non-member gets a dialog instead of the editor; shows walks that dialog's own views
        // because the text is not in the activity's view tree.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只有该星球成员才可以发布和提问哦"));
        // getNextStartedActivity returns null, so the publish tap started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.iv_addxq).performClick();
        advance(0);
        // Joining goes through the introduction page, which is given the planet id 23.
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanetIntroAty.class.getName(), intro.getComponent().getClassName());
        assertEquals("23", intro.getStringExtra("id"));
    }

    @Test
    public void aiPlanetJumpsFromTheNewsTabToTheActivitiesPage() throws Exception {
        // the planet with its AI page first
        String info = new String(Files.readAllBytes(Paths.get("stubs/server/replies/api-find/planet/planetInfo1.json")), StandardCharsets.UTF_8)
                .replace("{base}", HttpUtil.baseUrl()).replace("\"aiImage\": \"\"", "\"aiImage\": \"" + HttpUtil.baseUrl() + "img/ai.jpg\"");
        BackendServer.reply("api-find/planet/planetInfo1", info);
        PlanetContextAty activity = Robolectric.buildActivity(PlanetContextAty.class,
                new Intent().putExtra("id", "23")).setup().get();
        awaitReplies("api-find/planet/planetInfo1");
        // as the news tab's activities entry asks
        activity.jumbType(3);
        advance(0);
        // Index 4 is the activities page when the planet has its AI page.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        PlanetContextAty activity = Robolectric.buildActivity(PlanetContextAty.class,
                new Intent().putExtra("id", "23")).setup().get();
        awaitReplies("api-find/planet/planetInfo1", "api-find/planet/findPlanetInfoFlowData");
        BackendServer.reset();
        // Only the next feed request fails; the first page, already loaded, stays.
        BackendServer.reply("api-find/planet/findPlanetInfoFlowData", "{\"code\":500,\"message\":\"busy\"}");
        scrollToEnd(activity.planetZxFg.recycler_view);
        awaitReplies("api-find/planet/findPlanetInfoFlowData");
        // The failed request asked for page 2, the one after the first page.
        assertEquals("2", BackendServer.last("api-find/planet/findPlanetInfoFlowData").params.get("page"));
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        BackendServer.reset();
        // After reset the stored reply is served again, and the repeat scroll asks for page 2
        // again, since the page counter did not move on the failure.
        scrollToEnd(activity.planetZxFg.recycler_view);
        awaitReplies("api-find/planet/findPlanetInfoFlowData");
        assertEquals("2", BackendServer.last("api-find/planet/findPlanetInfoFlowData").params.get("page"));
    }

    @Test
    public void aFailedRefreshLeavesNoPlanetToTap() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(5).performClick();
        advance(0);
        awaitReplies("api-find/planet/findPlanetBannerList1", "api-find/planet/findPlanetListV1");
        RecyclerView list = activity.findViewById(R.id.recycler_view_tuijian);
        // Rows must exist before the reload so the loop below has stale rows to tap.
        assertTrue(list.getChildCount() > 0);
        BackendServer.reset();
        BackendServer.fail("api-find/planet/findPlanetListV1");
        // The refresh layout is found through the list's parent; dragging it starts the reload
        // that the failure answers.
        drag(((View) list.getParent()).findViewById(R.id.refreshlayout), 10, 400);
        awaitReplies("api-find/planet/findPlanetListV1");
        // a row still shown after the failed reload must not be tapped into the emptied list
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.ll_item);
            // Rows without an ll_item view give null from findViewById and are skipped.
            if (row != null) row.performClick();
        }
        // The failed reload empties the list; any tap that reached a removed item would already
        // have failed the test.
        assertEquals(0, list.getChildCount());
    }

    /** Scrolls the list from its top to its end, as the user does to see the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolling far up first puts the list at its top, so the second scroll reaches the end
        // from the same start on every call.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        advance(0);
    }

    /**
     * Depth-first search of the view tree: it returns true as soon as any TextView's text contains
     * the given text, and false for any other leaf. For example, a dialog whose message TextView
     * holds the warning returns true from that child.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
