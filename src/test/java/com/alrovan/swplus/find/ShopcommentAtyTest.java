package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** J58: a comment on goods goes out from the comment box and the list reloads; back closes the box. */
@RunWith(RobolectricTestRunner.class)
public class ShopcommentAtyTest extends AppTest {

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void commentGoesOutAndTheListReloads() throws Exception {
        ShopcommentAty activity = Robolectric.buildActivity(ShopcommentAty.class,
                new Intent().putExtra("id", "g701")).setup().get();
        awaitReplies("api-busi/goods/commentsList");
        activity.findViewById(R.id.tv_tijiao).performClick();
        advance(0);
        Dialog box = ShadowDialog.getLatestDialog();
        View root = box.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText("包装很好");
        BackendServer.reset();
        find(root, TextView.class, "发送").performClick();
        awaitReplies("api-busi/goods/commentList", "api-busi/goods/commentsList");
        assertEquals("包装很好", BackendServer.last("api-busi/goods/commentList").params.get("content"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isShowing());
    }

    @Test
    public void backClosesTheCommentBox() throws Exception {
        ShopcommentAty activity = Robolectric.buildActivity(ShopcommentAty.class,
                new Intent().putExtra("id", "g701")).setup().get();
        awaitReplies("api-busi/goods/commentsList");
        activity.findViewById(R.id.tv_tijiao).performClick();
        advance(0);
        Dialog box = ShadowDialog.getLatestDialog();
        box.onBackPressed();
        advance(0);
        assertFalse(box.isShowing());
        assertNull(BackendServer.last("api-busi/goods/commentList"));
    }
}
