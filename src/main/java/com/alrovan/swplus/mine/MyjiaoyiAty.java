/*
 * Hosts two fragments, Jiaoyi1Fg and Jiaoyi2Fg, in a ViewPager, with tv_1 and tv_2 as the labels
 * above it. initDate picks the start page from the "flag" intent extra: page 1 when it is
 * non-empty, page 0 otherwise. It also styles the labels to match. After that, tapping a label
 * styles it and moves the pager, and swiping fires onPageSelected, which restyles the labels. The
 * back view finishes the activity.
 */
package com.alrovan.swplus.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：MyjiaoyiAty.java
 *
 * 描述：我的交易
 */

public class MyjiaoyiAty extends BaseActivity {
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Fixed pair of pages at index 0 and 1, filled once in initDate and handed to the pager
     * adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    String flag;
    @Override
    public void setView() {
        setContentView(R.layout.my_jiaoyi);
    }

    @Override
    protected void initDate() {
        flag = getIntent().getStringExtra("flag");
        // The labels are styled by hand here because the page listener is added only after the
        // first setCurrentItem, so the start page never reaches onPageSelected.
        if (StringUtils.isNotEmpty(flag))
        {
            tv_2.setBackgroundResource(R.drawable.tv_mai1_bg);
            tv_1.setBackground(null);
            tv_2.setTextColor(Color.parseColor("#ffffff"));
            tv_1.setTextColor(Color.parseColor("#232323"));
        }else {
            tv_1.setBackgroundResource(R.drawable.tv_mai_bg);
            tv_2.setBackground(null);
            tv_1.setTextColor(Color.parseColor("#ffffff"));
            tv_2.setTextColor(Color.parseColor("#232323"));
        }
        mFragments.add(Jiaoyi1Fg.newInstance(""));
        mFragments.add(Jiaoyi2Fg.newInstance(""));
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);

        // The adapter must be set before setCurrentItem, because ViewPager ignores setCurrentItem
        // while it has no adapter.
        viewPager.setAdapter(myFragmentPagerAdapter);
        if (StringUtils.isNotEmpty(flag))
        {
            viewPager.setCurrentItem(1);
        }else {
            viewPager.setCurrentItem(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {    }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 exist, so any non-zero position means the second label.
                if (position == 0) {
                    tv_1.setBackgroundResource(R.drawable.tv_mai_bg);
                    tv_2.setBackground(null);
                    tv_1.setTextColor(Color.parseColor("#ffffff"));
                    tv_2.setTextColor(Color.parseColor("#232323"));
                } else {
                    tv_2.setBackgroundResource(R.drawable.tv_mai1_bg);
                    tv_1.setBackground(null);
                    tv_2.setTextColor(Color.parseColor("#ffffff"));
                    tv_1.setTextColor(Color.parseColor("#232323"));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {    }
        });
    }

    @OnClick({R.id.back,R.id.tv_1,R.id.tv_2})
    public void Onclick(View v)
    {
        switch (v.getId())
        {
            case R.id.back :
                finish();
                break;
            // setCurrentItem fires onPageSelected only when the page actually changes, so tapping
            // the label already selected just reapplies the styling here.
            case R.id.tv_1 :
                tv_1.setBackgroundResource(R.drawable.tv_mai_bg);
                tv_2.setBackground(null);
                tv_1.setTextColor(Color.parseColor("#ffffff"));
                tv_2.setTextColor(Color.parseColor("#232323"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_2 :
                tv_2.setBackgroundResource(R.drawable.tv_mai_bg);
                tv_1.setBackground(null);
                tv_2.setTextColor(Color.parseColor("#ffffff"));
                tv_1.setTextColor(Color.parseColor("#232323"));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by index. FragmentPagerAdapter keeps each created fragment in
     * the FragmentManager and detaches it when it is off screen instead of removing it, so both
     * pages stay alive while the activity lives.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> lists) {
            super(fm);
            this.list = lists;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Delegates unchanged to FragmentPagerAdapter, which detaches the fragment rather than
         * removing it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
