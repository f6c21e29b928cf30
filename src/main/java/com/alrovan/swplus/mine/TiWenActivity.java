/*
 * initDate fills a missing id extra with an empty string before delegating, so the parent's setup
 * always finds an id; an id passed in by the caller is kept.
 */
package com.alrovan.swplus.mine;

import com.alrovan.swplus.learn.MytiwenActivity;

/**
 * 我的提问 from the mine tab: the user's asks to every expert (all, answered, unanswered), i.e.
 * MytiwenActivity with an empty expert id.
 */
public class TiWenActivity extends MytiwenActivity {

    @Override
    protected void initDate() {
        if (getIntent().getStringExtra("id") == null) {
            getIntent().putExtra("id", "");
        }
        super.initDate();
    }
}
