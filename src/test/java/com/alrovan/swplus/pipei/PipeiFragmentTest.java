package com.alrovan.swplus.pipei;

import android.widget.LinearLayout;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J74: the matching tab opens on the courses matched to the user. */
@RunWith(RobolectricTestRunner.class)
public class PipeiFragmentTest extends AppTest {

    @Test
    public void showsMatchedCourses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(6).performClick();
        advance(0);
        awaitReplies("api-c/courseRecommend/courseList");
        assertTrue(Screens.shows(activity, "王老师"));
    }
}
