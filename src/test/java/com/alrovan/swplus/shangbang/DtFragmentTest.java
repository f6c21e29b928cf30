/*
 * Each test reaches the dynamics tab through openDynamicsTab, which clicks the third item of
 * ll_nav and waits for api-find/info-publish/list. listview1 wraps its adapter with a header, so
 * counts go through getWrappedAdapter and posts are addressed at positions 1 and 2. Menus are read
 * from the latest popup window and dialogs from ShadowDialog. Each helper therefore reads them
 * right after the click that opened them.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.find.ShortVideo1Aty;
import com.alrovan.swplus.server.BackendServer;

import com.alrovan.swplus.learn.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamics tab lists posts under its topics row; a post published from its menu reloads the feed; only the author may delete a post; a post's poster is saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class DtFragmentTest extends AppTest {

    @Test
    public void listsPostsAndTopicsAndReloadsAfterPublishing() throws Exception {
        MainActivity activity = openDynamicsTab();
        awaitReplies("api-find/info-publish/dynamicRootList");
        ListView posts = activity.findViewById(R.id.listview1);
        assertEquals(2, ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(Screens.shows(activity, "今天把商业模式画布又过了一遍"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());

        activity.findViewById(R.id.ll_chuangke).performClick();
        advance(0);
        assertEquals(ShortVideo1Aty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.iv_fabu).performClick();
        advance(0);
        // ll_1 in the publish dialog leads to SendpostAty. Its intent is kept because
        // receiveResult must be given that same intent to match the pending request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_1).performClick();
        advance(0);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendpostAty.class.getName(), publish.getComponent().getClassName());
        // BackendServer is reset here. After that, the last list request can only be the reload
        // caused by RESULT_OK, and its page parameter 1 shows the feed restarts from the first
        // page.
        BackendServer.reset();
        shadowOf(activity).receiveResult(publish, Activity.RESULT_OK, null);
        awaitReplies("api-find/info-publish/list");
        assertEquals("1", BackendServer.last("api-find/info-publish/list").params.get("page"));
    }

    /** Opens a post's menu and returns the titles it offers, as the menu's list shows them. */
    private static ListView openMenu(ListView posts, int row) {
        // getView is called on the header-wrapping adapter with no convertView, so row counts the
        // header. The iv_ding click opens a popup, and its content is then searched for a
        // ListView.
        posts.getAdapter().getView(row, null, posts).findViewById(R.id.iv_ding).performClick();
        advance(0);
        return listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /**
     * Depth-first search that returns the first ListView, or null if there is none. The loop
     * condition stops at once for a view that is not a ViewGroup.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String title(ListView menu, int i) {
        // The menu's adapter items are cast to MenuItem, so a list built from any other item type
        // fails here with a ClassCastException.
        return ((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString();
    }

    @Test
    public void authorDeletesOwnPostOthersOnlyReport() throws Exception {
        // With userId 200, the post at position 1 counts as the user's own and the one at position
        // 2 as someone else's. The other user's post offers only 投诉; the user's own post offers
        // only 删除.
        store("userId", "200");
        MainActivity activity = openDynamicsTab();
        ListView posts = activity.findViewById(R.id.listview1);
        ListView others = openMenu(posts, 2);
        assertEquals(1, others.getAdapter().getCount());
        assertEquals("投诉", title(others, 0));

        ListView own = openMenu(posts, 1);
        assertEquals(1, own.getAdapter().getCount());
        assertEquals("删除", title(own, 0));
        own.performItemClick(own.getAdapter().getView(0, null, own), 0, 0);
        advance(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        awaitReplies("api-find/info-publish/delete");
        assertEquals("100", BackendServer.last("api-find/info-publish/delete").params.get("infoId"));
        assertEquals(1, ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount());
    }

    /** Starts the main screen, opens its dynamics tab (the bottom bar's third item) and waits for the feed. */
    private static MainActivity openDynamicsTab() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.ll_nav)).getChildAt(2).performClick();
        advance(0);
        awaitReplies("api-find/info-publish/list");
        return activity;
    }

    /** Opens a post's 转发 sheet and its 生成海报 (tv_bc), and returns the poster dialog. */
    private static Dialog openPoster(ListView posts) {
        posts.getAdapter().getView(1, null, posts).findViewById(R.id.zhuanfa).performClick();
        advance(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bc).performClick();
        advance(0);
        // The poster is read as the newest dialog, so nothing else may open a dialog between the
        // tv_bc click and this call.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savesAndSharesAPostsPoster() throws Exception {
        MainActivity activity = openDynamicsTab();
        ListView posts = activity.findViewById(R.id.listview1);
        Dialog poster = openPoster(posts);
        // Each of the four poster buttons must have a height above zero, so none of them is
        // squeezed out of the dialog's layout.
        for (int button : new int[]{R.id.tv_bc, R.id.tv_wx, R.id.tv_pyq, R.id.tv_cancel}) {
            assertTrue(poster.findViewById(button).getHeight() > 0);
        }
        poster.findViewById(R.id.tv_bc).performClick();
        assertSavedUnderAShortName();
        // A second poster dialog is opened for the share instead of reusing the one used for
        // saving.
        openPoster(posts).findViewById(R.id.tv_wx).performClick();
        advance(0);
        assertSharedAsPicture(activity);
    }
}
