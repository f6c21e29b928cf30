/*
 * Coach home screen with two pages in a ViewPager, switched by two tabs, ll_1 and ll_2. The page
 * and tab styling are set from three places: the initial "flag" extra, swipes through
 * onPageSelected, and taps in Onclick. Each applies the same rule: the selected tab is disabled,
 * blue and has its own icon, while the other is enabled and gray. process, from the CoachUserFg1
 * interaction interface, shows or hides the right-hand text, which opens CoachMainAty. The
 * activity is registered with ActivityCollector on create and removed on destroy.
 */
package com.alrovan.swplus.learn.coach;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.MyFragmentPagerAdapter;
import com.alrovan.swplus.learn.CoachorderFg;
import com.alrovan.swplus.util.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 教练端
 */
public class CoachUserAty extends AppCompatActivity implements CoachUserFg1.FragmentInteraction,CoachorderFg.UpdateNum{
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.right_text)
    TextView right_text;

    /**
     * The adapter pages through fragmentList in insertion order, so page 0 is coachUserFg1 and
     * page 1 is coachUserFg2.
     */
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Page index requested by the caller, read once in onCreate with a default of 0.
     */
    int flag;
    CoachUserFg1 coachUserFg1;
    CoachUserFg2 coachUserFg2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed before the window is styled.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

        // 设置状态栏 ---start---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Android N and later, a private field of the framework's DecorView is set through
            // reflection to make the status bar fully transparent. Any failure, such as the class
            // or field being absent on a device, is swallowed, and the tint setup below still
            // runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 不激活导航栏
            tintManager.setNavigationBarTintEnabled(false);
            // 设置状态栏颜色
            tintManager.setStatusBarTintResource(R.drawable.statusbar_color);
        }

        // Registered before the layout is set; onDestroy removes it again.
        ActivityCollector.addActivity(this, getClass());
        // 设置状态栏 ---end---
        setContentView(R.layout.coachuser_aty);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        // Stores "0" under the currentCoach key each time this screen is created.
        SharedPreferencesUtils.commitString("currentCoach","0");

        // Both pages are created with an empty argument before the adapter is set.
        coachUserFg1 = coachUserFg1.newInstance("");
        coachUserFg2 = coachUserFg2.newInstance("");
        fragmentList.add(coachUserFg1);
        fragmentList.add(coachUserFg2);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(myFragmentPagerAdapter);

        flag = getIntent().getIntExtra("flag", 0);
        // Any flag other than 0 gets the second-tab styling in the else branch. ViewPager clamps
        // the item into the adapter's range, so flag 5, for example, shows page 1.
        viewPager.setCurrentItem(flag);
        if(flag==0){
            ll_1.setEnabled(false);
            tv_1.setTextColor(Color.parseColor("#276EFF"));
            iv_1.setImageResource(R.mipmap.icon_hd_allsele);

            ll_2.setEnabled(true);
            tv_2.setTextColor(Color.parseColor("#999999"));
            iv_2.setImageResource(R.mipmap.icon_hd_wodesele);
        }else {
            ll_1.setEnabled(true);
            tv_1.setTextColor(Color.parseColor("#999999"));
            iv_1.setImageResource(R.mipmap.icon_hd_allunsele);

            ll_2.setEnabled(false);
            tv_2.setTextColor(Color.parseColor("#276EFF"));
            iv_2.setImageResource(R.mipmap.icon_hd_wodeunsele);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // The styling below repeats that in onCreate and Onclick, so change them together.
                // Indexes other than 0 and 1 leave the tabs as they are.
                viewPager.setCurrentItem(i);
                if(i==0){
                    ll_1.setEnabled(false);
                    tv_1.setTextColor(Color.parseColor("#276EFF"));
                    iv_1.setImageResource(R.mipmap.icon_hd_allsele);

                    ll_2.setEnabled(true);
                    tv_2.setTextColor(Color.parseColor("#999999"));
                    iv_2.setImageResource(R.mipmap.icon_hd_wodesele);
                }else if (i==1){
                    ll_1.setEnabled(true);
                    tv_1.setTextColor(Color.parseColor("#999999"));
                    iv_1.setImageResource(R.mipmap.icon_hd_allunsele);

                    ll_2.setEnabled(false);
                    tv_2.setTextColor(Color.parseColor("#276EFF"));
                    iv_2.setImageResource(R.mipmap.icon_hd_wodeunsele);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    /**
     * A tab is clickable only while its page is hidden, because the selected tab is disabled. A
     * tap therefore always changes the page, and onPageSelected then applies the same styling
     * again.
     */
    @OnClick({R.id.back, R.id.ll_1, R.id.ll_2,R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Opens CoachMainAty and finishes this screen, so back from there does not return
                // here.
                startActivity(new Intent(CoachUserAty.this,CoachMainAty.class));
                finish();
                break;
            case R.id.ll_1:
                viewPager.setCurrentItem(0);
                ll_1.setEnabled(false);
                tv_1.setTextColor(Color.parseColor("#276EFF"));
                iv_1.setImageResource(R.mipmap.icon_hd_allsele);

                ll_2.setEnabled(true);
                tv_2.setTextColor(Color.parseColor("#999999"));
                iv_2.setImageResource(R.mipmap.icon_hd_wodesele);
                break;
            case R.id.ll_2:
                viewPager.setCurrentItem(1);
                ll_1.setEnabled(true);
                tv_1.setTextColor(Color.parseColor("#999999"));
                iv_1.setImageResource(R.mipmap.icon_hd_allunsele);

                ll_2.setEnabled(false);
                tv_2.setTextColor(Color.parseColor("#276EFF"));
                iv_2.setImageResource(R.mipmap.icon_hd_wodeunsele);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void process(int i) {
        if(1==i){
            right_text.setVisibility(View.VISIBLE);
        }else {
            right_text.setVisibility(View.GONE);
        }
    }
    @Override
    public void update(int num1, int num2 ,int num3) {

    }
}
