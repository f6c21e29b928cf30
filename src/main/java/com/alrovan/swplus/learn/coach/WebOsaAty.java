/*
 * Turns the order extras into a report page address and puts it in the "url" extra before
 * WebActivity's own setup runs.
 */
package com.alrovan.swplus.learn.coach;

import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * OSA报告: the report page of an OSA coaching order ("orderId"), as the user ("isUser" "1") or the
 * coach sees it ("toUserId" is the other side).
 */
public class WebOsaAty extends WebActivity {

    static final String REPORT_PAGE = "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/osaReport?orderId=";

    @Override
    protected void initDate() {
        // Missing extras are joined as the text "null", so no orderId gives "orderId=null". hdcd
        // carries the signed-in userId, or nothing when none is saved.
        getIntent().putExtra("url", REPORT_PAGE + getIntent().getStringExtra("orderId")
                + "&toUserId=" + getIntent().getStringExtra("toUserId")
                + "&isUser=" + getIntent().getStringExtra("isUser")
                + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""));
        super.initDate();
    }
}
