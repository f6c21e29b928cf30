/*
 * Both buttons close this screen. The start button first opens the next step, chosen from the
 * intent's "flag".
 */
package com.alrovan.swplus.learn.plan;

import android.content.Intent;
import android.view.View;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

/**
 * 开始学习计划: offered on the course tab to a user with no study plan. Starting leads to the plan
 * assessment (flag "1", userType 0) or to the choice between a ready plan and one's own (flag "2",
 * userType 1).
 */
public class PlanBeginAty extends BaseActivity {

    @Override
    public void setView() {
        setContentView(R.layout.plan_begin_aty);
    }

    @Override
    protected void initDate() {
        findViewById(R.id.tv_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "2" leads to PlanSelectAty; any other value, or no flag at all, leads to
                // PlanMakeAty.
                Class<?> next = "2".equals(getIntent().getStringExtra("flag")) ? PlanSelectAty.class : PlanMakeAty.class;
                startActivity(new Intent(PlanBeginAty.this, next));
                // Finishing here keeps Back from returning to this prompt.
                finish();
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
