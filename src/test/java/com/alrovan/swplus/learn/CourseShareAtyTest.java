/*
 * Covers two ways a poster leaves the app. CourseShareAty gets its posters as JSON in the intent,
 * with POSTERS in list1 and an empty list2. It lets the first page's sentence be edited through a
 * dialog that has no ids, then shares through tv_wx with forwordType 1. The gift test starts from
 * CourseLearn1Aty, claims a gift to open the poster dialog and saves it with forwordType 3.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The share poster's golden sentence is edited and saved, and sharing claims the bonus; a claimed gift's poster is saved. */
@RunWith(RobolectricTestRunner.class)
public class CourseShareAtyTest extends AppTest {

    /**
     * Two posters, each a sentence and a cover; the first one's page is the one edited below.
     */
    private static final String POSTERS = "[{\"sentence\":\"沟通的意义在于对方的回应。\",\"shareCover\":\"https://img.example/share/g1.png\"},"
            + "{\"sentence\":\"先理解别人，再被别人理解。\",\"shareCover\":\"https://img.example/share/g2.png\"}]";

    @Test
    public void editsTheSentenceAndSharesThePoster() throws Exception {
        store("userId", "u9");
        CourseShareAty activity = Robolectric.buildActivity(CourseShareAty.class, new Intent()
                .putExtra("list1", POSTERS).putExtra("list2", "[]").putExtra("title", "高效沟通")
                .putExtra("mainId", "c100").putExtra("id", "c101").putExtra("mainId1", "c101")).setup().get();
        advance(0);
        View page = ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0);
        page.findViewById(R.id.tv_bj).performClick();
        advance(0);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog's views have no ids, so they are reached by position: child 1 of its box
        // is the input, and child 1 of child 2 is the button that submits it. Reordering that
        // layout breaks these casts.
        LinearLayout box = (LinearLayout) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(1)).setText("好问题胜过好答案。");
        ((ViewGroup) box.getChildAt(2)).getChildAt(1).performClick();
        awaitReplies("api-c/course/userSubmintAdver");
        assertEquals("好问题胜过好答案。", BackendServer.last("api-c/course/userSubmintAdver").params.get("sentence"));
        assertEquals("好问题胜过好答案。", ((TextView) page.findViewById(R.id.tv_juzi)).getText().toString());

        advance(100);
        activity.findViewById(R.id.tv_share).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx).performClick();
        awaitReplies("api-c/courses/courseShareBonus");
        // Sharing sends forwordType 1, while saving the gift poster below sends 3.
        assertEquals("1", BackendServer.last("api-c/courses/courseShareBonus").params.get("forwordType"));
        assertSharedAsPicture(activity);
    }

    @Test
    public void theClaimedGiftsPosterIsSavedAsAPicture() throws Exception {
        store("userId", "u9");
        store("voiceorvideoc100", false);
        CourseLearn1Aty activity = Robolectric.buildActivity(CourseLearn1Aty.class,
                new Intent().putExtra("id", "c100")).setup().get();
        awaitReplies("api-c/course/courseDetailV1");
        activity.findViewById(R.id.iv_lq).performClick();
        awaitReplies("api-c/course/giftReceiveV1");
        // 1.5 s of scheduler time passes before the poster dialog is taken as the latest one.
        advance(1500);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("送好友免费VIP，TA领取后你可再得 5 慧豆", ((TextView) poster.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(poster.findViewById(R.id.tv_wx).getHeight() > 0); // the poster scrolls above its buttons
        // Saving goes through tv_bc and claims the share bonus too, so the same path is awaited as
        // for sharing.
        poster.findViewById(R.id.tv_bc).performClick();
        awaitReplies("api-c/courses/courseShareBonus");
        assertEquals("3", BackendServer.last("api-c/courses/courseShareBonus").params.get("forwordType"));
        assertSavedUnderAShortName();
    }
}
