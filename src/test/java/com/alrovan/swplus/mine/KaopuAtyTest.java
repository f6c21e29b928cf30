/*
 * Starts the reliability score page for a stored user id and, once the reliable-list request has
 * been answered, checks the score text and that both place fields show the same rank.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The reliability score page shows the score, the rank and the week's place. */
@RunWith(RobolectricTestRunner.class)
public class KaopuAtyTest extends AppTest {

    @Test
    public void showsScoreAndRank() throws Exception {
        store("userId", "1001");
        KaopuAty activity = Robolectric.buildActivity(KaopuAty.class, new Intent()).setup().get();
        awaitReplies("api-u/users/myReliableList");
        assertEquals("612", activity.tv_num.getText().toString());
        // tv_num2 and tv_mingci are expected to hold the same place text, so a change that updates
        // only one of them fails here.
        assertEquals("第8名", ((TextView) activity.findViewById(R.id.tv_num2)).getText().toString());
        assertEquals("第8名", activity.tv_mingci.getText().toString());
    }
}
