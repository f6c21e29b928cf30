/*
 * Reaches the gifts page the way a user would, through the mine tab's entry. It then checks that
 * tapping the first of two gifts starts CourseLearn1Aty with that gift's course id.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CourseLearn1Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My gifts, opened from the mine tab: a course voucher opens its course. */
@RunWith(RobolectricTestRunner.class)
public class LiwuAtyTest extends AppTest {

    @Test
    public void courseVoucherOpensItsCourse() throws Exception {
        store("userId", "10001");
        // The class check proves that ll_liwu1 leads to LiwuAty before the returned intent is used
        // to build that screen.
        Intent gifts = Mine3FragmentTest.openFromMineTab(R.id.ll_liwu1);
        assertEquals(LiwuAty.class.getName(), gifts.getComponent().getClassName());
        LiwuAty activity = Robolectric.buildActivity(LiwuAty.class, gifts).setup().get();
        awaitReplies("api-u/users/getPresent");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 is clicked with its own row view. The id extra 881 is the value the first
        // gift must carry.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseLearn1Aty.class.getName(), next.getComponent().getClassName());
        assertEquals("881", next.getStringExtra("id"));
    }
}
