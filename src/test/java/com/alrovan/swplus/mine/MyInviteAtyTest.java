/*
 * Each test builds a screen against the test backend and checks what it shows once its replies are
 * in. The invite screen's button leads to MyInviteAty and its paged records. The image reply is
 * rewritten before the screen asks for it. SetActivity leads to QrcodeAty, and Mine3FragmentTest's
 * mine-tab helper leads to HaibaoAty. One test only checks that leaving while a request is pending
 * does not crash.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite page opens the invite records, one heading a day with the friends invited that
 * day; the mine tab opens the user's own poster; the QR card is saved and shared as a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInviteAtyTest extends AppTest {

    @Test
    public void registeredInvitesByDay() throws Exception {
        InviteFriend1 invite = Robolectric.buildActivity(InviteFriend1.class, new Intent()).setup().get();
        invite.findViewById(R.id.tv_invite).performClick();
        advance(0);
        Intent records = shadowOf(invite).getNextStartedActivity();
        assertEquals(MyInviteAty.class.getName(), records.getComponent().getClassName());

        MyInviteAty activity = Robolectric.buildActivity(MyInviteAty.class, records).setup().get();
        awaitReplies("api-u/users/inviteRegister");
        // The activity's first fragment is the first records page; its count line and list are
        // read directly from it.
        MyinviteBaseFg1 page = (MyinviteBaseFg1) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("您已成功注册邀请3位好友注册", page.tv_number.getText().toString());
        // two days: a heading each and their three friends
        assertEquals(5, ((RecyclerView) page.getView().findViewById(R.id.listview)).getAdapter().getItemCount());
        // Tapping the second tab must move the pager to index 1.
        activity.findViewById(R.id.tv_2).performClick();
        advance(0);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void withNoPicturesTheMemberPageAndEachTabShowTheAppsCovers() throws Exception {
        // The stored getImgs reply has both picture arrays emptied and is set as the backend's
        // answer before the screen is built, so its first request already gets empty lists.
        JSONObject imgs = storedReply("api-find/imgs/getImgs");
        imgs.put("dataFor7days", new JSONArray());
        imgs.put("dataForYear", new JSONArray());
        BackendServer.reply("api-find/imgs/getImgs", imgs.toJSONString());
        InviteFriend1 invite = Robolectric.buildActivity(InviteFriend1.class, new Intent().putExtra("flag", "2")).setup().get();
        awaitReplies("api-find/imgs/getImgs");
        // Each of the three tabs must still list five items even though the server sent no
        // pictures.
        for (int tab : new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3}) {
            invite.findViewById(tab).performClick();
            advance(0);
            assertEquals(5, ((RecyclerView) invite.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void leavingBeforeTheCompanyLogoAnswersKeepsTheAppUp() throws Exception {
        ActivityController<InviteFriend1> controller = Robolectric.buildActivity(InviteFriend1.class, new Intent()).setup();
        awaitReplies("api-u/users/findSignInfo");
        // The reset comes after the first findSignInfo reply is handled. The second findSignInfo
        // call is then pending when the activity is destroyed, and the test passes as long as
        // handling its reply throws nothing.
        BackendServer.reset();
        // the page asks for the sign info as it opens, and the user leaves before the answer with the logo
        controller.get().findSignInfo();
        controller.pause().stop().destroy();
        awaitReplies("api-u/users/findSignInfo");
    }

    @Test
    public void ownPosterFromTheMineTab() throws Exception {
        // This stored user id must come back as the userId parameter of the poster request.
        store("userId", "10001");
        Intent poster = Mine3FragmentTest.openFromMineTab(R.id.ll_shangbang);
        assertEquals(HaibaoAty.class.getName(), poster.getComponent().getClassName());
        HaibaoAty activity = Robolectric.buildActivity(HaibaoAty.class, poster).setup().get();
        awaitReplies("api-u/users/userPosterData");
        assertEquals("10001", BackendServer.last("api-u/users/userPosterData").params.get("userId"));
        assertEquals("王晓明", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theQrCardIsSavedToThePhoneAndShared() {
        store("nickname", "林晓");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.ll_erweima).performClick();
        advance(0);
        Intent card = shadowOf(settings).getNextStartedActivity();
        QrcodeAty activity = Robolectric.buildActivity(QrcodeAty.class, card).setup().get();
        // tv_bc saves the card; the toast and assertSavedUnderAShortName check the saved file
        // before tv_wx shares it.
        activity.findViewById(R.id.tv_bc).performClick();
        advance(0);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertSavedUnderAShortName();
        // 微信: the card goes to Android's share as a picture
        activity.findViewById(R.id.tv_wx).performClick();
        advance(0);
        assertSharedAsPicture(activity);
    }
}
