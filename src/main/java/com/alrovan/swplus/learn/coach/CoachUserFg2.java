/*
 * Hosts five order-status tabs, each backed by its own CoachorderFg page inside a ViewPager linked
 * to a TabLayout. onCreateView inflates the layout once and keeps it in mFragmentView. It then
 * builds parallel title and fragment lists and hands both to the pager adapter. The i-th title
 * labels the i-th fragment, so the two lists must stay in the same order and length.
 */
package com.alrovan.swplus.learn.coach;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.learn.CoachorderFg;

import java.util.ArrayList;
import java.util.List;

public class CoachUserFg2 extends BaseFragment {

    private static final String FRAGMENT_INDEX = "fragment_index";

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    boolean mHasLoadedOnce;
    private boolean isPrepared;
    String fragmentIndex;
    Activity activity;
    Adapter_Page myFragmentPagerAdapter;
    private View mFragmentView;
    private List<String> dataList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored as an Activity; unlike CoachUserFg1, no callback interface is
        // required from it.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getString(FRAGMENT_INDEX);
        }
    }


    public static CoachUserFg2 newInstance(String fragmentIndex) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, fragmentIndex);
        CoachUserFg2 fragment = new CoachUserFg2();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.all_huodongfg2, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        dataList.add("待接单");
        dataList.add("进行中");
        dataList.add("待评价");
        dataList.add("已完成");
        dataList.add("已失效");
        // Each page gets a status index from "0" to "4" that matches its tab position, plus the
        // same second argument "1".
        mFragments.add(CoachorderFg.newInstance("0", "1"));
        mFragments.add(CoachorderFg.newInstance("1", "1"));
        mFragments.add(CoachorderFg.newInstance("2", "1"));
        mFragments.add(CoachorderFg.newInstance("3", "1"));
        mFragments.add(CoachorderFg.newInstance("4", "1"));
        // fragment列表的适配器
        myFragmentPagerAdapter = new Adapter_Page(getChildFragmentManager(), mFragments, dataList);
        view_pager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(view_pager);// 使ViewPager与导航栏绑定

        // 设置预加载页面数
        view_pager.setOffscreenPageLimit(mFragments.size() - 1);
        view_pager.setCurrentItem(0);
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }


    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            //当没有刷新过
            if (!mHasLoadedOnce) {
                mHasLoadedOnce = true;

            }
        }

    }

}
