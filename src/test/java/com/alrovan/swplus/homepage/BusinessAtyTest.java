/*
 * Checks the business chances screen: once chanceList answers, its list is laid out by hand and
 * read. A second test makes a load more fail and checks that the rows survive and the same page is
 * asked for again. The shared assertFailedLoadMoreIsAskedForAgain helper drives the refresh layout
 * once the pulled content has been laid out.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Business chances: the list of chances from the server. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAtyTest extends AppTest {

    @Test
    public void listsTheChances() throws Exception {
        BusinessAty activity = Robolectric.buildActivity(BusinessAty.class).setup().get();
        awaitReplies("api-find/info-publish/chanceList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates its row views; otherwise getChildAt(0) returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("寻找华东地区冷链物流合作伙伴", title.getText().toString().trim());
    }

    @Test
    public void aFailedLoadMoreKeepsTheChancesAndAsksForTheSamePageAgain() throws Exception {
        BusinessAty activity = Robolectric.buildActivity(BusinessAty.class).setup().get();
        awaitReplies("api-find/info-publish/chanceList");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the pulled view is laid out whole, so it is at its end
        ListView content = activity.findViewById(R.id.listview2);
        // The pulled ListView gets a full layout so the refresh layout sees it at its end and lets
        // the load more start.
        content.measure(0, 0);
        content.layout(0, 0, 480, 2000);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshlayout), "api-find/info-publish/chanceList", "page", null);
        // Still two chances with the same first title: the failure kept the rows already loaded.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = rowAt(list, 0).findViewById(R.id.tv_title);
        assertEquals("寻找华东地区冷链物流合作伙伴", title.getText().toString().trim());
    }
}
