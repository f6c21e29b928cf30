/*
 * Portrait-locked end-of-broadcast screen showing a head image, name and duration taken from the
 * launching intent's string extras headImgUrl, publishCnname and time. onCreate clears the status
 * bar, registers with ActivityCollector, sets the layout and binds views before reading the
 * extras. Tapping tv_fanhui or pressing back finishes with RESULT_OK, and onDestroy deregisters
 * the activity.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.lang.reflect.Field;

public class LivefinishATY extends AppCompatActivity {
    @BindView(R.id.tv_name)
     TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 24 and above, reflection sets a hidden DecorView status-bar color field to
            // transparent; failures are ignored so setup continues.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {}
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0.0f);
        }
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.live_finish);
        // Binding must come before the extras are read, since they are written into the bound
        // views.
        ButterKnife.bind(this);
        GlideUtils.into(getIntent().getStringExtra("headImgUrl"),iv_head);
        tv_name.setText(getIntent().getStringExtra("publishCnname"));
        // Prefixes the fixed duration label to the raw extra; for a time extra of 01:20:05 the
        // view shows the label followed by 01:20:05.
        tv_time.setText("直播时长: "+getIntent().getStringExtra("time"));



    }


    @OnClick(R.id.tv_fanhui)
    public void Onclick() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
