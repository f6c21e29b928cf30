/*
 * Shows the stored splash ad, either an image or a looping video, under a "跳过 N" countdown, then
 * moves to the main screen or to login. A Timer ticks every second, starting after 200 ms, and
 * posts message 200 to a main-thread Handler. The Handler updates the label, counts duration1 down
 * and navigates once it drops below zero. Tapping the ad or the countdown navigates at once, and
 * onDestroy stops playback and cancels the Timer.
 */
package com.alrovan.swplus;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.alrovan.swplus.login.Login2Aty;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.FullScreenVideoView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 闪屏页面（播放视频）
 */
public class SplashAty1 extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * These view fields are filled by SplashAty1_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.video_view)
    FullScreenVideoView videoviewGuide;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Ad length in seconds, parsed from the adduration preference.
     */
    int duration;
    /**
     * Remaining count shown on the label and decremented by each Handler tick.
     */
    int duration1;
    /**
     * Set to null once cancelled, so the null checks in onDestroy and the Handler prevent a second
     * cancel.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActivityCollector.addActivity(this, getClass());

        setContentView(R.layout.splash1_activity);

        // Must follow setContentView, because the binding looks views up in the window's decor
        // view and throws if a required id is missing.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        L.e("SplashAty1.this");


        // Only adtype "0" shows an image. Any other value, including an empty one, takes the video
        // path.
        if ("0".equals(SharedPreferencesUtils.getString("adtype", ""))) {
            img.setVisibility(View.VISIBLE);
            videoviewGuide.setVisibility(View.GONE);
            Glide.with(this).load(SharedPreferencesUtils.getString("adcontent", "")).apply(Contains.options6).into(img);
        } else {
            img.setVisibility(View.GONE);
            videoviewGuide.setVisibility(View.VISIBLE);
            videoviewGuide.setOnPreparedListener(this);
            // Unless adsuccess is "1", the video plays from the adcontent path; otherwise it plays
            // a local file.
            if (!"1".equals(SharedPreferencesUtils.getString("adsuccess", ""))) {
                videoviewGuide.setVideoPath(SharedPreferencesUtils.getString("adcontent", ""));
            } else {
                // The file name is appended directly after "advert" in the external files
                // directory. If that file is missing, no video source is set.
                if (new File(this.getExternalFilesDir(null) + File.separator + "advert" + SharedPreferencesUtils.getString("adfile", "")).exists()) {
                    Uri fileUrl = Uri.parse(this.getExternalFilesDir(null) + File.separator + "advert" + SharedPreferencesUtils.getString("adfile", ""));
                    videoviewGuide.setVideoURI(fileUrl);
                }
            }
        }
        // adduration must be an integer string: "0" is used only when the key is absent, and an
        // empty or non-numeric value makes parseInt throw.
        duration = Integer.parseInt(SharedPreferencesUtils.getString("adduration", "0"));
        duration1 = duration;
        tv_count.setText("跳过 " + SharedPreferencesUtils.getString("adduration", ""));

        // TimerTask runs on the Timer's own thread. Example with adduration "3": ticks at 0.2,
        // 1.2, 2.2 and 3.2 s show 3, 2, 1 and 0, and the last tick navigates.
        timer.schedule(task, 200, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityCollector.removeActivity(this);

        if (videoviewGuide != null) {
            videoviewGuide.stopPlayback();
        }

        // Cancelling the Timer stops further ticks, so no new message 200 is posted after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Restarting from 0 on completion loops the video for as long as the screen is shown.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (videoviewGuide != null) {
            videoviewGuide.seekTo(0);
            videoviewGuide.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (videoviewGuide != null) {
            videoviewGuide.requestFocus();
            videoviewGuide.seekTo(0);
            videoviewGuide.start();

            // The completion listener is attached only after preparation, so looping begins after
            // the first full play.
            videoviewGuide.setOnCompletionListener(this);
        }
    }

    /**
     * A tap on the ad passes guanggao "1" to MainActivity but does not forward current. The Timer
     * is cancelled in onDestroy after finish.
     */
    @OnClick({R.id.img, R.id.video_view})
    public void Onclick() {
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
            startActivity(new Intent(this, MainActivity.class).putExtra("guanggao","1"));
            finish();
            SplashAty1.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            startActivity(new Intent(this, Login2Aty.class).putExtra("flag", "10").putExtra("flag2","10"));
            finish();
            SplashAty1.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Skipping forwards the current extra received from SplashActivity (0 if absent) and disables
     * the transition animation.
     */
    @OnClick(R.id.tv_count)
    public void Onclick1() {
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
            startActivity(new Intent(this, MainActivity.class).putExtra("current", getIntent().getIntExtra("current", 0)));
            finish();
            overridePendingTransition(0, 0);
        } else {
            startActivity(new Intent(this, Login2Aty.class).putExtra("flag", "10").putExtra("flag2","10"));
            finish();
            overridePendingTransition(0, 0);
        }
    }


    /**
     * Created in a field initialiser on the main thread, so it is bound to the main looper and
     * handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {

                // The label shows the value before it is decremented, so it goes down to 0 before
                // navigation.
                tv_count.setText("跳过 " + duration1);
                duration1--;

                // The Timer is cancelled before navigating so that later ticks cannot start
                // another activity.
                if (duration1 < 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                        startActivity(new Intent(SplashAty1.this, MainActivity.class).putExtra("current", getIntent().getIntExtra("current", 0)));
                        finish();
                        SplashAty1.this.overridePendingTransition(0, 0);
                    } else {
                        startActivity(new Intent(SplashAty1.this, Login2Aty.class).putExtra("flag", "10").putExtra("flag2","10"));
                        finish();
                        SplashAty1.this.overridePendingTransition(0, 0);
                    }

                }
            }
        }
    };


    /**
     * Touches no view itself; it only posts message 200 for the Handler to act on.
     */
    TimerTask task = new TimerTask() {
        public void run() {

            handler.sendEmptyMessage(200);
        }
    };


}
