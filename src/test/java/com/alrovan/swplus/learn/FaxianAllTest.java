/*
 * One test walks from the main screen's course tab to a marketing page. It opens the tab, checks
 * the two main courses and the second one's name, and then taps "all". The test builds FaxianAll
 * from the intent that tap would start and waits for the marketing list. Tapping the second entry
 * must start YingxiaoDetail with that entry's page url, and the detail built from that intent must
 * show the entry's title.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.YingxiaoDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course tab lists its main courses and opens the discovery list and its marketing pages. */
@RunWith(RobolectricTestRunner.class)
public class FaxianAllTest extends AppTest {

    @Test
    public void marketItemOpensItsPageUnderItsTitle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_nav)).getChildAt(1).performClick();
        // The second child of the bottom navigation bar is the course tab; advance(0) runs the
        // posted work so the tab's home request goes out.
        advance(0);
        awaitReplies("api-c/courses/findHome");
        ListView courses = main.findViewById(R.id.listview1);
        assertEquals(2, courses.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row for position 1, the
        // second course, so its name can be read.
        View row = courses.getAdapter().getView(1, null, courses);
        assertEquals("商业模式拆解", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        main.findViewById(R.id.tv_all1).performClick();
        advance(0);
        // getNextStartedActivity hands back the intent the tap would have launched; Robolectric
        // does not start it, so the next screen is built from it by hand.
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(FaxianAll.class.getName(), all.getComponent().getClassName());

        FaxianAll activity = Robolectric.buildActivity(FaxianAll.class, all).setup().get();
        awaitReplies("api-find/magazine/getFontMarketList");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // With a null view and position and id 1, the item listener is called for the second
        // marketing entry.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(YingxiaoDetail.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/market/1102.html", page.getStringExtra("url"));

        YingxiaoDetail detail = Robolectric.buildActivity(YingxiaoDetail.class, page).setup().get();
        // No reply is awaited for the detail screen, so its title must already be on screen when
        // setup returns.
        assertEquals("从门店到连锁", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }
}
