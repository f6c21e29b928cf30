package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J90: my favourites, opened from the mine tab, list the stored courses. */
@RunWith(RobolectricTestRunner.class)
public class ShouCangActivityTest extends AppTest {

    @Test
    public void favouritesListed() throws Exception {
        Intent favourites = Mine3FragmentTest.openFromMineTab(R.id.shoucang);
        assertEquals(ShouCangActivity.class.getName(), favourites.getComponent().getClassName());
        ShouCangActivity activity = Robolectric.buildActivity(ShouCangActivity.class, favourites).setup().get();
        awaitReplies("api-c/course/myObjectStore");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }
}
