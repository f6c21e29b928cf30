/*
 * Opens EditlabelAty2 with an empty res extra and loads the labels from userIntroLabel. It picks
 * the first label of the third level and confirms. The result intent carries the picks as JSON
 * under "name", each with its code and a desc path joined by "->".
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking a personal label returns it with its path of names. */
@RunWith(RobolectricTestRunner.class)
public class EditlabelAty2Test extends AppTest {

    @Test
    public void pickedLabelIsReturnedWithItsPath() throws Exception {
        store("userId", "1001");
        EditlabelAty2 activity = Robolectric.buildActivity(EditlabelAty2.class, new Intent().putExtra("res", "")).setup().get();
        awaitReplies("api-u/users-anon/userIntroLabel");
        RecyclerView level3 = activity.findViewById(R.id.recycler_view3);
        // Measuring and laying out the list makes it create its rows; before that, getChildAt(0)
        // has no row to click.
        level3.measure(0, 0);
        level3.layout(0, 0, 1080, 1920);
        level3.getChildAt(0).findViewById(R.id.iv_bq).performClick();
        advance(0);
        // The counter reads picks over the limit: one picked out of ten.
        assertEquals("1/10", ((TextView) activity.findViewById(R.id.tv_bq)).getText().toString());
        activity.findViewById(R.id.right_text).performClick();
        advance(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is parsed back with fastjson's TypeReference, so the generic List of Label
        // type survives parsing.
        List<Label> picked = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("name"),
                new TypeReference<List<Label>>() {
                });
        assertEquals("111", picked.get(0).getCode());
        assertEquals("职业->创业者->连续创业", picked.get(0).getDesc());
    }
}
