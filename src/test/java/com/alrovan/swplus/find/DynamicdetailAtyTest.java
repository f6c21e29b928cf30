/*
 * Tests the post detail screens against canned backend replies. They cover loading a post and its
 * comments, expanding a long sentence, sharing before the post loads, liking and unliking, sending
 * a comment through CommentDialog, and opening a picture. They also check that a failed load-more
 * of a topic's posts or of a comment's replies keeps what is already shown. Each test sets replies
 * per path on BackendServer before building the activity, often edited from the stored reply by
 * post(). It then waits on the request paths it depends on before asserting. find searches a
 * dialog's view tree by type and text, because those views are not reached by id.
 */
package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.CommentDialog;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.widget.MyGridView;

import com.alrovan.swplus.learn.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail lists its comments, sends a comment and toggles its like; the other detail screen wants text before sending. */
@RunWith(RobolectricTestRunner.class)
public class DynamicdetailAtyTest extends AppTest {

    /**
     * Depth-first search that returns the first view in the subtree of the given type whose text
     * equals text; a null text matches any view of that type.
     */
    private static View find(View view, Class<?> type, String text) {
        // A non-null text is only valid when type is TextView or a subclass, because the
        // comparison casts the view to TextView.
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
        // Null when nothing in the subtree matches; callers either assert on the result or use it
        // directly.
        return null;
    }

    /** The stored detail reply with some of its post's fields changed (a null value drops the field). */
    private static String post(Object... fields) throws Exception {
        // fields is read as name/value pairs against the reply's data object. For example,
        // post("likeState", null) removes likeState, and post("resourceType", "0") sets it to "0".
        // An odd number of arguments would index past the end.
        JSONObject reply = storedReply("api-find/info-publish/findById");
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] == null) {
                reply.getJSONObject("data").remove((String) fields[i]);
            } else {
                reply.getJSONObject("data").put((String) fields[i], fields[i + 1]);
            }
        }
        return reply.toJSONString();
    }

    @Test
    public void showsASentencePostWhoseSentenceIsLong() throws Exception {
        StringBuilder sentence = new StringBuilder();
        // 25 repeats of a 10-character clause make 250 characters, so after expanding, the
        // expected text is the first 240 characters followed by "...".
        for (int i = 0; i < 25; i++) {
            sentence.append("坚持每天复盘一件事，");
        }
        BackendServer.reply("api-find/info-publish/findById", post("conType", "3",
                "sentence", sentence.toString(), "deliberate", "今天复盘了客户拜访。"));
        DynamicdetailAty activity = Robolectric.buildActivity(DynamicdetailAty.class,
                new Intent().putExtra("id", "100")).setup().get();
        awaitReplies("api-find/info-publish/findById", "api-find/infoPublish/commentList");
        // Before tv_quanwen is tapped, the deliberate field's text is what the screen shows.
        assertTrue(Screens.shows(activity, "今天复盘了客户拜访。"));
        activity.findViewById(R.id.tv_quanwen).performClick();
        assertTrue(Screens.shows(activity, sentence.substring(0, 240) + "..."));
    }

    @Test
    public void shareBeforeThePostLoadedDoesNothing() throws Exception {
        // A code-500 reply leaves the screen without a loaded post, so the share tap is expected
        // to open no dialog.
        BackendServer.reply("api-find/info-publish/findById", "{\"code\":500,\"message\":\"服务器繁忙\"}");
        DynamicdetailAty activity = Robolectric.buildActivity(DynamicdetailAty.class,
                new Intent().putExtra("id", "100")).setup().get();
        awaitReplies("api-find/info-publish/findById");
        assertTapOpensNoDialog(activity.findViewById(R.id.ll_zhuanfa));
    }

    @Test
    public void likesAPostWhoseReplyLacksTheLikeState() throws Exception {
        // likeState is removed from the served post, so the like tap has to work without a known
        // starting state and still report success.
        BackendServer.reply("api-find/info-publish/findById", post("likeState", null));
        DynamicdetailAty activity = Robolectric.buildActivity(DynamicdetailAty.class,
                new Intent().putExtra("id", "100")).setup().get();
        awaitReplies("api-find/info-publish/findById");
        activity.findViewById(R.id.ll_zan).performClick();
        // Each flow here advances the clock between the tap and the wait, so work queued by the
        // tap runs before the reply is awaited.
        advance(0);
        awaitReplies("api-find/info-like/likeSet");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsCommentsAndSendsOne() throws Exception {
        DynamicdetailAty activity = Robolectric.buildActivity(DynamicdetailAty.class,
                new Intent().putExtra("id", "100")).setup().get();
        awaitReplies("api-find/info-publish/findById", "api-find/infoPublish/commentList");
        RecyclerView comments = activity.findViewById(R.id.recyclerView);
        // The stored commentList reply holds two comments, and one of them is expected on screen.
        assertEquals(2, ((BaseQuickAdapter) comments.getAdapter()).getData().size());
        assertTrue(Screens.shows(activity, "今天把商业模式画布又过了一遍"));

        // The comment button opens a CommentDialog; its input and send button are found by type
        // and text within the dialog's decor view.
        activity.findViewById(R.id.ll_pinglun).performClick();
        advance(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentDialog);
        View root = dialog.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText("很受启发");
        View send = find(root, TextView.class, "发送");
        assertNotNull(send);
        send.performClick();
        advance(0);
        awaitReplies("api-find/info-comment/add");
        assertNotNull(BackendServer.last("api-find/info-comment/add"));
        // After a successful send, the dialog must be closed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void likeTogglesThePost() throws Exception {
        DynamicdetailAty activity = Robolectric.buildActivity(DynamicdetailAty.class,
                new Intent().putExtra("id", "100")).setup().get();
        awaitReplies("api-find/info-publish/findById");
        activity.findViewById(R.id.ll_zan).performClick();
        advance(0);
        awaitReplies("api-find/info-like/likeSet");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // BackendServer is reset between the two taps, so the second wait and its toast belong to
        // the unlike request.
        BackendServer.reset();
        activity.findViewById(R.id.ll_zan).performClick();
        advance(0);
        awaitReplies("api-find/info-like/likeSet");
        // The same button now gives the unlike toast, which shows the like state flipped after the
        // first request.
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postItemDetailAsksForTheCommentBeforeSending() throws Exception {
        PostItemDetailActivity activity = Robolectric.buildActivity(PostItemDetailActivity.class,
                new Intent().putExtra("id", "100")).setup().get();
        awaitReplies("api-find/info-publish/findById", "api-find/info-publish/commentList");
        // With the input empty, the send tap only shows a toast, and no comment request may be
        // recorded.
        activity.findViewById(R.id.send).performClick();
        advance(0);
        assertEquals("请输入评论~", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-find/info-comment/add"));

        ((EditText) activity.findViewById(R.id.editText)).setText("受益匪浅");
        activity.findViewById(R.id.send).performClick();
        advance(0);
        awaitReplies("api-find/info-comment/add");
        // After a successful send, the input is cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreOfATopicsPostsIsAskedForAgain() throws Exception {
        JSONObject reply = storedReply("api-find/topic/topicAndInfoList");
        // Copies of the first post, each with id "90" followed by the loop index, are appended
        // until the list holds 20.
        for (int i = 0; reply.getJSONArray("infoList").size() < 20; i++) {
            reply.getJSONArray("infoList").add(JSON.parseObject(reply.getJSONArray("infoList").getString(0)).fluentPut("id", "90" + i));
        }
        BackendServer.reply("api-find/topic/topicAndInfoList", reply.toJSONString());
        com.alrovan.swplus.shangbang.ChuangkeAty activity = Robolectric.buildActivity(com.alrovan.swplus.shangbang.ChuangkeAty.class,
                new Intent().putExtra("id", "16")).setup().get();
        awaitReplies("api-find/topic/topicAndInfoList");
        RecyclerView posts = activity.findViewById(R.id.recyclerView);
        assertEquals(20, posts.getAdapter().getItemCount());
        // Scrolling to the last of the 20 rows reaches the end of the list and asks for the next
        // page, which the helper then fails and expects to be asked for again.
        posts.scrollToPosition(19);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), "api-find/topic/topicAndInfoList", "page", null);
        // The failed load-more leaves the 20 posts already shown in place.
        assertEquals(20, posts.getAdapter().getItemCount());
    }

    @Test
    public void aPostsPictureOpensTheViewerOnTheFirstTap() throws Exception {
        // The post is served with resourceType set to "0", and the grid then holds at least two
        // pictures to tap.
        BackendServer.reply("api-find/info-publish/findById", post("resourceType", "0"));
        PostItemDetailActivity activity = Robolectric.buildActivity(PostItemDetailActivity.class,
                new Intent().putExtra("id", "100")).setup().get();
        awaitReplies("api-find/info-publish/findById");
        MyGridView pictures = activity.ninegridview;
        // Tapping the picture at position 1 must start ImageshowActivity on that single tap and
        // pass position 1 along.
        pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageshowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void aFailedLoadMoreOfACommentsRepliesKeepsTheRepliesShown() throws Exception {
        String path = "api-find/infoPublish/commentChildList";
        JSONObject reply = storedReply(path);
        // The replies are padded to 30, with ids "60" followed by the loop index.
        for (int i = 0; reply.getJSONArray("commentChildList").size() < 30; i++) {
            reply.getJSONArray("commentChildList").add(JSON.parseObject(reply.getJSONArray("commentChildList").getString(0)).fluentPut("id", "60" + i));
        }
        BackendServer.reply(path, reply.toJSONString());
        PinglunList activity = Robolectric.buildActivity(PinglunList.class, new Intent().putExtra("id", "100")
                .putExtra("res", "{\"id\":\"401\",\"userId\":\"200\",\"nickname\":\"林晓\",\"likeCount\":\"3\"}")).setup().get();
        awaitReplies(path);
        ListView replies = activity.findViewById(R.id.listview);
        assertEquals(30, replies.getAdapter().getCount());
        replies.setSelection(29);
        advance(100);
        // The list scrolls half its height at a time, at most 50 times, until it can no longer
        // scroll down, so its bottom is reached before the load-more check.
        for (int i = 0; i < 50 && replies.canScrollVertically(1); i++) {
            replies.scrollListBy(replies.getHeight() / 2);
            advance(10);
        }
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), path, "page", null);
        // The 30 replies stay shown after the failed load-more.
        assertEquals(30, replies.getAdapter().getCount());
    }
}
