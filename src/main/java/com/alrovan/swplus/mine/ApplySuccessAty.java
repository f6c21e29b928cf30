/*
 * Confirmation screen: it sets its title to a fixed text, loads a fixed remote image into iv_img
 * through GlideUtils.intoEwm, and finishes when either of its two buttons is clicked.
 */
package com.alrovan.swplus.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

//申请成功
public class ApplySuccessAty extends Base1Activity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    public void setView() {
        setContentView(R.layout.apply_success1);
    }

    @Override
    protected void initDate() {
        title.setText("申请成功");
        GlideUtils.intoEwm("http://cdn.example/APP/sys_img/waiter-qrcode/waiter.jpg", iv_img);
    }

    /**
     * Both back and iv_queding are bound here. The method takes no View because both buttons
     * simply finish the screen.
     */
    @OnClick({R.id.back, R.id.iv_queding})
    public void Onclick() {
        this.finish();
    }
}
