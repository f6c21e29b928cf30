/*
 * Edit screen that shows a fixed title and copies the order id, step number, name and picture from
 * the launching intent into fields.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

public class OsaflowEditAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn)
    Button btn;

    String orderId;
    int steps;
    String name;
    String pic;

    @Override
    public void setView() {
        setContentView(R.layout.osa_flow_edit);
    }

    @Override
    protected void initDate() {
        title.setText("编辑");
        orderId = getIntent().getStringExtra("orderId");
        // Step defaults to 0 when the intent carries no "step" extra.
        steps = getIntent().getIntExtra("step", 0);
        name = getIntent().getStringExtra("name");
        pic = getIntent().getStringExtra("pic");
        getSupportFragmentManager().beginTransaction();
    }

    /**
     * Both back and btn arrive here, but only back acts, by finishing the activity.
     */
    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
