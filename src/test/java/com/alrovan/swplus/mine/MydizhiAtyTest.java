/*
 * Opens the address book with flag set to 1 and checks that picking the second of two addresses
 * returns it as the result, with its name and full address.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An address is picked from the address book for an order. */
@RunWith(RobolectricTestRunner.class)
public class MydizhiAtyTest extends AppTest {

    @Test
    public void pickedAddressGoesBack() throws Exception {
        MydizhiAty activity = Robolectric.buildActivity(MydizhiAty.class, new Intent().putExtra("flag", "1")).setup().get();
        awaitReplies("api-busi/address/findByReceiverUserId");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The second row, position 1, is picked so the test shows the tapped row's data comes back
        // rather than the first row's.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("李娜", data.getStringExtra("name"));
        assertEquals("浙江省杭州市西湖区天目山路 181 号", data.getStringExtra("detailAddress"));
    }
}
