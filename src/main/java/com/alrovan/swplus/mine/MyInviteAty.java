/*
 * Invite screen with two pages. initDate builds the fragment list once, gives it to a pager
 * adapter, and keeps the two tab labels in step with the pager through select, which recolors
 * them. A swipe (onPageSelected) and a tab tap (setCurrentItem) both end in select, so the
 * highlight follows whatever moved the pager. select(0) is called directly because setting the
 * adapter shows page 0 without calling the page listener.
 */
package com.alrovan.swplus.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请: the invite records in two pages, the friends who registered (MyinviteBaseFg1) and those
 * who paid (MyinviteBaseFg2); a tab or a swipe changes the page.
 */
public class MyInviteAty extends BaseActivity {

    ViewPager viewPager;
    TextView tv_1;
    TextView tv_2;
    /**
     * Index 0 is the registered friends' page and index 1 the paid one; the adapter and the tab
     * mapping both rely on this order.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.my_invite_aty);
    }

    @Override
    protected void initDate() {
        ((TextView) findViewById(R.id.title)).setText("我的邀请");
        viewPager = findViewById(R.id.viewpager);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        fragments.add(MyinviteBaseFg1.newInstance("0"));
        fragments.add(MyinviteBaseFg2.newInstance("1"));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                select(i);
            }
        });
        select(0);
        View.OnClickListener tab = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than tv_1 maps to page 1; only the two tabs share this listener.
                viewPager.setCurrentItem(v.getId() == R.id.tv_1 ? 0 : 1);
            }
        };
        tv_1.setOnClickListener(tab);
        tv_2.setOnClickListener(tab);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Gives the label of page i the accent color and greys the other one; for example, i = 1 makes
     * tv_2 #28B8A1 and tv_1 #333333.
     */
    private void select(int i) {
        tv_1.setTextColor(Color.parseColor(i == 0 ? "#28B8A1" : "#333333"));
        tv_2.setTextColor(Color.parseColor(i == 1 ? "#28B8A1" : "#333333"));
    }
}
