/*
 * Builds MainActivity through Robolectric with different launch intents and checks which tab
 * fragment is visible, identifying fragments by tag. shown takes the first fragment that is not
 * hidden, so these checks assume the activity hides every tab but one. One test counts visible
 * fragments after a recreate. Another drives the mini play bar through displayAnim, updateBottom
 * and its close view.
 */
package com.alrovan.swplus;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The main shell: bottom tabs, the mini audio bar, tab jumps from push and task screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Goes through the fragment manager's list in order and returns the first fragment that is not
     * hidden. Returns null when no fragment is added or all of them are hidden.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void pushTypeSelectsItsTabAndTabsSwitch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", "4")).setup().get();
        // Lets the fragment transactions and other posted work run before the tags are read.
        advance(0);
        LinearLayout nav = activity.findViewById(R.id.ll_nav);
        assertEquals(7, nav.getChildCount());
        assertEquals("我的", shown(activity).getTag());
        nav.getChildAt(1).performClick();
        advance(0);
        assertEquals("学习", shown(activity).getTag());
        // Checks that ActivityCollector resolves MainActivity to this very instance.
        assertSame(activity, ActivityCollector.getActivity(MainActivity.class));
    }

    @Test
    public void unknownTypeFallsBackToTheStartTab() {
        // Neither "current" 2 nor the type "30" picks a tab here; the assertion expects 首页.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("current", 2).putExtra("type", "30")).setup().get();
        advance(0);
        assertEquals("首页", shown(activity).getTag());
    }

    @Test
    public void miniBarShowsThePlayingLessonUntilClosed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.findViewById(R.id.ll_play);
        assertFalse(bar.isShown());
        // Both displayAnim and updateBottom run before the bar is expected to be shown.
        activity.displayAnim();
        activity.updateBottom("第一课", "", true);
        assertTrue(bar.isShown());
        assertEquals("第一课", ((TextView) activity.findViewById(R.id.tv_play_name)).getText().toString());
        activity.findViewById(R.id.tv_play_close).performClick();
        assertFalse(bar.isShown());
    }

    @Test
    public void recreatedScreenShowsOnlyOneTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", "4")).setup();
        advance(0);
        ((LinearLayout) controller.get().findViewById(R.id.ll_nav)).getChildAt(1).performClick();
        advance(0);
        // recreate destroys the activity and rebuilds it from saved state. Although the click
        // before switched to 学习, the expected tab afterwards is 我的, the one selected by type "4".
        MainActivity activity = controller.recreate().get();
        advance(0);
        // Counting every fragment that is not hidden would catch restored fragments left visible
        // beside newly added ones.
        int shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
        assertEquals("我的", shown(activity).getTag());
    }
}
