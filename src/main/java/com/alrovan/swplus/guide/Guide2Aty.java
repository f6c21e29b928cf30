/*
 * Greets the user with the "name" extra and opens one of three follow-up screens, passing the same
 * name along. This screen stays open underneath while the chosen step runs, so back returns to the
 * choice. Guide3Aty later closes it through ActivityCollector once saving succeeds.
 */
package com.alrovan.swplus.guide;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

/**
 * Onboarding step that asks who the user is: founder (Guide3Aty), employee (Guide31Aty) or
 * student (Guide32Aty). The next step finishes this one once its experience is saved.
 */
public class Guide2Aty extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;

    /**
     * Kept for forwarding. A missing extra is null, and string concatenation then shows "null" in
     * the greeting.
     */
    String name;

    @Override
    public void setView() {
        setContentView(R.layout.guide2_aty);
    }

    @Override
    protected void initDate() {
        name = getIntent().getStringExtra("name");
        tv_name.setText("你好，" + name);
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void Onclick(View v) {
        // The ids ll_1, ll_2 and ll_3 map to founder, employee and student in that order.
        switch (v.getId()) {
            case R.id.ll_1:
                startActivity(new Intent(this, Guide3Aty.class).putExtra("name", name));
                break;
            case R.id.ll_2:
                startActivity(new Intent(this, Guide31Aty.class).putExtra("name", name));
                break;
            case R.id.ll_3:
                startActivity(new Intent(this, Guide32Aty.class).putExtra("name", name));
                break;
        }
    }
}
