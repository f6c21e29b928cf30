/*
 * Plays a video bundled in the app behind the two entry buttons and gates both of them on the
 * agreement box. When the box is not ticked, agreed() shakes the agreement line and shows a toast,
 * and no screen opens. The two terms links open WebActivity straight away, so the terms can be
 * read before ticking. initDate sets the library-wide player kernel and show type before setting
 * up and starting the video, and the lifecycle methods pause, resume and finally release it along
 * with the screen.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Login entry over a muted looping video: login (one-click first) or register, once the user has
 * ticked the agreement.
 */
public class Login2Aty extends Base1Activity {
    @BindView(R.id.player)
    EmptyControlVideo videoPlayer;
    @BindView(R.id.ll_xieyi)
    LinearLayout ll_xieyi;
    @BindView(R.id.cb)
    CheckBox cb;

    @Override
    protected void initDate() {
        // Static settings of the video library, so they also hold for players set up after this
        // one.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        String url = "android.resource://" + getPackageName() + "/" + R.raw.login_video;
        // Played from the app's own package through an android.resource URI, not cached while
        // playing, and with an empty title.
        videoPlayer.setUp(url, false, "");
        videoPlayer.setLooping(true);
        // Mute is set on the shared GSYVideoManager instance, not on this view.
        GSYVideoManager.instance().setNeedMute(true);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callbacks are cleared before release so none of them reaches the destroyed screen.
        videoPlayer.setVideoAllCallBack(null);
        videoPlayer.release();
    }

    @Override
    public void setView() {
        setContentView(R.layout.login2_aty);
    }

    @OnClick({R.id.btn_zhuce, R.id.btn_login, R.id.tv_xieyi, R.id.tv_yinsi})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (agreed()) {
                    startActivity(new Intent(Login2Aty.this, OnekeyLoginAty.class));
                }
                break;
            case R.id.btn_zhuce:
                if (agreed()) {
                    startActivity(new Intent(Login2Aty.this, RegisiterAty.class));
                }
                break;
            case R.id.tv_xieyi:
                // An https page on portal.example, one of WebActivity's own hosts, so it loads
                // inside the app rather than being handed out.
                startActivity(new Intent(Login2Aty.this, WebActivity.class).putExtra("url", "https://portal.example/hls/www/hdStatic/page/policy.html"));
                break;
            case R.id.tv_yinsi:
                startActivity(new Intent(Login2Aty.this, WebActivity.class).putExtra("url", "https://portal.example/hls/www/hdStatic/page/privacy.html"));
                break;
        }
    }

    /**
     * True once the agreement box is ticked; until then the agreement line shakes and a toast asks
     * for it.
     */
    private boolean agreed() {
        if (cb.isChecked()) {
            return true;
        }
        // Moves 20 px right and back again; CycleInterpolator(3) makes three such swings in the
        // 500 ms, about 167 ms each, ending where it began.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(3));
        ll_xieyi.startAnimation(shake);
        UIHelper.showToast(Login2Aty.this, "请先阅读并同意《用户服务协议》和《隐私政策》");
        return false;
    }
}
