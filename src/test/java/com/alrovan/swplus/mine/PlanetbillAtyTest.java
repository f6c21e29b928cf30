/*
 * Starts the planet bill screen without extras and, after the planet order request, expects the
 * total income shown as 1288.00.
 */
package com.alrovan.swplus.mine;

import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Planet bills: the owner's total income from the orders page. */
@RunWith(RobolectricTestRunner.class)
public class PlanetbillAtyTest extends AppTest {

    @Test
    public void showsTheTotalIncome() throws Exception {
        PlanetbillAty activity = Robolectric.buildActivity(PlanetbillAty.class).setup().get();
        awaitReplies("api-find/planet/planetOrder");
        // The text is compared as an exact string, so any other number format, such as 1288,
        // fails.
        assertEquals("1288.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
    }
}
