package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J70: the planets tab: my planets and recommended ones; a member's planet opens its home. */
@RunWith(RobolectricTestRunner.class)
public class PlanetFragmentTest extends AppTest {

    @Test
    public void listsPlanetsAndOpensAMembersPlanet() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(5).performClick();
        advance(0);
        awaitReplies("api-find/planet/findPlanetBannerList1", "api-find/planet/findPlanetListV1");
        assertTrue(Screens.shows(activity, "增长营销社"));
        RecyclerView list = activity.findViewById(R.id.recycler_view_tuijian);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        advance(0);
        assertEquals(PlanetContextAty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
