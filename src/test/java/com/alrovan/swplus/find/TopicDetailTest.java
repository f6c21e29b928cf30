package com.alrovan.swplus.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J53: a topic's page lists its posts, and the topic can be followed. */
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

        follow.performClick();
        advance(0);
        awaitReplies("api-find/info-publish/topicAttention");
        assertEquals("已关注", follow.getText().toString());
    }
}
