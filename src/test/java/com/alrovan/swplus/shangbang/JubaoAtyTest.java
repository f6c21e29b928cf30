/*
 * Robolectric test that builds the report screen from an empty intent, checks its 举报 title, taps
 * the send button and expects the activity to be finishing.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report screen shows its title and closes once the report is sent. */
@RunWith(RobolectricTestRunner.class)
public class JubaoAtyTest extends AppTest {

    @Test
    public void submitClosesTheReport() {
        JubaoAty report = Robolectric.buildActivity(JubaoAty.class, new Intent()).setup().get();
        assertEquals("举报", ((TextView) report.findViewById(R.id.title)).getText().toString());
        report.findViewById(R.id.btn).performClick();
        // advance(0) runs the work posted by the click before isFinishing is checked.
        advance(0);
        assertTrue(report.isFinishing());
    }
}
