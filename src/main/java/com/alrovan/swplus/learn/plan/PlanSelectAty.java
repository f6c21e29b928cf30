/*
 * Screen offering a choice between starting a plan directly, building a custom plan or skipping;
 * every handled choice closes this screen.
 */
package com.alrovan.swplus.learn.plan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

public class PlanSelectAty extends BaseActivity {

    @BindView(R.id.tv_begin)
    TextView tv_begin;
    @BindView(R.id.tv_dingzhi)
    TextView tv_dingzhi;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.title)
    TextView title;
    @Override
    protected void initDate() {
        title.setText("定制计划");
        right_text.setTextSize(13);
        right_text.setText("随便看看，先跳过");
    }
    @Override
    public void setView() {
        setContentView(R.layout.plan_sele);
    }

    @OnClick({R.id.back, R.id.tv_begin, R.id.tv_dingzhi, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_begin:
                // Passes on the "id" extra this screen was started with to PlanDetailAty; if none
                // was given, the forwarded extra is null.
                startActivity(new Intent(PlanSelectAty.this, PlanDetailAty.class).putExtra("id", getIntent().getStringExtra("id")));
                finish();
                break;
            case R.id.tv_dingzhi:
                startActivity(new Intent(PlanSelectAty.this, PlanMakeAty.class));
                finish();
                break;
            // Skipping behaves like back: the screen closes without opening anything.
            case R.id.right_text:
                finish();
                break;
            default:
                break;
        }
    }
}
