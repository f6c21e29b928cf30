package com.alrovan.swplus.find;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J56: another user's short-video page shows their counts and can be followed. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPersonAtyTest extends AppTest {

    @Test
    public void showsCountsAndFollows() throws Exception {
        store("userId", "200");
        ShortVideoPersonAty activity = Robolectric.buildActivity(ShortVideoPersonAty.class,
                new Intent().putExtra("id", "201")).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoMyPage");
        assertEquals("61 获赞", ((TextView) activity.findViewById(R.id.tv_zannum)).getText().toString());
        TextView follow = activity.findViewById(R.id.tv_guanzhu);
        assertEquals("立即关注", follow.getText().toString());

        follow.performClick();
        advance(0);
        awaitReplies("api-u/users/attention");
        assertEquals("201", BackendServer.last("api-u/users/attention").params.get("toUserId"));
        assertEquals(View.GONE, follow.getVisibility());
    }
}
