package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.find.ShortVideo1Aty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J50: the dynamics tab lists posts under its topics row; a post published from its menu reloads the feed. */
@RunWith(RobolectricTestRunner.class)
public class DtFragmentTest extends AppTest {

    @Test
    public void listsPostsAndTopicsAndReloadsAfterPublishing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(2).performClick();
        advance(0);
        awaitReplies("api-find/info-publish/list", "api-find/info-publish/dynamicRootList");
        ListView posts = activity.findViewById(R.id.listview1);
        assertEquals(2, ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());

        activity.findViewById(R.id.ll_chuangke).performClick();
        advance(0);
        assertEquals(ShortVideo1Aty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.iv_fabu).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_1).performClick();
        advance(0);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendpostAty.class.getName(), publish.getComponent().getClassName());
        BackendServer.reset();
        shadowOf(activity).receiveResult(publish, Activity.RESULT_OK, null);
        awaitReplies("api-find/info-publish/list");
        assertEquals("1", BackendServer.last("api-find/info-publish/list").params.get("page"));
    }
}
