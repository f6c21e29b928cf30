/*
 * Hosts two task-list pages in a ViewPager under a TabLayout, using custom tab views for pending
 * and completed tasks. onCreateView inflates and binds the layout once, adds two Worktask1Fg pages
 * with the arguments "1" and "2", and replaces the tabs that setupWithViewPager created with
 * custom ones. The background and text colour of those tabs follow selection. The tab title views
 * are kept in fields so updateMessage can later append counts to them, which needs onCreateView to
 * have run first. lazyLoad only records that a load has happened once.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;

import java.util.ArrayList;
import java.util.List;

public class WorktaskFg extends BaseFragment {


    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    MypagerAdapter mypagerAdapter;
    /**
     * Set in onAttach from the context.
     */
    Activity activity;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Cached root view, inflated and bound only on the first onCreateView call.
     */
    private View mFragmentView;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Value of the fragment_index argument, read in onCreate.
     */
    String res123;

    private List<Fragment> mFragments;

    public WorktaskFg() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Creates a new instance of this fragment with the given index.
     *
     * @param index value stored under {@code fragment_index}.
     * @return A new instance of fragment WorktaskFg.
     */
    public static WorktaskFg newInstance(String index) {
        WorktaskFg fragment = new WorktaskFg();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.worktask_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Page 0 gets the argument "1" and page 1 gets "2", matching the order of the two tabs
        // added below.
        mFragments.add(Worktask1Fg.newInstance("1"));
        mFragments.add(Worktask1Fg.newInstance("2"));
        mypagerAdapter = new WorktaskFg.MypagerAdapter(getChildFragmentManager(), mFragments);
        view_pager.setAdapter(mypagerAdapter);
        tabLayout.setupWithViewPager(view_pager);
        // The tabs made by setupWithViewPager are dropped, and two custom tabs are added in the
        // same positions; the first one starts with the selected styling.
        tabLayout.removeAllTabs();
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(R.layout.tab_task_view);
        tv_tab_title = tab1.getCustomView().findViewById(R.id.tv_tab_title);
        tv_tab_title.setText("待处理");
        tv_tab_title.setTextColor(Color.parseColor("#226CFF"));
        tab1.getCustomView().setBackgroundResource(R.drawable.task_tab_sele_bg);
        tabLayout.addTab(tab1);

        TabLayout.Tab tab1_1 = tabLayout.newTab();
        tab1_1.setCustomView(R.layout.tab_task_view);
        tv_tab_title1 = tab1_1.getCustomView().findViewById(R.id.tv_tab_title);
        tv_tab_title1.setText("已完成");
        tv_tab_title1.setTextColor(Color.parseColor("#333333"));
        tabLayout.addTab(tab1_1);
        tab1_1.getCustomView().setBackgroundResource(R.drawable.task_tab_nor_bg);
        // Selection swaps the background and title colour between the selected and the normal
        // look; reselecting changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setBackgroundResource(R.drawable.task_tab_sele_bg);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#226CFF"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setBackgroundResource(R.drawable.task_tab_nor_bg);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Marks the view as ready so that lazyLoad can pass its first check.
        isPrepared = true;
        lazyLoad();

        return mFragmentView;
    }

    private TextView tv_tab_title;
    private TextView tv_tab_title1;

    @Override
    protected void lazyLoad() {
        // Goes on at most once, and only after the view exists and the fragment is visible;
        // isVisible comes from the base class.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    /**
     * Serves the fragments from the shared list by position; the page count is the list size.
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

    /**
     * A count of "0" shows the bare title, and any other value is appended after a middle dot,
     * e.g. unfinished "5" gives the pending title followed by ·5.
     */
    public void updateMessage(String unfinished, String finished) {
        if ("0".equals(unfinished))
            tv_tab_title.setText("待处理");
        else
            tv_tab_title.setText("待处理·" + unfinished);
        if ("0".equals(finished))
            tv_tab_title1.setText("已完成");
        else
            tv_tab_title1.setText("已完成·" + finished);

    }
}
