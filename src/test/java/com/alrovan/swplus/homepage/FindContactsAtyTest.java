/*
 * Builds FindContactsAty, waits for the findFriendPageV4 reply and lays its RecyclerView out so
 * the rows exist, then reads the first person's name.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Find contacts: the people directory from the server, below the header. */
@RunWith(RobolectricTestRunner.class)
public class FindContactsAtyTest extends AppTest {

    @Test
    public void listsThePeople() throws Exception {
        FindContactsAty activity = Robolectric.buildActivity(FindContactsAty.class).setup().get();
        awaitReplies("api-c/user/findFriendPageV4");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Child 0 is the header, so child 1 holds the first person from the reply.
        TextView name = list.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("陈立", name.getText().toString());
    }
}
