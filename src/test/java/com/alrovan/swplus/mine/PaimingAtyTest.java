/*
 * Checks the rankings screen for two users. For a user in the list, reached from the mine tab's
 * paiming entry, it shows place 2, a total of 4, and four rows in the first ranking fragment's
 * list. For a user id not in the list, it shows 暂无排名 and the stored nickname.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alrovan.swplus.server.BackendServer;

import static org.junit.Assert.assertEquals;

/** The rankings, opened from the mine tab: the list and the user's own place in it. */
@RunWith(RobolectricTestRunner.class)
public class PaimingAtyTest extends AppTest {

    @Test
    public void rankingShowsOwnPlace() throws Exception {
        store("userId", "10001");
        Intent ranking = Mine3FragmentTest.openFromMineTab(R.id.paiming);
        assertEquals(PaimingAty.class.getName(), ranking.getComponent().getClassName());
        PaimingAty activity = Robolectric.buildActivity(PaimingAty.class, ranking).setup().get();
        awaitReplies("getrank");
        assertEquals("排行：2", ((TextView) activity.findViewById(R.id.tv_paihang)).getText().toString());
        assertEquals("共4人", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // paimingFgs holds the ranking fragments, and the list is read from the first one's own
        // view.
        ListView list = activity.paimingFgs.get(0).getView().findViewById(R.id.listview);
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void userOutsideTheListIsUnranked() throws Exception {
        // User 30001 is absent from the ranking reply, which is what makes this the unranked case.
        store("userId", "30001");
        store("nickname", "新同学");
        PaimingAty activity = Robolectric.buildActivity(PaimingAty.class, new Intent()).setup().get();
        awaitReplies("getrank");
        assertEquals("暂无排名", ((TextView) activity.findViewById(R.id.tv_paihang)).getText().toString());
        assertEquals("新同学", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }
}
