package com.alrovan.swplus.homepage;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.ChooseFabuAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J19: publishing a business chance checks the form in order before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFabuAtyTest extends AppTest {

    @Test
    public void publishAsksForWhatIsMissing() {
        ChooseFabuAty activity = Robolectric.buildActivity(ChooseFabuAty.class).setup().get();
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        assertEquals("请选择方向", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_xu).performClick();
        advance(0);
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        assertEquals("请选择生意类型", ShadowToast.getTextOfLatestToast());
    }
}
