/*
 * Hosts two PlanetbillFg pages, created with the arguments "1" and "2", in a ViewPager with two
 * button-like tabs above it. A swipe or a tap on either button ends in the same styling: the
 * selected button gets dark text and the rounded background, and the other gets the same gray at
 * half alpha with no background. The activity also implements PlanetbillFg.UpdateInfo, so a
 * fragment can put a string into tv_price through update.
 */
package com.alrovan.swplus.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

import java.util.ArrayList;
import java.util.List;

public class PlanetbillAty extends BaseActivity implements PlanetbillFg.UpdateInfo {

    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    @BindView(R.id.viewpager)
    ViewPager view_pager;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * The order matters: index 0 pairs with tv_btn1 and index 1 with tv_btn2, in both the page
     * listener and the click handler.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    MypagerAdapter mypagerAdapter;

    @Override
    protected void initDate() {

        mFragments.add(PlanetbillFg.newInstance("1"));
        mFragments.add(PlanetbillFg.newInstance("2"));

        mypagerAdapter = new MypagerAdapter(getSupportFragmentManager(), mFragments);
        view_pager.setAdapter(mypagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is styled as the second page, which holds because
                // there are only two fragments.
                if (position == 0) {
                    tv_btn1.setTextColor(Color.parseColor("#333333"));
                    tv_btn1.setBackgroundResource(R.drawable.ll_ff_25dp_bg);
                    // #80333333 is ARGB: the same gray as the selected text with alpha 0x80,
                    // roughly half opacity.
                    tv_btn2.setTextColor(Color.parseColor("#80333333"));
                    tv_btn2.setBackground(null);
                } else {
                    tv_btn2.setTextColor(Color.parseColor("#333333"));
                    tv_btn2.setBackgroundResource(R.drawable.ll_ff_25dp_bg);
                    tv_btn1.setTextColor(Color.parseColor("#80333333"));
                    tv_btn1.setBackground(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.planet_bill_aty);
    }

    @OnClick({R.id.back, R.id.tv_btn1, R.id.tv_btn2})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_btn1:
                // setCurrentItem fires onPageSelected only when the page actually changes, so the
                // explicit styling below also covers a tap on the page already shown.
                view_pager.setCurrentItem(0);
                tv_btn1.setTextColor(Color.parseColor("#333333"));
                tv_btn1.setBackgroundResource(R.drawable.ll_ff_25dp_bg);
                tv_btn2.setTextColor(Color.parseColor("#80333333"));
                tv_btn2.setBackground(null);
                break;
            case R.id.tv_btn2:
                view_pager.setCurrentItem(1);
                tv_btn2.setTextColor(Color.parseColor("#333333"));
                tv_btn2.setBackgroundResource(R.drawable.ll_ff_25dp_bg);
                tv_btn1.setTextColor(Color.parseColor("#80333333"));
                tv_btn1.setBackground(null);
                break;
        }
    }

    /**
     * Stores the given list itself rather than a copy, so getCount and getItem read mFragments
     * directly, with positions matching list indexes.
     */
    class MypagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public MypagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragmentList = list;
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

    /**
     * PlanetbillFg.UpdateInfo callback; the text replaces tv_price as given, with no formatting.
     */
    @Override
    public void update(String msg) {
        tv_price.setText(msg);
    }

}
