/*
 * Walks the whole onboarding guide in one test, building each next activity from the intent the
 * previous one started, so extras such as the entered name flow on. Guide1 saves the name and area
 * through initUserInfoV1 after a confirm dialog, and Guide2's first row leads to Guide3. Guide3
 * rejects a missing company, then a missing identity, before its two pickers are confirmed and
 * addUserExperience opens Guide4. The pick helper is shared by the two picker rows.
 */
package com.alrovan.swplus.guide;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide saves the user's name and area, asks who the user is; a founder's company is saved, then friends are offered. */
@RunWith(RobolectricTestRunner.class)
public class Guide2AtyTest extends AppTest {

    /**
     * Taps a row that opens a picker dialog and confirms the picker as it stands. The picker is
     * found as the latest dialog, so each call must finish before the next row is tapped.
     */
    private static void pick(Guide3Aty activity, int row) {
        activity.findViewById(row).performClick();
        advance(0);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.sure).performClick();
        advance(0);
    }

    @Test
    public void founderStepSavesTheCompanyAndOpensFriends() throws Exception {
        Guide1Aty guide1 = Robolectric.buildActivity(Guide1Aty.class, new Intent()).setup().get();
        awaitReplies("api-u/users/findUserDetailByIdV1");
        ((EditText) guide1.findViewById(R.id.et_name)).setText("张三");
        guide1.findViewById(R.id.ll_area).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        advance(0);
        guide1.findViewById(R.id.tv_next).performClick();
        advance(0);
        // The next button asks for confirmation in a dialog, and the user info is sent from that
        // dialog's submit button.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSubmit).performClick();
        awaitReplies("api-u/users-anon/initUserInfoV1");
        Intent toGuide2 = shadowOf(guide1).getNextStartedActivity();
        assertEquals(Guide2Aty.class.getName(), toGuide2.getComponent().getClassName());

        Guide2Aty guide2 = Robolectric.buildActivity(Guide2Aty.class, toGuide2).setup().get();
        guide2.findViewById(R.id.ll_1).performClick();
        advance(0);
        Intent next = shadowOf(guide2).getNextStartedActivity();
        assertEquals(Guide3Aty.class.getName(), next.getComponent().getClassName());

        Guide3Aty guide3 = Robolectric.buildActivity(Guide3Aty.class, next).setup().get();
        // The greeting shows that the name typed on the first screen travelled through Guide2's
        // intent to Guide3.
        assertEquals("你好，张三", ((TextView) guide3.findViewById(R.id.tv_name)).getText().toString());
        guide3.findViewById(R.id.tv_next).performClick();
        advance(0);
        assertEquals("请输入公司名", ShadowToast.getTextOfLatestToast());
        ((EditText) guide3.findViewById(R.id.et_name)).setText("星火科技");
        guide3.findViewById(R.id.tv_next).performClick();
        advance(0);
        // Once a company is entered, the check moves on to identity, so the fields are validated
        // in order: company first, then identity.
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        pick(guide3, R.id.ll_shenfen);
        pick(guide3, R.id.ll_hangye);
        // The industry label is filled from the confirmed picker, before anything is sent to the
        // server.
        assertEquals("互联网电子商务", ((TextView) guide3.findViewById(R.id.tv_hangye)).getText().toString());
        guide3.findViewById(R.id.tv_next).performClick();
        awaitReplies("api-u/users/addUserExperience");
        assertEquals(Guide4Aty.class.getName(),
                shadowOf(guide3).getNextStartedActivity().getComponent().getClassName());
        // Finishing the company step also finishes Guide2, so going back from Guide4 does not
        // return to the role choice.
        assertTrue(guide2.isFinishing());
    }
}
