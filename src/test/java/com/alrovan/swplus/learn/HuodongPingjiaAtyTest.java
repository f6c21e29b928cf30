package com.alrovan.swplus.learn;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J39: rating an activity shows it, and going on without rating the organiser is refused. */
@RunWith(RobolectricTestRunner.class)
public class HuodongPingjiaAtyTest extends AppTest {

    @Test
    public void nextWithoutRatingTheOrganiserIsRefused() throws Exception {
        HuodongPingjiaAty activity = Robolectric.buildActivity(HuodongPingjiaAty.class,
                new Intent().putExtra("id", "288").putExtra("orderId", "69950")).setup().get();
        awaitReplies("api-n/activity/activityDetailForComment");
        assertEquals("年终复盘分享会", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        advance(0);
        assertEquals("请先完成对组织的评价", ShadowToast.getTextOfLatestToast());
    }
}
