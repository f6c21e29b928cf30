/*
 * Builds TestActivity and reads the first TextView of its layout root to check the text produced
 * by the data binding.
 */
package com.alrovan.swplus;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The test screen shows its model's name through the data binding. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest extends AppTest {

    @Test
    public void bindingShowsTheModel() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class, new Intent()).setup().get();
        advance(0);
        // The content frame's first child is the inflated layout root, and that root's first child
        // is the bound TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("2132131231", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
