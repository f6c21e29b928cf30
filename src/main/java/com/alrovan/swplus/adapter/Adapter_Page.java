/*
 * Backs a ViewPager with two parallel lists, fragments and titles, kept in step by index. The page
 * count follows the fragment list alone, and a position with no title yields null instead of an
 * exception.
 */
package com.alrovan.swplus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed screen: one fragment and its tab title each, given all at once or added
 * one by one before the adapter is set on the ViewPager.
 */
public class Adapter_Page extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    /**
     * Starts with empty lists that are filled through addFragment.
     */
    public Adapter_Page(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>(), new ArrayList<String>());
    }

    /**
     * Keeps the caller's lists themselves, so later changes the caller makes to them show here;
     * titles should match fragments position for position.
     */
    public Adapter_Page(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** Renames the tab at this position (such as a count after its label). */
    public void setTitle(String title, int position) {
        // Throws IndexOutOfBoundsException when position has no title yet; notifyDataSetChanged
        // lets views watching the adapter pick up the new title.
        titles.set(position, title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Covers fewer titles than fragments: with 3 fragments and 2 titles, position 2 returns
        // null.
        return position < titles.size() ? titles.get(position) : null;
    }
}
