package com.alrovan.swplus.learn;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: global search: a keyword finds users and courses. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    @Test
    public void keywordFindsUsersAndCourses() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("商业");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies("api-e/esearch/esMultiQuery");
        assertEquals("商业", BackendServer.last("api-e/esearch/esMultiQuery").params.get("keyword"));
        assertTrue(Screens.shows(activity, "陈商业"));
        assertTrue(Screens.shows(activity, "商业谈判"));
    }
}
