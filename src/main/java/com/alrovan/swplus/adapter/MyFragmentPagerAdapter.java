/*
 * Serves pages to a ViewPager straight from a list of ready-made fragments: position n returns the
 * n-th fragment, and the page count is the list size.
 */
package com.alrovan.swplus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; no new fragment is created per call.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
