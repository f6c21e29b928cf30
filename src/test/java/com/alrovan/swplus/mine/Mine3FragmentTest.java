/*
 * Exercises the mine tab inside MainActivity. The bottom bar's fifth child switches to the
 * fragment tagged 我的, whose views are then read and tapped. openFromMineTab is shared with other
 * tests that need a screen reached from this tab. The test here checks the name, friend count and
 * membership text after the user detail request, and then the URL handed to VipWebAty.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab shows the profile card and counters and opens the membership page. */
@RunWith(RobolectricTestRunner.class)
public class Mine3FragmentTest extends AppTest {

    /** Opens the mine tab from the bottom bar, taps the entry with this id and returns what it starts. */
    public static Intent openFromMineTab(int id) {
        // Child 4 of ll_nav is the fifth tab. The fragment is looked up only after the click and
        // an advance, so the tab switch has taken place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_nav)).getChildAt(4).performClick();
        advance(0);
        main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(id).performClick();
        advance(0);
        // getNextStartedActivity gives null when the tap started nothing, so a caller then fails
        // on getComponent rather than on an assertion.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void profileCardAndMembershipEntry() throws Exception {
        store("userId", "10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_nav)).getChildAt(4).performClick();
        advance(0);
        Mine3Fragment mine = (Mine3Fragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        awaitReplies("api-u/users/findUserDetailByIdV1");
        assertEquals("用户550000", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) mine.getView().findViewById(R.id.tv_count_friend)).getText().toString());
        assertEquals("您已是尊贵的钻石会员", ((TextView) mine.getView().findViewById(R.id.tv_type_tip)).getText().toString());
        mine.getView().findViewById(R.id.iv_type_btn).performClick();
        advance(0);
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(VipWebAty.class.getName(), vip.getComponent().getClassName());
        // The URL must end with the stored user id 10001 followed by type=2, which ties the link
        // to the signed-in user.
        assertTrue(vip.getStringExtra("url").endsWith("hdcd=10001&type=2"));
    }
}
