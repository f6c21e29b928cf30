/*
 * Reuses WebActivity's setup unchanged, then puts the "name" extra into the title view when it is
 * non-empty.
 */
package com.alrovan.swplus.find;

import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.StringUtils;

/**
 * 营销详情: a marketing item's page (the "url" extra) in the app's web container, headed by the
 * item's title (the "name" extra) until the page names itself.
 */
public class YingxiaoDetail extends WebActivity {

    @Override
    protected void initDate() {
        // The parent's setup runs first. A missing or empty name leaves whatever title the parent
        // set.
        super.initDate();
        String name = getIntent().getStringExtra("name");
        if (StringUtils.isNotEmpty(name)) {
            ((TextView) findViewById(R.id.title)).setText(name);
        }
    }
}
