/*
 * Tests ShortVideoPersonAty, another user's page opened with that user's id as the "id" extra, and
 * ShortfenAty, the fans list. The person page loads shortVideoMyPage. Tapping tv_guanzhu sends
 * attention with toUserId equal to the extra and hides the button. Each fans row carries an
 * isFocus flag; tapping its tv_guanzhu sends attention and flips the label, and a second tap flips
 * it back.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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

/** Another user's short-video page shows their counts and can be followed; received fans can be followed back. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPersonAtyTest extends AppTest {

    @Test
    public void showsCountsAndFollows() throws Exception {
        // The stored viewer id 200 differs from the 201 of the page being viewed.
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
        // toUserId must be the id from the extra, not the stored viewer id.
        assertEquals("201", BackendServer.last("api-u/users/attention").params.get("toUserId"));
        // After the attention reply the button is hidden rather than relabelled.
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        String path = "api-find/shortVideo/shortVideoMyPage";
        ShortVideoPersonAty activity = Robolectric.buildActivity(ShortVideoPersonAty.class,
                new Intent().putExtra("id", "201")).setup().get();
        awaitReplies(path);
        View works = null;
        // Here Svmine1Fg sits directly in the activity's fragment manager, not nested as on
        // ShortVideo1Aty's mine page.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Svmine1Fg) {
                works = fragment.getView().findViewById(R.id.refreshLayout);
            }
        }
        assertFailedLoadMoreIsAskedForAgain(works, path, "page", "{\"code\":500,\"message\":\"服务繁忙\"}");
    }

    @Test
    public void followBackTogglesOnTheSecondTap() throws Exception {
        store("userId", "200");
        // A single fan with isFocus "0", not yet followed back, so the first tap follows and the
        // second unfollows.
        BackendServer.reply("api-find/shortVideo/shortVideoMyFansList",
                "{\"code\":200,\"message\":\"成功\",\"list\":[{\"fromUserId\":\"301\",\"nickname\":\"周航\",\"isFocus\":\"0\"}]}");
        ShortfenAty activity = Robolectric.buildActivity(ShortfenAty.class).setup().get();
        awaitReplies("api-find/shortVideo/shortVideoMyFansList");
        // advance(100) lets the RecyclerView lay out its row before getChildAt(0) is called.
        advance(100);
        TextView follow = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.tv_guanzhu);
        follow.performClick();
        advance(0);
        awaitReplies("api-u/users/attention");
        assertEquals("互相关注", follow.getText().toString());

        // Reset between taps, so the second attention awaited is the unfollow request.
        BackendServer.reset();
        follow.performClick();
        advance(0);
        awaitReplies("api-u/users/attention");
        assertEquals("回关", follow.getText().toString());
    }
}
