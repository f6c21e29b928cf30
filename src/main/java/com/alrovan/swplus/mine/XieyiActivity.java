/*
 * initDate puts the fixed agreement address into the url extra before WebActivity's setup runs,
 * overriding any url the caller passed.
 */
package com.alrovan.swplus.mine;

import com.alrovan.swplus.learn.WebActivity;

/**
 * 软件使用协议: the user agreement page (the one the membership screens link), shown as
 * WebActivity shows a page.
 */
public class XieyiActivity extends WebActivity {

    @Override
    protected void initDate() {
        getIntent().putExtra("url", "https://portal.example/static/page/agreement1.html");
        super.initDate();
    }
}
