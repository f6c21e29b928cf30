/*
 * Opens the matching tab by clicking the seventh child of MainActivity's ll_nav bar. It moves
 * between sub pages by finding the TextView with a given title inside magic_indicator10.
 * openMatching and openSubTab wrap that path together with the replies each page waits on, and
 * titled searches the view tree depth first. Three tests destroy or recreate MainActivity around a
 * pending or finished request, checking that nothing crashes and that the recreated tab's child
 * FragmentManager holds one fragment.
 */
package com.alrovan.swplus.pipei;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.Screens;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The matching tab: matched courses, experts (with their comments), classmates, relations. */
@RunWith(RobolectricTestRunner.class)
public class PipeiFragmentTest extends AppTest {

    @Test
    public void showsMatchedCourses() throws Exception {
        // The matching tab is reached by position, as child 6 of the navigation bar, so reordering
        // the bar changes which tab this opens.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(6).performClick();
        advance(0);
        awaitReplies("api-c/courseRecommend/courseList");
        assertTrue(Screens.shows(activity, "王老师"));
    }

    @Test
    public void subTabsShowExpertsClassmatesAndRelations() throws Exception {
        MainActivity activity = openMatching();
        assertTrue(Screens.shows(activity, "周明"));
        openSubTab(activity, "同学", "api-u/classmateRecommend/classmateList");
        assertTrue(Screens.shows(activity, "林晓"));
        openSubTab(activity, "关系");
        assertTrue(activity.findViewById(R.id.webview1).isShown());
    }

    @Test
    public void expertCommentMustNotBeEmpty() throws Exception {
        // A token, a user id, and tempType 0 in the "swplus" preferences are stored before
        // MainActivity is built; commit() writes them synchronously.
        store("token", "t1");
        store("userId", "100");
        RuntimeEnvironment.getApplication().getSharedPreferences("swplus", Context.MODE_PRIVATE)
                .edit().putInt("tempType", 0).commit();
        MainActivity activity = openMatching();
        activity.findViewById(R.id.ll_pinglun).performClick();
        awaitReplies("api-e/expert-comment/findExpertComment");
        Dialog comments = ShadowDialog.getLatestDialog();
        // Sending with an empty box must only show the toast; no addExpertComment request may be
        // recorded.
        comments.findViewById(R.id.tv_send).performClick();
        advance(0);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-e/expert-comment/addExpertComment"));
        ((EditText) comments.findViewById(R.id.et_content)).setText("讲得很透彻");
        comments.findViewById(R.id.tv_send).performClick();
        awaitReplies("api-e/expert-comment/addExpertComment");
        assertEquals("3条评论", ((TextView) comments.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aRecreatedMatchingTabHoldsEachPageOnce() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((LinearLayout) controller.get().findViewById(R.id.ll_nav)).getChildAt(6).performClick();
        advance(0);
        awaitReplies("api-c/courseRecommend/courseList");
        // recreate() rebuilds the activity from saved state. The tab's child FragmentManager must
        // afterwards hold exactly one fragment, so restored pages are not added a second time.
        controller.recreate();
        advance(0);
        Fragment tab = controller.get().getSupportFragmentManager().findFragmentByTag("匹配");
        assertEquals(1, tab.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void leavingBeforeTheMatchedCoursesAnswerKeepsTheAppUp() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((LinearLayout) controller.get().findViewById(R.id.ll_nav)).getChildAt(6).performClick();
        // The tab is put up at once, and the user leaves the app before the course list's reply is handled.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // executePendingTransactions puts the tab up without advancing the clock, so the course
        // list request is still unanswered when the activity is destroyed. The test passes if
        // handling that reply throws nothing.
        controller.pause().stop().destroy();
        awaitReplies("api-c/courseRecommend/courseList");
    }

    @Test
    public void leavingBeforeTheClassmatesAnswerKeepsTheAppUp() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((LinearLayout) controller.get().findViewById(R.id.ll_nav)).getChildAt(6).performClick();
        advance(0);
        titled(controller.get().findViewById(R.id.magic_indicator10), "同学").performClick();
        // The page is put up at once, and the user leaves the app before the classmate list's reply is handled.
        controller.get().getSupportFragmentManager().findFragmentByTag("匹配").getChildFragmentManager().executePendingTransactions();
        // Same check as the course-list case, applied to the classmate page inside the tab's child
        // FragmentManager.
        controller.pause().stop().destroy();
        awaitReplies("api-u/classmateRecommend/classmateList");
    }

    /** The matching tab on its experts page. */
    private static MainActivity openMatching() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(6).performClick();
        advance(0);
        // The experts page is opened explicitly and its expertList reply awaited, so callers start
        // from a loaded experts page.
        openSubTab(activity, "专家", "api-e/expertRecommend/expertList");
        return activity;
    }

    /**
     * paths may be empty, as for the relations page, which waits on no reply. The final
     * advance(2000) moves the clock two seconds past the replies before the caller checks the
     * screen.
     */
    private static void openSubTab(MainActivity activity, String title, String... paths) throws Exception {
        titled(activity.findViewById(R.id.magic_indicator10), title).performClick();
        advance(0);
        awaitReplies(paths);
        advance(2000);
    }

    /**
     * Checks a node before its children and returns the first TextView whose text equals title. It
     * returns null when nothing matches, so a caller's performClick would then throw.
     */
    private static View titled(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = titled(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
