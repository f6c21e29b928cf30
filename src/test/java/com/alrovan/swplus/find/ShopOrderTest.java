/*
 * Tests the ordering flow from ShopOrder to ShopOrderConfim. Each screen is built from an Intent
 * whose "res" extra carries the goods JSON read from the stored findGoodsById reply. ShopOrder
 * loads the default address from findByIsDefault. Tapping tv_order sends addOrder and starts
 * ShopOrderConfim with the new order id. The other tests check the guards: a missing address, a
 * coupon id that holds the count at 1 and the price at zero, and a confirm tap with no picture.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying goods: the order takes the default address and goes on to the payment proof; an
 * express order with no address and a paid order with no proof stop at their checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends AppTest {

    /** The goods in the stand-in's findGoodsById reply (its "data"). */
    private static JSONObject goods() throws Exception {
        return storedReply("api-busi/goods/findGoodsById").getJSONObject("data");
    }

    /**
     * Builds ShopOrder with the goods JSON as the "res" string extra and drives it through
     * setup(), so onCreate has run and its first requests are out when this returns.
     */
    private static ShopOrder start() throws Exception {
        String goods = goods().toJSONString();
        return Robolectric.buildActivity(ShopOrder.class, new Intent().putExtra("res", goods)).setup().get();
    }

    @Test
    public void orderGoesOnToThePaymentProof() throws Exception {
        ShopOrder activity = start();
        // The receiver's name is checked only after the address reply has been awaited.
        awaitReplies("api-busi/address/findByIsDefault");
        assertEquals("林舟", ((TextView) activity.findViewById(R.id.tv_shouhuoren)).getText().toString());
        activity.findViewById(R.id.tv_order).performClick();
        awaitReplies("api-busi/order/addOrder");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopOrderConfim.class.getName(), next.getComponent().getClassName());
        // The new order's id must reach ShopOrderConfim as the goodsOrderId extra; o903 is the id
        // that the addOrder reply is expected to carry.
        assertEquals("o903", next.getStringExtra("goodsOrderId"));
    }

    @Test
    public void expressOrderWithoutAnAddressAsksForOne() throws Exception {
        // A success code with no data field means there is no default address. It is set before
        // start() so the first load receives it.
        BackendServer.reply("api-busi/address/findByIsDefault", "{\"code\":200,\"message\":\"\"}");
        ShopOrder activity = start();
        awaitReplies("api-busi/address/findByIsDefault");
        activity.findViewById(R.id.tv_order).performClick();
        advance(0);
        assertEquals("请先添加收货信息", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-busi/order/addOrder"));
    }

    @Test
    public void fullAmountCouponKeepsATypedCountAtOneForFree() throws Exception {
        JSONObject goods = goods();
        // Adding presentAcceptId is what the test name calls a full-amount coupon. With it, typing
        // 3 is turned back into 1 and the total shows zero.
        goods.put("presentAcceptId", "p501");
        ShopOrder activity = Robolectric.buildActivity(ShopOrder.class,
                new Intent().putExtra("res", goods.toJSONString())).setup().get();
        awaitReplies("api-busi/address/findByIsDefault");
        EditText count = activity.findViewById(R.id.et_count);
        count.setText("3");
        // The count is read with no advance after setText, so the rewrite to 1 must happen
        // synchronously inside setText.
        assertEquals("1", count.getText().toString());
        assertEquals("\u00a50", ((TextView) activity.findViewById(R.id.tv_money1)).getText().toString());
    }

    @Test
    public void paidOrderNeedsAPaymentProof() throws Exception {
        String goods = goods().toJSONString();
        // ShopOrderConfim gets its order data only from extras, so no reply is awaited before the
        // confirm tap.
        ShopOrderConfim activity = Robolectric.buildActivity(ShopOrderConfim.class, new Intent()
                .putExtra("res", goods).putExtra("goodsOrderId", "o903").putExtra("orderNo", "GO20261214003")
                .putExtra("count", "1").putExtra("price", "\u00a5178.0").putExtra("price1", "0慧豆")).setup().get();
        activity.findViewById(R.id.tv_queren).performClick();
        advance(0);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // Without a picture, no checkPay request is made.
        assertNull(BackendServer.last("api-busi/order/checkPay"));
    }
}
