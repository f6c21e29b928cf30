package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J68: find classmates by a word, and open one's profile. */
@RunWith(RobolectricTestRunner.class)
public class StudentSearchTest extends AppTest {

    @Test
    public void searchesClassmatesAndOpensOne() throws Exception {
        StudentSearch activity = Robolectric.buildActivity(StudentSearch.class).setup().get();
        EditText et = activity.findViewById(R.id.et_search);
        et.setText("杭州");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-c/user/findFriendPageV2");
        assertEquals("杭州", BackendServer.last("api-c/user/findFriendPageV2").params.get("keyword"));
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomepageAty.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
    }
}
