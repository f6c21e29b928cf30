/*
 * Covers the planet post detail and the screens around it, each built with its ids as intent
 * extras and checked after the named requests are answered. The post text must show once findById
 * and commentList reply, and a failed findById leaves the share button nothing to act on. A
 * member's planet home leads through the publish dialog to PlanetFabu1Aty, which rejects empty
 * text before addInfo. A question detail whose reply carries no like flag still accepts a like and
 * raises the count.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.Screens;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A planet post's detail: the post and its comments; a member publishes in the planet, a text post needs its text. */
@RunWith(RobolectricTestRunner.class)
public class PlanetDtdetailAtyTest extends AppTest {

    @Test
    public void showsThePost() throws Exception {
        PlanetDtdetailAty activity = Robolectric.buildActivity(PlanetDtdetailAty.class,
                new Intent().putExtra("id", "100").putExtra("id1", "1").putExtra("position", 0)).setup().get();
        awaitReplies("api-find/info-publish/findById", "api-find/infoPublish/commentList");
        assertTrue(Screens.shows(activity, "今天把商业模式画布又过了一遍"));
    }

    @Test
    public void shareBeforeThePostLoadedDoesNothing() throws Exception {
        // The 500 reply leaves no post loaded, so the share tap that follows has no content to
        // share.
        BackendServer.reply("api-find/info-publish/findById", "{\"code\":500,\"message\":\"服务器繁忙\"}");
        PlanetDtdetailAty activity = Robolectric.buildActivity(PlanetDtdetailAty.class,
                new Intent().putExtra("id", "100").putExtra("id1", "1").putExtra("position", 0)).setup().get();
        awaitReplies("api-find/info-publish/findById");
        assertTapOpensNoDialog(activity.findViewById(R.id.tv_fx));
    }

    @Test
    public void membersPlanetOpensPublishingWhereATextPostNeedsItsText() throws Exception {
        PlanetContextAty planet = Robolectric.buildActivity(PlanetContextAty.class,
                new Intent().putExtra("id", "21")).setup().get();
        // For planet 21 the user is a member, so the publish dialog's first entry opens the editor
        // rather than a warning.
        awaitReplies("api-find/planet/planetInfo1");
        planet.findViewById(R.id.iv_fabu).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_1).performClick();
        advance(0);
        Intent publish = shadowOf(planet).getNextStartedActivity();
        // The planet id travels on to the editor, which publishes into that planet.
        assertEquals("21", publish.getStringExtra("id"));
        PlanetFabu1Aty activity = Robolectric.buildActivity(PlanetFabu1Aty.class, publish).setup().get();
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // No addInfo request exists yet, so the empty-text check stops the publish before any
        // network call.
        assertNull(BackendServer.last("api-find/infoPublish/addInfo"));
        ((EditText) activity.findViewById(R.id.et)).setText("本周复盘：私域转化率提升到 8%");
        activity.findViewById(R.id.tv_fabu).performClick();
        awaitReplies("api-find/infoPublish/addInfo");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The editor closes with RESULT_OK after the success toast, so its caller learns that a
        // post was added.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQuestionWithoutALikeStateCanBeLiked() throws Exception {
        // The reply holds no like state, and useCount 1 is the count the like tap starts from.
        BackendServer.reply("api-u/users/questionInfo", "{\"code\":200,\"message\":\"操作成功\",\"questionInfo\":{"
                + "\"content\":\"社区团购怎么做冷启动？\",\"fromUserId\":\"1002\",\"toUserId\":\"1001\",\"nickname\":\"李四\",\"useCount\":1,"
                + "\"replys\":{\"replyContent\":\"先从身边的社群做起\",\"duration\":\"\",\"nickname\":\"张三\"}}}");
        PlanetWddetailAty activity = Robolectric.buildActivity(PlanetWddetailAty.class,
                new Intent().putExtra("id", "61").putExtra("id1", "1")).setup().get();
        awaitReplies("api-u/users/questionInfo", "api-find/userQuestion/commentList");
        activity.findViewById(R.id.tv_zan).performClick();
        awaitReplies("api-u/users/userByUserQuestionLike");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The starting useCount of 1 plus the one like gives 2 once userByUserQuestionLike
        // succeeds.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_zan)).getText().toString());
    }
}
