/*
 * Robolectric tests for two list screens in the mine package: MyjiaoyiAty's bought-goods list and
 * MyscAty's collected-goods list. Each test builds the activity with setup() and waits on the
 * backend path it loads with awaitReplies. Only then does it read the ListView adapter, or the
 * request that BackendServer recorded. The third test sets its own 20-row reply before building
 * the screen, so the first page is full and scrolling to its end starts a load-more.
 */
package com.alrovan.swplus.find;

import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.MyjiaoyiAty;
import com.alrovan.swplus.mine.MyscAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My trades open on the goods I bought; a collected item opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyjiaoyiAtyTest extends AppTest {

    @Test
    public void listsTheBoughtGoods() throws Exception {
        MyjiaoyiAty activity = Robolectric.buildActivity(MyjiaoyiAty.class).setup().get();
        awaitReplies("api-busi/order/findOrdersForBuy");
        ListView list = activity.findViewById(R.id.listview);
        // The row count is checked only after the findOrdersForBuy reply has been awaited; two
        // rows are expected from that path's default reply.
        assertEquals(2, list.getAdapter().getCount());
        TextView seller = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_maijia);
        assertEquals("卖家:陈立", seller.getText().toString());
    }

    @Test
    public void collectedItemOpensItsDetail() throws Exception {
        MyscAty activity = Robolectric.buildActivity(MyscAty.class).setup().get();
        awaitReplies("api-busi/object/getObjectList");
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        // The detail screen is built from the Intent that the item click started, so it gets
        // exactly the extras MyscAty put on it. The id it then sends to findGoodsById must be that
        // of row 0.
        ShopDetail1 detail = Robolectric.buildActivity(ShopDetail1.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        awaitReplies("api-busi/goods/findGoodsById");
        assertEquals("g701", BackendServer.last("api-busi/goods/findGoodsById").params.get("id"));
        assertEquals("手工龙井茶礼盒 250g", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreOfCollectedGoodsAsksForTheSamePageAgain() throws Exception {
        String path = "api-busi/object/getObjectList";
        // Twenty rows with goods ids g800 to g819 make a full first page. They are set before the
        // activity is built, so its first load receives them.
        String rows = jsonRows(20, i -> "{\"goodsId\":\"g" + (800 + i)
                + "\",\"goodsName\":\"藏品" + i + "\",\"goodsPoster\":\"\",\"cashAmount\":\"10\","
                + "\"huidouCount\":\"0\",\"payType\":\"1\",\"nickname\":\"陈立\",\"createTimeLabel\":\"2026-12-11\"}");
        BackendServer.reply(path, "{\"code\":200,\"message\":\"操作成功\",\"data\":[" + rows + "]}");
        MyscAty activity = Robolectric.buildActivity(MyscAty.class).setup().get();
        awaitReplies(path);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(20, list.getAdapter().getCount());
        // Selecting position 19, the last row, and advancing 100 ms brings the list to its end,
        // where a load-more starts. The shared helper then checks that a failed page is asked for
        // again with the same page value.
        list.setSelection(19);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshLayout), path, "page",
                "{\"code\":500,\"message\":\"服务繁忙\"}");
    }
}
