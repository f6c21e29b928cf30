/*
 * Starts YjLxAy with the target user as a JSON res extra and waits for
 * api-u/users/oneClickContact, whose reply fills tv_cishu with 2. It then presses send with an
 * empty field and with text. The empty send only toasts; the filled one posts to
 * api-u/users/addOneClickContact and opens the chat.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

/** One-click contact: a non-member spends one of the remaining contacts to message a stranger. */
@RunWith(RobolectricTestRunner.class)
public class YjLxAyTest extends AppTest {

    @Test
    public void sendsTheMessageAndOpensTheChat() throws Exception {
        store("userId", "103");
        // The res extra carries both ids. userId 101 must come back as the request's toUserId, and
        // rongUserId U101 must become the chat URI's targetId.
        String res = "{\"name\":\"张明远\",\"rongUserId\":\"U101\",\"userId\":\"101\",\"temptype\":\"0\",\"titleRemark\":\"创始人\"}";
        YjLxAy activity = Robolectric.buildActivity(YjLxAy.class, new Intent().putExtra("res", res)).setup().get();
        awaitReplies("api-u/users/oneClickContact");
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_cishu)).getText().toString());

        activity.findViewById(R.id.btn).performClick();
        advance(0);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The empty send starts no activity. Because of that, the later getNextStartedActivity
        // call returns the chat intent and not some earlier one.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et)).setText("想请教融资的问题");
        activity.findViewById(R.id.btn).performClick();
        awaitReplies("api-u/users/addOneClickContact");
        assertEquals("101", BackendServer.last("api-u/users/addOneClickContact").params.get("toUserId"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("U101", chat.getData().getQueryParameter("targetId"));
    }
}
