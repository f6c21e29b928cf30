/*
 * Builds the seven bottom tabs in initDate and shows one fragment at a time in fl_content. Each
 * tab's fragment is created on its first selection and afterwards only hidden and shown, so pages
 * keep their state. tabFrom picks the tab from the launching intent and again from each new
 * intent. Other screens call the public methods to fill or hide the mini play bar, slide the
 * bottom bar out and back, and run a study task's countdown, whose ticks go to the single
 * registered onRenwuProgressListener.
 */
package com.alrovan.swplus;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.guide.Guide1Aty;
import com.alrovan.swplus.homemessage.PlanetFragment;
import com.alrovan.swplus.homepage.HomepageFragment;
import com.alrovan.swplus.learn.CourseFragment;
import com.alrovan.swplus.mine.Mine3Fragment;
import com.alrovan.swplus.mine.ShangchengAty;
import com.alrovan.swplus.pipei.PipeiFragment;
import com.alrovan.swplus.shangbang.DtFragment;
import com.alrovan.swplus.shangbang.QuanziActivity;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import cn.rongcloud.im.SealAppContext;
import io.rong.imkit.RongIM;

/**
 * 主页: the bottom tabs (home, course, dynamics, messages, mine, planets, matching), the mini bar of the lesson
 * playing in the background, and the countdown of a running study task. The tab shown first comes
 * from the "current" extra (the start's homePageJump) or the "type" extra (push messages, task
 * screens); "guanggao" (a tap on the splash ad) opens the ad's target over the home tab.
 */
public class MainActivity extends Base4Activity {

    /** Listens to the countdown of a running study task. */
    public interface onRenwuProgressListener {
        void OnsetCurrentProgress(long currentPosition);

        void onRenwuFinish();
    }

    /**
     * This order fixes each tab's index, which the "current" and "type" extras and createTab refer
     * to; the titles also serve as fragment tags.
     */
    private static final String[] TAB_TITLES = {"首页", "学习", "动态", "消息", "我的", "社邦", "匹配"};

    /** True while the bottom bar is shown; false once a list has scrolled it away. */
    public boolean navFlag = true;
    /** True while the bottom bar is moving in or out. */
    public boolean runningFlag;

    /**
     * An entry stays null until its tab is first selected or a fragment restored by the manager is
     * found under its tag.
     */
    private final Fragment[] fragments = new Fragment[TAB_TITLES.length];
    private final TextView[] tabs = new TextView[TAB_TITLES.length];
    /**
     * Starts at -1 so that the first selectTab never returns early, whatever tab it asks for.
     */
    private int currentTab = -1;
    private LinearLayout llNav;
    private LinearLayout llPlay;
    private ImageView ivPlayCover;
    private TextView tvPlayName;
    private CountDownTimer renwuTimer;
    private onRenwuProgressListener renwuListener;

    @Override
    public void setView() {
        setContentView(R.layout.main_activity);
    }

    @Override
    protected void initDate() {
        llNav = findViewById(R.id.ll_nav);
        llPlay = findViewById(R.id.ll_play);
        ivPlayCover = findViewById(R.id.iv_play_cover);
        tvPlayName = findViewById(R.id.tv_play_name);
        findViewById(R.id.tv_play_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAnim();
            }
        });
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            llNav.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
            // After a restart the fragment manager recreates the tab fragments itself; finding
            // them by tag keeps selectTab from adding a second copy.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TITLES[i]);
        }
        selectTab(tabFrom(getIntent()));
        // A tap on the splash ad ("guanggao" "1") opens the ad's target, stored by SplashActivity,
        // the way the home tab opens a banner.
        if ("1".equals(getIntent().getStringExtra("guanggao"))) {
            // Runs the pending add at once, so the home fragment is attached before bannerTypeJumb
            // uses it.
            getSupportFragmentManager().executePendingTransactions();
            Map<String, String> ad = new HashMap<>();
            ad.put("targeturl", SharedPreferencesUtils.getString("adopenUrl", ""));
            ad.put("redirectType", SharedPreferencesUtils.getString("adredirectType", ""));
            ad.put("redirectObjectId", SharedPreferencesUtils.getString("adredirectObjectId", ""));
            ((HomepageFragment) fragments[0]).bannerTypeJumb(ad);
        }
        // The signed-in user's chat connects once the main screen is up.
        String rongCloudToken = SharedPreferencesUtils.getString("rongCloudToken", "");
        if (StringUtils.isNotEmpty(rongCloudToken)) {
            RongIM.connect(rongCloudToken, SealAppContext.getInstance().getConnectCallback());
        }
        // A user who has just registered ("reg" "1") goes through the onboarding guide.
        if ("1".equals(getIntent().getStringExtra("reg"))) {
            startActivity(new Intent(this, Guide1Aty.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns this intent from now on, not the one that first started
        // the screen.
        setIntent(intent);
        // With the screen already open, only the tab changes; the ad and guide extras of the new
        // intent are not acted on.
        selectTab(tabFrom(intent));
    }

    private int tabFrom(Intent intent) {
        // A "type" of digits only overrides "current": current 2 with type "4" gives tab 4, while
        // type "abc" keeps 2. Any result outside 0 to 6, such as 9 or -1, falls back to 0.
        int tab = intent.getIntExtra("current", 0);
        String type = intent.getStringExtra("type");
        if (type != null && type.matches("\\d+")) {
            tab = Integer.parseInt(type);
        }
        return tab >= 0 && tab < TAB_TITLES.length ? tab : 0;
    }

    /**
     * The page of each tab: home (HomepageFragment), course (CourseFragment), dynamics
     * (DtFragment), messages (QuanziActivity), mine (Mine3Fragment), planets (PlanetFragment),
     * matching (PipeiFragment).
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new CourseFragment();
            case 2:
                return DtFragment.newInstance(TAB_TITLES[2]);
            case 3:
                return new QuanziActivity();
            case 4:
                return new Mine3Fragment();
            case 5:
                return new PlanetFragment();
            case 6:
                return new PipeiFragment();
            default:
                // Index 0 and any other index end up here.
                return new HomepageFragment();
        }
    }

    private void selectTab(int index) {
        // Selecting the tab already shown does nothing, so a new intent for the same tab rebuilds
        // nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every other tab, including ones restored by the fragment manager.
        for (Fragment other : fragments) {
            if (other != null && other != fragments[index]) {
                transaction.hide(other);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // Added with its title as tag, which is how initDate finds it again after a restart.
            transaction.add(R.id.fl_content, fragments[index], TAB_TITLES[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the change go through instead of throwing when the state
        // was already saved; such a change may be lost if the screen is then recreated.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab's text takes the first colour and every other tab the second.
            tabs[i].setTextColor(i == index ? 0xFF4A6CF7 : 0xFF888888);
        }
    }

    /** Shows the lesson now playing in the mini bar. */
    public void updateBottom(String name, String imageUrl, boolean isAudio) {
        tvPlayName.setText(name);
        // isAudio is not read; Glide is bound to this screen, so the load follows its lifecycle.
        Glide.with(this).load(imageUrl).into(ivPlayCover);
        llPlay.setVisibility(View.VISIBLE);
    }

    /** Shows the mini bar with its turning cover. */
    public void displayAnim() {
        llPlay.setVisibility(View.VISIBLE);
        // The rotation keeps running until hideAnim clears it.
        ivPlayCover.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
    }

    public void hideAnim() {
        ivPlayCover.clearAnimation();
        llPlay.setVisibility(View.GONE);
    }

    public void hideNav() {
        moveNav(false);
    }

    public void displayNav() {
        moveNav(true);
    }

    private void moveNav(final boolean show) {
        runningFlag = true;
        // Hiding moves the bar down by its own height, off the bottom edge, and showing moves it
        // back to 0. navFlag changes only when the 200 ms animation ends, and runningFlag stays
        // true until then, so callers can tell a move is in progress.
        llNav.animate().translationY(show ? 0 : llNav.getHeight()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                navFlag = show;
                runningFlag = false;
            }
        }).start();
    }

    /** Opens the goods market. */
    public void openShop() {
        startActivity(new Intent(this, ShangchengAty.class));
    }

    public void setRenwuprogressListener(onRenwuProgressListener listener) {
        renwuListener = listener;
    }

    /** Starts the countdown of a study task of the given length, in milliseconds. */
    public void updatedownTimer1(long millis) {
        // A new countdown replaces the running one, so only one timer ticks at a time.
        if (renwuTimer != null) {
            renwuTimer.cancel();
        }
        // Ticks once a second; for example, 10000 ms gives ticks near 10000, 9000 and so on, then
        // onFinish, each passing the time left to the listener.
        renwuTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reads the listener set at that moment, so it may be set or changed
                // while the timer runs.
                if (renwuListener != null) {
                    renwuListener.OnsetCurrentProgress(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (renwuListener != null) {
                    renwuListener.onRenwuFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick or finish reaches the listener after the screen is gone.
        if (renwuTimer != null) {
            renwuTimer.cancel();
        }
        super.onDestroy();
    }
}
