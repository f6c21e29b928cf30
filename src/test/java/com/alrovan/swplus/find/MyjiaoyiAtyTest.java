package com.alrovan.swplus.find;

import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.MyjiaoyiAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J61: my trades open on the goods I bought. */
@RunWith(RobolectricTestRunner.class)
public class MyjiaoyiAtyTest extends AppTest {

    @Test
    public void listsTheBoughtGoods() throws Exception {
        MyjiaoyiAty activity = Robolectric.buildActivity(MyjiaoyiAty.class).setup().get();
        awaitReplies("api-busi/order/findOrdersForBuy");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        TextView seller = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_maijia);
        assertEquals("卖家:陈立", seller.getText().toString());
    }
}
