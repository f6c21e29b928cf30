/*
 * Covers the points screen and its red packet screen. The exchange test calls the adapter's
 * child-click listener directly and confirms the dialog. It then waits for the buy request and
 * expects the screen to finish with RESULT_OK. The red packet tests store a points balance, type
 * into et_1 and et_2, and watch whether btn is enabled.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Huidou: a product is exchanged for points after the confirm dialog; a red packet needs its points and count. */
@RunWith(RobolectricTestRunner.class)
public class MinehdAtyTest extends AppTest {

    @Test
    public void exchangeAfterConfirm() throws Exception {
        MinehdAty activity = Robolectric.buildActivity(MinehdAty.class, new Intent()).setup().get();
        awaitReplies("api-u/users/productBuyList");
        BaseQuickAdapter adapter = activity.adapter;
        // The listener is called by hand for position 1, with tv_hdcount as the clicked view, so
        // no row has to be laid out or tapped.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, activity.findViewById(R.id.tv_hdcount), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定兑换吗？", ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
        dialog.findViewById(R.id.txtSubmit).performClick();
        awaitReplies("api-c/huidou/huidouBuyStuV1");
        // The screen is checked only after time has moved on 1500 ms, so a finish posted with a
        // delay after the reply still counts.
        advance(1500);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRedPacketCanBeSentOnlyOnceItsPointsAndCountAreGiven() {
        store("points", "50");
        MinehdAty huidou = Robolectric.buildActivity(MinehdAty.class, new Intent()).setup().get();
        huidou.findViewById(R.id.ll_hb).performClick();
        advance(0);
        RedpagAty activity = Robolectric.buildActivity(RedpagAty.class, shadowOf(huidou).getNextStartedActivity()).setup().get();
        View send = activity.findViewById(R.id.btn);
        // With 50 points stored, the button stays off until both fields hold a value. Points of 10
        // alone are not enough; points plus a count of 2 are.
        assertFalse(send.isEnabled());
        ((EditText) activity.findViewById(R.id.et_1)).setText("10");
        assertFalse(send.isEnabled());
        ((EditText) activity.findViewById(R.id.et_2)).setText("2");
        assertTrue(send.isEnabled());
    }

    @Test
    public void aRedPacketOfMoreThan200PacketsCannotBeSent() {
        store("points", "5000");
        RedpagAty activity = Robolectric.buildActivity(RedpagAty.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_2)).setText("300");
        ((EditText) activity.findViewById(R.id.et_1)).setText("600");
        // A count of 300 with 600 points is well within the 5000 stored. So only the packet count
        // above 200 is left to keep the button off.
        assertFalse(activity.findViewById(R.id.btn).isEnabled());
    }
}
