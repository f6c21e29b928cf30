/*
 * Robolectric tests of finding classmates. One goes from FindStudentAty to StudentSearch, searches
 * for 杭州 and opens the second result's profile. One makes a repeated search fail and expects the
 * list to be emptied. Two use pickArea to pick a province and a city in the area picker, then
 * check the province and city codes sent with the new findFriendPageV2 search.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.LookStuAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find classmates: today's new classmate, then a search by a word that opens one's profile. */
@RunWith(RobolectricTestRunner.class)
public class StudentSearchTest extends AppTest {

    @Test
    public void searchesClassmatesAndOpensOne() throws Exception {
        FindStudentAty find = Robolectric.buildActivity(FindStudentAty.class, new Intent()).setup().get();
        awaitReplies("api-u/user-find/findTodayNewStudent");
        // The header name comes from the findTodayNewStudent reply awaited above.
        assertEquals("王磊", ((TextView) find.findViewById(R.id.tv_name)).getText().toString());
        find.findViewById(R.id.iv_search).performClick();
        advance(0);
        Intent search = shadowOf(find).getNextStartedActivity();
        assertEquals(StudentSearch.class.getName(), search.getComponent().getClassName());
        // After this reset, last() below can only read requests made from the search screen.
        BackendServer.reset();

        StudentSearch activity = Robolectric.buildActivity(StudentSearch.class, search).setup().get();
        EditText et = activity.findViewById(R.id.et_search);
        et.setText("杭州");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-c/user/findFriendPageV2");
        assertEquals("杭州", BackendServer.last("api-c/user/findFriendPageV2").params.get("keyword"));
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second row, whose person has id 102; the profile intent must carry
        // that id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomepageAty.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
    }

    @Test
    public void aFailedSearchClearsTheShownResults() throws Exception {
        StudentSearch activity = Robolectric.buildActivity(StudentSearch.class, new Intent()).setup().get();
        EditText et = activity.findViewById(R.id.et_search);
        et.setText("杭州");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-c/user/findFriendPageV2");
        ListView list = activity.findViewById(R.id.listview);
        // Moving the clock lets the list lay out its rows, since getChildCount counts only child
        // views that have been laid out.
        advance(100);
        assertTrue(list.getChildCount() > 0);
        BackendServer.reset();
        // The same keyword is searched again, but this time the request fails.
        BackendServer.fail("api-c/user/findFriendPageV2");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-c/user/findFriendPageV2");
        advance(100);
        // A failed search must empty the list instead of keeping the earlier rows.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void cityFilterSendsTheProvinceOfThePickedCity() throws Exception {
        LookStuAty activity = Robolectric.buildActivity(LookStuAty.class, new Intent()).setup().get();
        awaitReplies("api-c/user/findFriendPageV2");
        pickArea(activity, R.id.tv_chengshi, 1, 0);
        // After this reset, last() holds only the request from the second pick.
        BackendServer.reset();
        pickArea(activity, R.id.tv_chengshi, 3, 2);
        // Province 3 with city 2 must send 440000 and 440300, so the province code follows the
        // picked city and not the province picked before.
        assertEquals("440000", BackendServer.last("api-c/user/findFriendPageV2").params.get("provinceCode"));
        assertEquals("440300", BackendServer.last("api-c/user/findFriendPageV2").params.get("cityCode"));
    }

    @Test
    public void aWholeProvinceAfterACityOfAnotherDropsTheCity() throws Exception {
        FindStudentAty activity = Robolectric.buildActivity(FindStudentAty.class, new Intent()).setup().get();
        awaitReplies("api-c/user/findFriendPageV2");
        pickArea(activity, R.id.tv_chengshi1, 3, 2);
        BackendServer.reset();
        // Index 0 in the city list picks the whole province here, so cityCode must be absent and
        // not the earlier city's code.
        pickArea(activity, R.id.tv_chengshi1, 1, 0);
        assertEquals("110000", BackendServer.last("api-c/user/findFriendPageV2").params.get("provinceCode"));
        assertEquals(null, BackendServer.last("api-c/user/findFriendPageV2").params.get("cityCode"));
    }

    /** Opens the area picker with its trigger, taps a province and a city, and waits for the new search. */
    private void pickArea(Activity activity, int trigger, int province, int city) throws Exception {
        // performItemClick with a null view calls the list listeners by position alone, so the
        // picker rows need not be laid out.
        activity.findViewById(trigger).performClick();
        ((ListView) activity.findViewById(R.id.listview4)).performItemClick(null, province, province);
        ((ListView) activity.findViewById(R.id.listview5)).performItemClick(null, city, city);
        awaitReplies("api-c/user/findFriendPageV2");
    }
}
