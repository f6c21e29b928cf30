/*
 * Tests ShangchengAty's goods list and its category filter. The first load goes to
 * findGoodsByCategory. Tapping ll_1 opens a dialog whose ListView holds the categories. Picking a
 * row reloads the goods with that row's code in goodsCategory and shows the row's name in tv_1,
 * while position 0 sends an empty goodsCategory.
 */
package com.alrovan.swplus.find;

import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.ShangchengAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The goods market lists the goods of the chosen category; "全部" sends no category. */
@RunWith(RobolectricTestRunner.class)
public class ShangchengAtyTest extends AppTest {

    /**
     * Path of the goods request that both tests wait on and inspect.
     */
    private static final String GOODS = "api-busi/goods/findGoodsByCategory";

    @Test
    public void listsTheGoods() throws Exception {
        ShangchengAty activity = Robolectric.buildActivity(ShangchengAty.class).setup().get();
        awaitReplies(GOODS);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
        assertEquals("手工龙井茶礼盒 250g", title.getText().toString());
    }

    @Test
    public void categoryFilterSendsTheCodeAndAllSendsNone() throws Exception {
        ShangchengAty activity = Robolectric.buildActivity(ShangchengAty.class).setup().get();
        // Both the category reply and the first goods reply are awaited before the dialog opens,
        // so its list is already filled.
        awaitReplies("api-busi/goods/getCategory", GOODS);
        activity.findViewById(R.id.ll_1).performClick();
        advance(0);
        ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Four rows are expected. Below, position 2 must send code "2" and position 0 must send an
        // empty code.
        assertEquals(4, categories.getAdapter().getCount());
        // Reset comes before the pick, so last(GOODS) afterwards holds the filtered request and
        // not the first load.
        BackendServer.reset();
        categories.performItemClick(null, 2, 2);
        awaitReplies(GOODS);
        assertEquals("2", BackendServer.last(GOODS).params.get("goodsCategory"));
        assertEquals("图书资料", ((TextView) activity.findViewById(R.id.tv_1)).getText().toString());
        activity.findViewById(R.id.ll_1).performClick();
        advance(0);
        // The dialog is looked up again after the second ll_1 click, because getLatestDialog
        // returns the one just shown.
        BackendServer.reset();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        awaitReplies(GOODS);
        assertEquals("", BackendServer.last(GOODS).params.get("goodsCategory"));
    }
}
