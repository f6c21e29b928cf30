/*
 * Shows experts one per page in a swipeable pager, starting at the tapped one. onCreate forces
 * portrait, makes the status bar see-through and measures its height, then calls setView and
 * initDate in that order, since initDate needs both the bound views and barHeight. initDate parses
 * the JSON list passed as the res extra, builds one Zhuanjia1Fg per entry and hands them to
 * MypagerAdapter. ActivityCollector records the activity on create and drops it on destroy.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.pipei.Zhuanjia1Fg;
import com.alrovan.swplus.util.UIHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Zhuanjia1Activity extends AppCompatActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    Activity activity;
    MypagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏模式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 24 and up, reflection writes transparent into DecorView's
            // mSemiTransparentStatusBarColor; if that field cannot be reached, the exception is
            // swallowed and the translucent flag below still applies.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // Read before initDate, which uses it as the title bar's top margin so the title sits
            // below the translucent status bar; below API 19 it stays 0.
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0f);
        }

        ActivityCollector.addActivity(this, this.getClass());
        setView();
        initDate();

    }

    public int barHeight = 0;

    private void initDate() {
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);

        expertListJson = getIntent().getStringExtra("res");
        position = getIntent().getIntExtra("position", 0);
        // A null or empty parse result leaves the pager with no adapter and no pages.
        List<Map<String, String>> temp = JSON.parseObject(expertListJson, new TypeReference<List<Map<String, String>>>() {
        });
        if (temp != null && !temp.isEmpty()) {
            list.clear();
            list.addAll(temp);
            for (int i = 0; i < list.size(); i++) {
                // Each fragment receives only its own expert as JSON, plus the constant 1.
                Zhuanjia1Fg zjg = Zhuanjia1Fg.newInstance(JSONObject.toJSONString(list.get(i)), 1);
                listfragment.add(zjg);
            }
            adapter = new MypagerAdapter(getSupportFragmentManager(), listfragment);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            // Keeps every page alive: with 5 experts the limit is 4, so swiping back and forth
            // never rebuilds a fragment; with 1 expert the limit of 0 is raised by ViewPager to
            // its minimum of 1.
            viewPager.setOffscreenPageLimit(list.size() - 1);
        }
    }

    String expertListJson;


    public List<BaseFragment> listfragment = new ArrayList<>();

    public List<Map<String, String>> list = new ArrayList<>();
    int position = 0;

    private void setView() {
        setContentView(R.layout.zhuanjia_detail);
        ButterKnife.bind(this);

    }


    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


    /**
     * Serves the prebuilt fragments by index; getItem never creates new ones, so listfragment must
     * be filled before this adapter is set.
     */
    class MypagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list_view;

        public MypagerAdapter(FragmentManager fm, List<BaseFragment> list_view) {
            super(fm);
            this.list_view = list_view;
        }


        @Override
        public Fragment getItem(int position) {

            return list_view.get(position);
        }

        @Override
        public int getCount() {
            return list_view.size();
        }

    }
}
