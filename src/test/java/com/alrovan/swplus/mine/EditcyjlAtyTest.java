/*
 * Presses EditcyjlAty's save again and again, filling more fields each time, to show the order of
 * its checks: company name, then the picked role, then start time, then an end no earlier than the
 * start. Only when all pass does it post addUserExperience, toast success and set RESULT_OK.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A founder experience is checked (company, unpicked fields, end after start by year and month) before it is saved. */
@RunWith(RobolectricTestRunner.class)
public class EditcyjlAtyTest extends AppTest {

    @Test
    public void experienceIsCheckedThenSaved() throws Exception {
        store("userId", "1001");
        EditcyjlAty activity = Robolectric.buildActivity(EditcyjlAty.class, new Intent()).setup().get();
        activity.findViewById(R.id.tv_bc).performClick();
        advance(0);
        assertEquals("请输入公司名", ShadowToast.getTextOfLatestToast());

        activity.et_gongsi.setText("小满科技");
        activity.findViewById(R.id.tv_bc).performClick();
        advance(0);
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        activity.tv_shenfen.setText("创始人");
        activity.tv_hangye.setText("互联网电商");
        activity.findViewById(R.id.tv_bc).performClick();
        advance(0);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        activity.tv_begintime.setText("2015-12");
        // "2015-3" against "2015-12" is the same year with month 3 before month 12, so the end is
        // earlier. A plain string compare would rank "2015-3" higher, so this toast shows the
        // dates are compared as year and month numbers.
        activity.tv_endtime.setText("2015-3");
        activity.findViewById(R.id.tv_bc).performClick();
        advance(0);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("api-u/users/addUserExperience"));

        // "2016-3" moves the end into the next year, so it counts as later even though its month,
        // 3, is smaller than 12.
        activity.tv_endtime.setText("2016-3");
        activity.findViewById(R.id.tv_bc).performClick();
        advance(0);
        awaitReplies("api-u/users/addUserExperience");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
