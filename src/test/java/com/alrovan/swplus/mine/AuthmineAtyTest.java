/*
 * Checks AuthmineAty and the founder proof upload. With the default myCertification reply, the
 * real-name row reads as certified and the founder row opens AuthexperienceAty. With
 * realNameCertified 0, the row invites verification and the founder row only toasts. AuthcyzRgAty,
 * opened with id "72" and type "2", picks a picture that QrcodeAty saved, uploads it, sends
 * entrepreneursCheck and starts AuthResult1Aty.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alrovan.swplus.server.BackendServer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My certifications: real name done, so the founder experiences open; a founder's proof is a picture from the phone. */
@RunWith(RobolectricTestRunner.class)
public class AuthmineAtyTest extends AppTest {

    @Test
    public void certifiedRealNameOpensFounderExperiences() throws Exception {
        AuthmineAty activity = Robolectric.buildActivity(AuthmineAty.class, new Intent()).setup().get();
        awaitReplies("api-u/usercheck/myCertification");
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.tv_sm1)).getText().toString());
        activity.findViewById(R.id.ll_cyz).performClick();
        advance(0);
        assertEquals(AuthexperienceAty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void founderNeedsRealNameFirst() throws Exception {
        // Every count in this reply is zero. realNameCertified 0 is what switches the row's label
        // to the verify prompt and blocks the founder entry.
        BackendServer.reply("api-u/usercheck/myCertification",
                "{\"code\":200,\"message\":\"success\",\"hasCertifiedCount\":0,\"realNameCertified\":0,\"waitCertifiedCount\":0}");
        AuthmineAty activity = Robolectric.buildActivity(AuthmineAty.class, new Intent()).setup().get();
        awaitReplies("api-u/usercheck/myCertification");
        assertEquals("验证真实姓名", ((TextView) activity.findViewById(R.id.tv_sm1)).getText().toString());
        activity.findViewById(R.id.ll_cyz).performClick();
        advance(0);
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        // A null next intent confirms the toast replaces the navigation rather than coming along
        // with it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPictureTheAppSavedIsPickedAndUploaded() throws Exception {
        // as on a phone, Pictures and DCIM lie in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // the QR card saved to the phone is the picture the picker finds
        Robolectric.buildActivity(QrcodeAty.class).setup().get().findViewById(R.id.tv_bc).performClick();
        // The save must finish before AuthcyzRgAty is built, so the picker has a picture to find
        // when iv_1 is clicked.
        advance(0);
        AuthcyzRgAty activity = Robolectric.buildActivity(AuthcyzRgAty.class, new Intent().putExtra("id", "72").putExtra("type", "2")).setup().get();
        activity.findViewById(R.id.iv_1).performClick();
        advance(0);
        activity.findViewById(R.id.tv_yanzheng).performClick();
        // Verification sends the file upload first and the certification check second, and the
        // result screen is read only after both replies.
        awaitReplies("zuul/api-f/files/fileUpload", "api-u/usercheck/entrepreneursCheck");
        assertEquals(AuthResult1Aty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
