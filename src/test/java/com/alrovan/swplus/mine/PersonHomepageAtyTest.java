/*
 * Opens the homepage of user 1002 while user 1001 is stored. The first test checks the name and
 * the relation score, and that the chat button reads 加好友 and starts AddfriendAty with the other
 * user's id. The second edits the stored personalPageV2 reply before the screen starts, so the
 * profile has no tempType or phone. The third makes UserHomePageActivity's detail request fail and
 * then taps a profile row.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Another user's homepage shows the profile and relation score, and 加好友 opens the friend request. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomepageAtyTest extends AppTest {

    @Test
    public void othersPageShowsProfileAndAddsFriend() throws Exception {
        store("userId", "1001");
        PersonHomepageAty activity = Robolectric.buildActivity(PersonHomepageAty.class,
                new Intent().putExtra("id", "1002")).setup().get();
        // Both replies are awaited before any check, as the screen is filled from two requests.
        awaitReplies("api-u/users/personalPageV2", "api-u/users/findRelationScoreAndCommonTip");
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("你们的关系分 86", ((TextView) activity.findViewById(R.id.tv_fen)).getText().toString());
        TextView chat = activity.findViewById(R.id.chat);
        assertEquals("加好友", chat.getText().toString());
        chat.performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddfriendAty.class.getName(), next.getComponent().getClassName());
        // The other user's id is passed under the extra ortheruserId.
        assertEquals("1002", next.getStringExtra("ortheruserId"));
    }

    @Test
    public void aProfileWithoutTempTypeOrPhoneIsShown() throws Exception {
        String path = "api-u/users/personalPageV2";
        // storedReply gives the usual reply as a JSON object, so only the fields under test change
        // and the rest of the profile stays as in the first test.
        JSONObject page = storedReply(path);
        JSONObject info = page.getJSONObject("personalInfo");
        info.remove("tempType");
        info.remove("phone");
        // With phone removed and contact empty, the contact line must still show the masked text
        // 联系方式：********.
        info.put("contact", "");
        BackendServer.reply(path, page.toJSONString());
        store("userId", "1001");
        PersonHomepageAty activity = Robolectric.buildActivity(PersonHomepageAty.class,
                new Intent().putExtra("id", "1002")).setup().get();
        awaitReplies(path);
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("联系方式：********", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aProfileRowTappedBeforeTheProfileLoadedOpensNothing() throws Exception {
        BackendServer.fail("api-u/users/findUserDetailById");
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class,
                new Intent().putExtra("id", "1002")).setup().get();
        awaitReplies("api-u/users/findUserDetailById");
        // The detail request failed, so no profile has loaded and the tap on ll_jianjie must start
        // nothing.
        activity.findViewById(R.id.ll_jianjie).performClick();
        advance(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
