/*
 * On a tap of the enter button, records that the first run is over and forwards to either the main
 * screen or the login screen. The page then finishes itself, so Back from the next screen does not
 * return here.
 */
package com.alrovan.swplus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alrovan.swplus.login.Login2Aty;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

/**
 * 首次启动页: shown once, after the privacy terms are agreed on the first run. Entering marks the
 * first run as done ("splashflag"), then opens the main screen with the "current" tab when a
 * token is stored, else the login entry.
 */
public class Splash5Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash5_activity);
        findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before navigating, so the next launch no longer comes here.
                SharedPreferencesUtils.commitBoolean("splashflag", true);
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    // Passes on the tab index this page was started with, or 0 when none was
                    // given.
                    startActivity(new Intent(Splash5Activity.this, MainActivity.class)
                            .putExtra("current", getIntent().getIntExtra("current", 0)));
                } else {
                    // Used when no token is stored (missing or empty); the login screen receives
                    // flag "10".
                    startActivity(new Intent(Splash5Activity.this, Login2Aty.class).putExtra("flag", "10"));
                }
                // Runs on both branches, removing this page from the back stack.
                finish();
            }
        });
    }
}
