/*
 * Community pass screen. initDate fills the name, pass date and head image from stored
 * preferences, then shows the confirm button only when the flag extra is "1". That button sets
 * RESULT_OK before finishing so the caller can act on it. The back arrow finishes without setting
 * a result, so the caller sees RESULT_CANCELED.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * 社群通行证: the member's community pass, with the stored head image, nickname and pass date
 * (communityTimeLabel). With flag "1" the pass was just issued (from VerfiyHyAty): its button
 * answers RESULT_OK so that the verification screen closes too.
 */
public class PasschackAty extends BaseActivity {

    @Override
    public void setView() {
        setContentView(R.layout.passchack_aty);
    }

    @Override
    protected void initDate() {
        ((TextView) findViewById(R.id.title)).setText("社群通行证");
        ((TextView) findViewById(R.id.tv_name)).setText(SharedPreferencesUtils.getString("nickname", ""));
        ((TextView) findViewById(R.id.tv_time)).setText(SharedPreferencesUtils.getString("communityTimeLabel", ""));
        GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl", ""), (ImageView) findViewById(R.id.head));
        // Any other flag, including none, hides the confirm button, so plain viewing can never
        // return RESULT_OK.
        boolean issued = "1".equals(getIntent().getStringExtra("flag"));
        TextView tvQueding = findViewById(R.id.tv_queding);
        tvQueding.setVisibility(issued ? View.VISIBLE : View.GONE);
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
