/*
 * Shows a user's work as a ViewPager of lists under a two-item custom tab bar. The user id comes
 * from the "userId" intent extra. When it matches the stored login id, only one page is added, the
 * tab bar is hidden and the title is set. Otherwise the "TA" needs and breakthroughs pages are
 * both shown. Tab styling follows the pager two ways: swipes through onPageSelected, taps through
 * Onclick.
 */
package com.alrovan.swplus.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作(我的需求、我的突破）
 */
public class WorkmyAty extends Base4Activity {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.viewpager)
    ViewPager view_pager;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.title)
    TextView title;
    String userId;
    private List<Fragment> mFragments = new ArrayList<>();
    MypagerAdapter mypagerAdapter;

    @Override
    protected void initDate() {
        userId = getIntent().getStringExtra("userId");
        // Applies a top margin of barHeight, a value held by the base activity.
        UIHelper.setMargins(ll_content, 0, barHeight, 0, 0);
        // Comparing with the id saved at login chooses own view or someone else's. Own: one page,
        // WorkXq1Fg. Other: page 0 is WorkXqFg and page 1 is WorkXq1Fg, matching tv_1 and tv_2.
        if (userId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            tv_1.setText("我的需求");
            tv_2.setText("我的突破");
            ll_tab.setVisibility(View.GONE);
            title.setText("我的突破");
            mFragments.add(WorkXq1Fg.newInstance(userId));
        } else {
            tv_1.setText("TA的需求");
            tv_2.setText("TA的突破");
            mFragments.add(WorkXqFg.newInstance(userId));
            mFragments.add(WorkXq1Fg.newInstance(userId));
        }
        mypagerAdapter = new MypagerAdapter(getSupportFragmentManager(), mFragments);
        view_pager.setAdapter(mypagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selected tab gets white text and a visible indicator view; the other gets
                // #93B7FF text and an INVISIBLE indicator, which keeps its space so the bar does
                // not shift.
                if (position == 0) {
                    tv_1.setTextColor(Color.parseColor("#ffffff"));
                    view1.setVisibility(View.VISIBLE);
                    tv_2.setTextColor(Color.parseColor("#93B7FF"));
                    view2.setVisibility(View.INVISIBLE);
                } else {
                    tv_2.setTextColor(Color.parseColor("#ffffff"));
                    view2.setVisibility(View.VISIBLE);
                    tv_1.setTextColor(Color.parseColor("#93B7FF"));
                    view1.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void setView() {
        setContentView(R.layout.workmy_aty);
    }

    @OnClick({R.id.back, R.id.ll_1, R.id.ll_2})
    public void Onclick(final View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Styling is also set here because setCurrentItem does not report onPageSelected when
            // that page is already current.
            case R.id.ll_1:
                view_pager.setCurrentItem(0);
                tv_1.setTextColor(Color.parseColor("#ffffff"));
                view1.setVisibility(View.VISIBLE);
                tv_2.setTextColor(Color.parseColor("#93B7FF"));
                view2.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_2:
                view_pager.setCurrentItem(1);
                tv_2.setTextColor(Color.parseColor("#ffffff"));
                view2.setVisibility(View.VISIBLE);
                tv_1.setTextColor(Color.parseColor("#93B7FF"));
                view1.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Serves the pages in mFragments by position; the count is that list's size, one or two here.
     */
    class MypagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public MypagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
