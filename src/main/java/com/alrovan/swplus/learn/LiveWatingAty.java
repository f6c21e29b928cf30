/*
 * Portrait-locked waiting screen that plays a looping Lottie animation and closes with RESULT_OK
 * when the back control or the hardware back key is pressed. onCreate makes the status bar
 * transparent, registers the activity with ActivityCollector, sets the layout, binds views and
 * then starts the animation. onDestroy deregisters the activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;

import java.lang.reflect.Field;

public class LiveWatingAty extends AppCompatActivity {
    @BindView(R.id.lottie)
     LottieAnimationView lottieAnimationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 24 and above, reflection writes transparent into a hidden DecorView field;
            // any exception, such as the field being absent, is swallowed so setup continues.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {}
            }
            // A translucent status bar plus a tint at alpha 0 leaves the status bar fully
            // see-through; the navigation bar stays untinted.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0.0f);
        }
        ActivityCollector.addActivity(this, getClass());
        // Order matters: the layout must be set before ButterKnife.bind, and bind must run before
        // initDate, which uses the bound animation view.
        setView();
        ButterKnife.bind(this);
        initDate();
    }

    protected void initDate(){
        // Loads the named animation from the app's assets and repeats it until the screen closes.
        lottieAnimationView.setAnimation("latest.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }

    public void setView() {
        setContentView(R.layout.live_wating);
    }

    @OnClick(R.id.back)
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
