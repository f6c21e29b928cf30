package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.ShortVideo1Aty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J50: the dynamics tab lists posts under its topics row and opens the short videos. */
@RunWith(RobolectricTestRunner.class)
public class DtFragmentTest extends AppTest {

    @Test
    public void listsPostsAndTopicsAndOpensShortVideos() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DtFragment fragment = DtFragment.newInstance("动态");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitReplies("api-find/info-publish/list", "api-find/info-publish/dynamicRootList");
        ListView posts = fragment.getView().findViewById(R.id.listview1);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) posts.getAdapter();
        assertEquals(2, adapter.getWrappedAdapter().getCount());
        RecyclerView topics = fragment.getView().findViewById(R.id.recyclerView1);
        assertEquals(2, topics.getAdapter().getItemCount());

        fragment.getView().findViewById(R.id.ll_chuangke).performClick();
        advance(0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortVideo1Aty.class.getName(), next.getComponent().getClassName());
    }
}
