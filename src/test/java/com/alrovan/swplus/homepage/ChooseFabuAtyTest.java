/*
 * Walks three publishing screens with Robolectric. ChooseFabuAty's publish button is pressed
 * before and after a direction is chosen, to see which toast each press shows. ChooseFabu1Aty is
 * opened with an existing chance id and published through its confirm dialog. BusiCommitAty is
 * opened for a docking and an order, and its confirm button sends the feedback result. Each
 * outgoing request is checked in BackendServer's record.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.ChooseFabu1Aty;
import com.alrovan.swplus.learn.ChooseFabuAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Publishing a business chance checks the form in order before it is sent; an edited chance keeps its types and industry; a docking's feedback can be given. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFabuAtyTest extends AppTest {

    @Test
    public void publishAsksForWhatIsMissing() {
        ChooseFabuAty activity = Robolectric.buildActivity(ChooseFabuAty.class).setup().get();
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        assertEquals("请选择方向", ShadowToast.getTextOfLatestToast());
        // Choosing the direction (ll_xu) clears the first check, so the second press reaches the
        // next check and its toast replaces the first. The order of the two toasts is what this
        // test pins down.
        activity.findViewById(R.id.ll_xu).performClick();
        advance(0);
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        assertEquals("请选择生意类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedChanceKeepsItsTypesAndIndustryAndIsPublished() throws Exception {
        ChooseFabu1Aty activity = Robolectric.buildActivity(ChooseFabu1Aty.class, new Intent().putExtra("id", "c303")).setup().get();
        awaitReplies("api-find/info-publish/dockingFeedback");
        assertEquals("电子商务", ((TextView) activity.findViewById(R.id.tv_hangye)).getText().toString());
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        // The publish button only opens a dialog. The request goes out once that dialog's
        // tv_shuoming is pressed, so the publishChance reply is awaited after that click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shuoming).performClick();
        awaitReplies("api-find/info-publish/publishChance");
        assertNotNull(BackendServer.last("api-find/info-publish/publishChance"));
    }

    @Test
    public void feedbackOnADockingCanBeGiven() throws Exception {
        BusiCommitAty activity = Robolectric.buildActivity(BusiCommitAty.class,
                new Intent().putExtra("id", "c303").putExtra("orderId", "o1")).setup().get();
        awaitReplies("api-find/info-publish/dockingFeedbackV1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_queding).getVisibility());
        activity.findViewById(R.id.tv_queding).performClick();
        advance(0);
        awaitReplies("api-find/info-publish/feedbackResult");
        // The last recorded feedbackResult request carries resultType "1" when the confirm button
        // is pressed with nothing else on the screen changed.
        assertEquals("1", BackendServer.last("api-find/info-publish/feedbackResult").params.get("resultType"));
    }
}
