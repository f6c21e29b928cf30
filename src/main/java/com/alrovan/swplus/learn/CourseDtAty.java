/*
 * Shows a course's mind map picture. initDate looks up views that only the course_dt layout set in
 * setView provides. It makes the back control finish the screen and hands the "mindImg" extra to
 * GlideUtils to load into iv_dt.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

/**
 * 课程导图: the course's mind map (the "mindImg" extra), zoomable. The "id" (course) and "id1"
 * (its first lesson) extras name the course it belongs to.
 */
public class CourseDtAty extends BaseActivity {

    @Override
    public void setView() {
        setContentView(R.layout.course_dt);
    }

    @Override
    protected void initDate() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GlideUtils.into(getIntent().getStringExtra("mindImg"), (ImageView) findViewById(R.id.iv_dt));
    }
}
