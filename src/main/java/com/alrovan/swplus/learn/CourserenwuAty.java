/*
 * Reports whether the free trial task is still running. initDate makes the back control finish the
 * screen, then reads the saved "freeTk" flag, taking false when it was never saved, and shows one
 * of two fixed status lines in tv_state. Nothing here writes the flag, so the screen shows
 * whatever value was last stored.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * 免费任务: the state of the free study task that the course page counts down ("freeTk", kept by
 * the course page from the server's courseValidPopup answer).
 */
public class CourserenwuAty extends BaseActivity {

    @Override
    public void setView() {
        setContentView(R.layout.course_renwu);
    }

    @Override
    protected void initDate() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_state)).setText(SharedPreferencesUtils.getBoolean("freeTk", false)
                ? "免费试用中，学习课程即可完成任务" : "免费试用已结束");
    }
}
