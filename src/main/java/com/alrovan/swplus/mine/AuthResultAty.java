/*
 * Shows the result of an entrepreneur authentication, chosen by the "flag" string extra. When flag
 * is "1" the layout is left as it is. Any other value, or a missing extra, switches the screen to
 * the failure state.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

public class AuthResultAty extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_cxrz)
    TextView tv_cxrz;
    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;
    /**
     * flag comes from the intent in initDate. id and name are read only in the failure branch, so
     * they stay null when flag is "1".
     */
    String flag, id, name;

    @Override
    public void setView() {
        setContentView(R.layout.auth_result_aty);
    }

    @Override
    protected void initDate() {
        flag = getIntent().getStringExtra("flag");
        // Writing "1".equals(flag) means a missing extra (null) does not throw and takes the
        // failure branch.
        if (!"1".equals(flag)) {
            iv_img.setImageResource(R.mipmap.icon_auth_cyz2);
            tv_name.setText("认证失败");
            // In the failure state tv_cxrz is shown and tv_shenhe is hidden.
            tv_cxrz.setVisibility(View.VISIBLE);
            tv_shenhe.setVisibility(View.GONE);
            tv_tip.setText("您尚未通过该项创业者认证，请核实创业\n经历信息填写是否正确，点击下方按钮重\n新进行认证。");
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
        }
    }

    /**
     * Both back and tv_cxrz end in finish(), so either one closes this screen.
     */
    @OnClick({R.id.back, R.id.tv_cxrz})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cxrz:
                finish();
                break;
        }
    }
}
