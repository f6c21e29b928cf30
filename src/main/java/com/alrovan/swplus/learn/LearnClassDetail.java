/*
 * Shows one class entry as a two-page ViewPager, identified by the "time" and "id" intent extras,
 * and keeps a tab bar and indicator line in step with it. onCreate sets up the status bar, then
 * inflates and binds the views, then calls initDate. initDate builds both fragments from those
 * extras, installs the adapter and page listener, and measures the tabs. The page listener and the
 * posted layout callbacks share currentIndex, screenWidth and the two tab margins, so the
 * indicator is placed correctly only after those callbacks have run.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.UIHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LearnClassDetail extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    private List<String> mDataList = new ArrayList<>();
    /**
     * The adapter receives this same list instance, so the order initDate adds fragments in is the
     * page order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    LearnClassFg1 learnClassFg;
    TaskFg taskFg;
    /**
     * Starts at 0 and is changed only by onPageSelected; onPageScrolled picks its branch from it.
     */
    private int currentIndex;// 当前tab页码
    private int screenWidth;// 屏幕宽度
    /**
     * Pixel left edges of tv_1 and tv_2, filled in by runnables posted after layout; they read 0
     * until then.
     */
    int tv1LeftMargin = 0;
    int tv2LeftMargin = 0;
    SystemBarTintManager tintManager;
    String time1 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this,true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // On Android N and later the decor view keeps its own semi-transparent status
                    // bar color; this private field is overwritten with transparent through
                    // reflection, and any exception is swallowed so startup continues.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            Window window = getWindow();
            // The translucent status flag lets the tint manager paint white behind the status bar;
            // the navigation bar is left untinted.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.white);
        }
        ActivityCollector.addActivity(this, this.getClass());
        // setContentView must come before ButterKnife.bind, and bind before initDate, because
        // initDate reads the bound views, which are null until then.
        setContentView(R.layout.learn_class_detail);
        ButterKnife.bind(this);
        initDate();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断是手机方向
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
            // The white tint is enabled only in portrait and switched off in landscape.
            tintManager.setStatusBarTintEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {  //横屏
            tintManager.setStatusBarTintEnabled(false);
        }
    }
    protected void initDate() {
        mDataList.add("双师讲堂");
        mDataList.add("作业打卡");
        time1 = getIntent().getStringExtra("time");
        long ms = UIHelper.formatTime2(time1);
        title.setText(UIHelper.formatTime(Contains.dateFormatcourese, ms));
        // If the "time" extra is absent, time1 is null and the "" + prefix hands the fragments the
        // text "null" rather than a null reference.
        learnClassFg = LearnClassFg1.newInstance("" + time1, getIntent().getStringExtra("id"));
        taskFg = TaskFg.newInstance("" + time1, getIntent().getStringExtra("id"));
        mFragments.add(learnClassFg);
        mFragments.add(taskFg);

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 跟随页面滑动移动指示线
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view1.getLayoutParams();

                // Dragging either way from page 0 uses one formula: start at tv_1's edge and add
                // positionOffset times a third of (screen width minus 42 dp in pixels). For a 1080
                // px screen where the dp value is 126 px, offset 0.5 gives 0.5*954/3 = 159, so
                // leftMargin = tv1LeftMargin + 159, truncated to int.
                if (position == 0 && currentIndex == 0) {// 0->1
                    lp.leftMargin = (int) (tv1LeftMargin + positionOffset * (screenWidth - UIHelper.dip2px(LearnClassDetail.this, 42)) / 3);
                } else if (position == 0 && currentIndex == 1) {// 1->0
                    lp.leftMargin = (int) (tv1LeftMargin + positionOffset * (screenWidth - UIHelper.dip2px(LearnClassDetail.this, 42)) / 3);
                } else if (position == 1 && currentIndex == 1) {// 停在第二页
                    lp.leftMargin = tv2LeftMargin;
                }
                view1.setLayoutParams(lp);

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab gets #ff484848 and the other gets #ffaeaeae; the search icon is
                // visible only on page 1.
                currentIndex = i;
                if (i == 0) {
                    tv_1.setTextColor(Color.parseColor("#ff484848"));
                    tv_2.setTextColor(Color.parseColor("#ffaeaeae"));
                    iv_search.setVisibility(View.GONE);
                } else if (i == 1) {
                    tv_1.setTextColor(Color.parseColor("#ffaeaeae"));
                    tv_2.setTextColor(Color.parseColor("#ff484848"));
                    iv_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        initTabLineWidth();
    }
    /**
     * 记录屏幕宽度和两个tab的左边距，并把指示线放到第一个tab下
     */
    private void initTabLineWidth() {
        // Tab edges are known only after layout, so they are read in runnables posted to each tab;
        // tv_1's runnable also places the line under the first tab before any scroll happens.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;// 屏幕宽度
        tv_1.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view1.getLayoutParams();
                lp.leftMargin = tv_1.getLeft();
                tv1LeftMargin = tv_1.getLeft();
                view1.setLayoutParams(lp);
            }
        });
        tv_2.post(new Runnable() {
            @Override
            public void run() {
                tv2LeftMargin = tv_2.getLeft();
            }
        });
    }
    @OnClick({R.id.back,R.id.tv_1,R.id.tv_2,R.id.iv_search})
    public void Onclick(View v){
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
                startActivity( new Intent(this, TaskSearchAty.class).putExtra("time", time1).putExtra("id", getIntent().getStringExtra("id")));
                break;
            case R.id.tv_1:
                // setCurrentItem triggers onPageSelected only when the page actually changes, so
                // the colors and icon are also set here directly.
                mViewPager.setCurrentItem(0);
                tv_1.setTextColor(Color.parseColor("#ff484848"));
                tv_2.setTextColor(Color.parseColor("#ffaeaeae"));
                iv_search.setVisibility(View.GONE);
                break;
            case R.id.tv_2:
                mViewPager.setCurrentItem(1);
                tv_2.setTextColor(Color.parseColor("#ff484848"));
                tv_1.setTextColor(Color.parseColor("#ffaeaeae"));
                iv_search.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Serves fragments straight from the given list; changing that list after setAdapter would
     * need notifyDataSetChanged.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back restores portrait instead of leaving; in portrait it finishes. Every
        // key returns false, so nothing is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            int orientation=getResources().getConfiguration().orientation;
            if(orientation==Configuration.ORIENTATION_LANDSCAPE)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else if(orientation==Configuration.ORIENTATION_PORTRAIT){
                finish();
            }
        }
        return false;
    }
}
