/*
 * Sets the screen title at setup; the back icon closes the screen, and the homepage row opens
 * UserHomePageActivity with request code 1001.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_homepage)
    LinearLayout user_homepage;

    @Override
    public void setView() {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void initDate() {
        // The title is set in code, so the title view must already be bound when this runs.
        title.setText("详细资料");


    }

    @OnClick({R.id.back,R.id.user_homepage})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.user_homepage:
                // The intent is built with no extras before the profile screen is opened.
                startActivityForResult(new Intent(this,UserHomePageActivity.class),1001);
                break;
            default:
                break;
        }
    }
}
