/*
 * Two tests drive the lesson comment screen, each opening CoursecommentAty with the same id and
 * childCourseId extras. The first waits for the comment list and reads its size. It then opens the
 * comment dialog, types and sends a comment, and expects a success toast and a list that is
 * exactly one longer. The second serves a 30-row first page, scrolls to the end, and hands the
 * refresh layout to the shared load-more failure check.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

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

/** A lesson's comments load, and a new comment is sent and shown at once. */
@RunWith(RobolectricTestRunner.class)
public class CoursecommentAtyTest extends AppTest {

    @Test
    public void listsTheCommentsAndPostsANewOne() throws Exception {
        // The user id is stored before the activity is built, so it is already in place when setup
        // starts the screen.
        store("userId", "u9");
        CoursecommentAty activity = Robolectric.buildActivity(CoursecommentAty.class,
                new Intent().putExtra("id", "c100").putExtra("childCourseId", "c101")).setup().get();
        awaitReplies("api-c/courseComment/courseCommentListV2");
        // The count before posting is kept, so the final check tests growth by exactly one rather
        // than a fixed size.
        int shown = activity.adapter.getData().size();
        assertEquals(2, shown);

        activity.findViewById(R.id.tv_comment).performClick();
        advance(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is reached by position: the first child of its content view holds the text
        // field at index 0 and the send button at index 1, so reordering that layout breaks this
        // test.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("讲得很实用");
        box.getChildAt(1).performClick();
        awaitReplies("api-c/courseComment/addCommentV2");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Only the add path is awaited after sending, and the adapter still has to hold one more
        // item than before.
        assertEquals(shown + 1, activity.adapter.getData().size());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        String path = "api-c/courseComment/courseCommentListV2";
        StringBuilder rows = new StringBuilder();
        // Thirty rows are built, ids cm1 to cm30, each with its own text; the comma is skipped
        // before the first row so the array stays valid JSON.
        for (int i = 1; i <= 30; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"cnname\":\"林一\",\"commentTimeLabel\":\"2天前\",\"conten\":\"第")
                    .append(i).append("条\",\"discussedCount\":\"0\",\"id\":\"cm").append(i)
                    .append("\",\"likecount\":\"0\",\"likeStatus\":\"0\",\"nickname\":\"小林\",\"tempType\":\"0\",\"userId\":\"u1\"}");
        }
        // The reply is registered before the activity is built, so the very first list request
        // gets these thirty rows and the list has an end to scroll to.
        BackendServer.reply(path, "{\"code\":200,\"message\":\"success\",\"commentList\":[" + rows + "],\"hotCommentList\":[]}");
        CoursecommentAty activity = Robolectric.buildActivity(CoursecommentAty.class,
                new Intent().putExtra("id", "c100").putExtra("childCourseId", "c101")).setup().get();
        awaitReplies(path);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolling to the last item (index 29) and advancing 100 ms lets the list reach its end
        // before the shared check runs.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        // The shared check is given the refresh layout, the list path and the name of the paging
        // parameter; the last argument is null.
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), path, "page", null);
    }
}
