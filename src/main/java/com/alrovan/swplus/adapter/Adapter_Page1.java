/*
 * ViewPager adapter over a caller-supplied fragment list, with no page titles. The list is kept as
 * given, so its current size decides the page count and getItem indexes straight into it.
 */
package com.alrovan.swplus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a screen whose tabs are drawn by the screen itself (a planet's home).
 */
public class Adapter_Page1 extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public Adapter_Page1(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
