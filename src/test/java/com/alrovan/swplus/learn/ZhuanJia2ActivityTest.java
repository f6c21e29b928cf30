/*
 * Walks the expert detail screen for id 501. Opening the comments shows them in a dialog; liking
 * the first comment raises its count and shows a toast; the ask button starts TiwenActivity for a
 * result.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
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
import static org.robolectric.Shadows.shadowOf;

/** Experts: detail, comments and their likes, asking. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanJia2ActivityTest extends AppTest {

    @Test
    public void expertCommentsListAndALikeCounts() throws Exception {
        ZhuanJia2Activity activity = Robolectric.buildActivity(ZhuanJia2Activity.class,
                new Intent().putExtra("id", "501")).setup().get();
        awaitReplies("api-e/ask/expertDetail");
        // The detail reply is waited out before the click, and the comments request is made only
        // after the click, so the two waits cannot be merged.
        activity.findViewById(R.id.ll_pinglun).performClick();
        advance(0);
        awaitReplies("api-e/expert-comment/findExpertComment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2条评论", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        ListView comments = dialog.findViewById(R.id.listview);
        // The row view is built straight from the adapter with no convertView, and the count must
        // change on that same view, from 3 to 4, once likeSet replies.
        TextView zan = comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_zan);
        assertEquals("3", zan.getText().toString());
        zan.performClick();
        awaitReplies("api-e/expert-comment-like/likeSet");
        assertEquals("4", zan.getText().toString());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_tiwen).performClick();
        advance(0);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TiwenActivity.class.getName(), ask.getComponent().getClassName());
    }
}
