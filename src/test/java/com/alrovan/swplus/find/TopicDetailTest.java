/*
 * Checks the topic detail screen for topic id 16: its name and post list come from one
 * topicAndInfoList reply, and the follow button changes its label once the attention request is
 * answered. The second test edits the stored reply before the activity is built, so that the
 * second post's image list holds only a video address. It then lays the list out by hand and taps
 * that row's video area to see which url extras reach the player.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A topic's page lists its posts, and the topic can be followed. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest extends AppTest {

    @Test
    public void showsTopicWithPostsAndFollows() throws Exception {
        TopicDetail activity = Robolectric.buildActivity(TopicDetail.class,
                new Intent().putExtra("id", "16")).setup().get();
        awaitReplies("api-find/topic/topicAndInfoList");
        assertEquals("创业日记", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        TextView follow = activity.findViewById(R.id.tv_guanzhu);
        assertEquals("+ 关注", follow.getText().toString());

        // The label is read only after topicAttention has been answered, so the check covers the
        // state the reply leaves.
        follow.performClick();
        advance(0);
        awaitReplies("api-find/info-publish/topicAttention");
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void playsAVideoPostThatHasNoCover() throws Exception {
        JSONObject reply = storedReply("api-find/topic/topicAndInfoList");
        reply.getJSONArray("infoList").getJSONObject(1).put("imgArr", JSON.parseArray("[\"https://img.example/video1.mp4\"]"));
        // The edited reply must be registered before buildActivity, because setup starts the load
        // and would otherwise be served the stored reply.
        BackendServer.reply("api-find/topic/topicAndInfoList", reply.toJSONString());
        TopicDetail activity = Robolectric.buildActivity(TopicDetail.class,
                new Intent().putExtra("id", "16")).setup().get();
        awaitReplies("api-find/topic/topicAndInfoList");
        RecyclerView posts = activity.findViewById(R.id.recyclerView);
        // RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(1) returns null. A height of 5000 pixels leaves room
        // for both rows.
        posts.measure(0, 0);
        posts.layout(0, 0, 1080, 5000);
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://img.example/video1.mp4", play.getStringExtra("url"));
        // Only one address is in the post's image list, so the player gets the video as url and
        // nothing as url1.
        assertNull(play.getStringExtra("url1"));
    }
}
