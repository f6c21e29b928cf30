/*
 * Presses save on three forms with required fields empty. AdddizhiAty checks the name and then the
 * number. ApplyVipAty checks the real name, then the product once name and company are filled.
 * FankuiActivity checks the content. Each toast names the first empty field, and afterwards no
 * request is recorded for the form's endpoint.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The mine screens' forms refuse an empty required field with its message and send nothing. */
@RunWith(RobolectricTestRunner.class)
public class InputChecksTest extends AppTest {

    @Test
    public void addressNeedsNameThenPhone() throws Exception {
        AdddizhiAty activity = Robolectric.buildActivity(AdddizhiAty.class, new Intent()).setup().get();
        activity.findViewById(R.id.tv_baocun).performClick();
        advance(0);
        // Only the first missing field is reported, so filling the name moves the message on to
        // the number.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("王晓明");
        activity.findViewById(R.id.tv_baocun).performClick();
        advance(0);
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
        // The no-argument awaitReplies comes before the null check, so nothing the clicks set off
        // is still pending when last is read.
        awaitReplies();
        assertNull(BackendServer.last("api-busi/address/addReceiverAddress"));
    }

    @Test
    public void vipApplicationNeedsNameCompanyProduct() throws Exception {
        ApplyVipAty activity = Robolectric.buildActivity(ApplyVipAty.class, new Intent()).setup().get();
        activity.findViewById(R.id.tv_apply).performClick();
        advance(0);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("王晓明");
        ((EditText) activity.findViewById(R.id.et_com1)).setText("杭州明远科技有限公司");
        activity.findViewById(R.id.tv_apply).performClick();
        advance(0);
        // Company is filled, and the toast skips past it to the product, so name and company both
        // pass before the product is checked.
        assertEquals("请输入产品", ShadowToast.getTextOfLatestToast());
        awaitReplies();
        assertNull(BackendServer.last("api-b/check/addApply"));
    }

    @Test
    public void feedbackNeedsContent() throws Exception {
        FankuiActivity activity = Robolectric.buildActivity(FankuiActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.right_text).performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        awaitReplies();
        assertNull(BackendServer.last("zuul/api-f/files/custFeedbackUpload"));
    }
}
