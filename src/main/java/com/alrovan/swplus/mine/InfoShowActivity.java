/*
 * Shows one piece of personal information under the fixed header 个人信息. The heading and the body
 * come from the launching intent's "title" and "text" extras, and back closes the screen.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

public class InfoShowActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_main)
    TextView title_main;
    @BindView(R.id.content_main)
    TextView content_main;

    @Override
    public void setView() {
        setContentView(R.layout.activity_info_show);
    }

    @Override
    protected void initDate() {
        title.setText("个人信息");
        // A missing extra gives null, and TextView shows null as empty text.
        title_main.setText(getIntent().getStringExtra("title"));
        content_main.setText(getIntent().getStringExtra("text"));
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
