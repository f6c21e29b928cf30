package com.alrovan.swplus.homemessage;

import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.learn.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J71: a planet post's detail: the post and its comments. */
@RunWith(RobolectricTestRunner.class)
public class PlanetDtdetailAtyTest extends AppTest {

    @Test
    public void showsThePost() throws Exception {
        PlanetDtdetailAty activity = Robolectric.buildActivity(PlanetDtdetailAty.class,
                new Intent().putExtra("id", "100").putExtra("id1", "1").putExtra("position", 0)).setup().get();
        awaitReplies("api-find/info-publish/findById", "api-find/infoPublish/commentList");
        assertTrue(Screens.shows(activity, "今天把商业模式画布又过了一遍"));
    }
}
