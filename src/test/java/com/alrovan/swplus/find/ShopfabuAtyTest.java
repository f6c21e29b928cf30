/*
 * Checks that ShopfabuAty, opened with type "7", refuses to publish before a category is chosen.
 * After the getCategory reply, tapping tv_fabu shows a toast asking for the category.
 */
package com.alrovan.swplus.find;

import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Publishing goods asks for the category first. */
@RunWith(RobolectricTestRunner.class)
public class ShopfabuAtyTest extends AppTest {

    @Test
    public void publishAsksForTheCategory() throws Exception {
        ShopfabuAty activity = Robolectric.buildActivity(ShopfabuAty.class,
                new Intent().putExtra("type", "7")).setup().get();
        // The tap waits for getCategory, so the check runs with categories loaded but none picked.
        awaitReplies("api-busi/goods/getCategory");
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        assertEquals("请选择物品类别", ShadowToast.getTextOfLatestToast());
    }
}
