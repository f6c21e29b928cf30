/*
 * Portrait-only screen that makes the status bar transparent and then shows a dialog over its own
 * layout as soon as it is created. Tapping the dialog's tv_denglv view calls UIHelper.clearApp,
 * dismisses the dialog and finishes the activity, so that tap is the one exit wired in this code.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.util.UIHelper;

import java.lang.reflect.Field;

public class OffLineActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕只能竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // On API 24 and above, a hidden DecorView field is set to transparent through
            // reflection, so the translucent status bar below is not drawn with a semi-transparent
            // scrim.
            if (Build.VERSION.SDK_INT>=24){
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {}
            }
            // The translucent flag lets content draw under the status bar, and the tint manager
            // with alpha 0 keeps that bar clear while leaving the navigation bar untinted.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            //开启状态栏设置状态栏颜色
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(false);
            mTintManager.setStatusBarAlpha(0.0f);
        }
        setContentView(R.layout.off_line);

        // Shown right after setContentView, so the dialog appears over the off_line layout once
        // the activity is visible.
        DialogFactory.showAllDialog(this, R.layout.loginout_shouye,
                R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, final Dialog dialog) {
                        TextView tv_denglv=(TextView)v.findViewById(R.id.tv_denglv);
                        tv_denglv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.clearApp(OffLineActivity.this);
                                dialog.dismiss();
                                finish();
                            }
                        });

                    }
                });
    }
}
