/*
 * orderFor builds the ticket order screen from three JSON extras and a buy count. It stores a user
 * id first and waits for the points and coupon requests made at start-up. One test taps next with
 * no phone and expects a warning toast. It then fills phone and name and expects the huidou order
 * request and, once the clock has moved on, HdorderDetail with the order id. The other test opens
 * the ticket-count dialog on a ticket with two left and checks that one plus tap brings the count
 * to 2.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A ticket order needs the buyer's phone; with it, the huidou order is placed and, after the points notice, its detail opens. */
@RunWith(RobolectricTestRunner.class)
public class Hdorder1ActivityTest extends AppTest {

    @Test
    public void orderNeedsAPhoneThenOpensTheOrder() throws Exception {
        Hdorder1Activity activity = orderFor("30");
        assertTrue(Screens.shows(activity, "标准票"));

        // The phone field is still empty here, so the toast is the only outcome checked and no
        // order path is awaited.
        activity.findViewById(R.id.btn_next).performClick();
        advance(0);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_name)).setText("张伟");
        activity.findViewById(R.id.btn_next).performClick();
        awaitReplies("api-n/activity/submitActivityOrderByHuidou");
        // The clock is moved on 1500 ms after the order reply, so the step that follows the points
        // notice has run before the started intent is read.
        advance(1500);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HdorderDetail.class.getName(), started.getComponent().getClassName());
        // The id extra must carry the order id 70005, not the activity id 301 or the ticket id
        // 9001 given in the extras.
        assertEquals("70005", started.getStringExtra("id"));
    }

    @Test
    public void theTicketCountReachesTheTicketsLeft() throws Exception {
        // With two tickets left and a buy count of 1, a single plus tap reaches the remainder: 1 +
        // 1 = 2.
        Hdorder1Activity activity = orderFor("2");
        // rowAt takes the row at adapter position 1 of the recycler; its tv_fennum opens the count
        // dialog.
        rowAt((RecyclerView) activity.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_fennum).performClick();
        advance(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_ticket_jia).performClick();
        advance(0);
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_ticket_num)).getText().toString());
    }

    /** The order screen of one standard ticket of activity 301, with so many tickets left. */
    private Hdorder1Activity orderFor(String ticketsLeft) throws Exception {
        // The user id is stored before the activity is built, so it is present when setup starts
        // the screen.
        store("userId", "11");
        // content describes activity 301. buyList describes its single standard ticket: prices,
        // huidou flags, limits and a remaining count set by the caller. addList is an empty array
        // and buycount starts at 1.
        Intent intent = new Intent()
                .putExtra("content", "{\"id\":\"301\",\"activityName\":\"创始人私董会·上海站\",\"activityCity\":\"上海\",\"dateRemark\":\"01月09日\"}")
                .putExtra("buyList", "{\"id\":\"9001\",\"ticketTitle\":\"标准票\",\"ticketType\":\"1\",\"ticketPrice\":\"199\","
                        + "\"ticketBestPrice\":\"99\",\"hdPay\":\"1\",\"vipHdPay\":\"1\",\"limitNum\":\"5\",\"vipLimitNum\":\"5\",\"remainNum\":\"" + ticketsLeft + "\"}")
                .putExtra("addList", "[]").putExtra("buycount", "1");
        Hdorder1Activity activity = Robolectric.buildActivity(Hdorder1Activity.class, intent).setup().get();
        // Both start-up requests are answered before the screen is handed back, so callers act on
        // a loaded screen.
        awaitReplies("api-u/users-anon/findUserPoints", "api-u/users/myActivityCoupon");
        return activity;
    }
}
