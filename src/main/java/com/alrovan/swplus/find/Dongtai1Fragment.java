/*
 * Hosts three feed pages, 最新, 推荐 and 关注, in a CustomViewPager with a MagicIndicator tab strip.
 * onCreateView inflates and binds the layout once and fills the titles and matching DongtaiFg
 * pages on first use. It then sets a new pager adapter and rebuilds the indicator on every call.
 * The navigator reads titles from mDataList by index, so the title at index i labels page i of
 * mFragments. Tapping a tab selects its page, and ViewPagerHelper keeps the indicator in step with
 * pager swipes.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class Dongtai1Fragment extends BaseFragment {
    /**
     * Argument key for the index given to newInstance; this class does not read it back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Cached root view, so a later onCreateView reuses the same inflated and bound views.
     */
    private View mFragmentView;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.magic_indicator10)
    MagicIndicator magicIndicator;

    MyFragmentPagerAdapter myFragmentPagerAdapter;
    private List<String> mDataList = new ArrayList<>();
    private List<DongtaiFg> mFragments = new ArrayList<>();
    Activity activity;


    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the cast throws otherwise.
        activity = (Activity) context;
    }

    public static Dongtai1Fragment newInstance(String index) {
        // Storing index in the arguments bundle keeps it when the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        Dongtai1Fragment fragment = new Dongtai1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.dongtai1_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // The emptiness check makes later onCreateView calls keep the same three titles and pages
        // instead of appending duplicates. Titles and pages are added in the same order so they
        // stay aligned.
        if (mDataList.isEmpty()) {
            mDataList.add("最新");
            mDataList.add("推荐");
            mDataList.add("关注");
            // Each DongtaiFg gets its own index, "1" to "3", in tab order.
            mFragments.add(DongtaiFg.newInstance("1"));
            mFragments.add(DongtaiFg.newInstance("2"));
            mFragments.add(DongtaiFg.newInstance("3"));
        }


        // The child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        initMagicIndicator8();
        return mFragmentView;
    }


    public void onDetach() {
        super.onDetach();
        // Drops the host activity reference once detached.
        activity = null;
    }


    /**
     * Serves the prebuilt DongtaiFg instances by position. FragmentPagerAdapter keeps created
     * pages in the fragment manager and reattaches them instead of calling getItem again.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<DongtaiFg> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<DongtaiFg> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates, so a page scrolled away is detached but its fragment instance is
            // kept.
            super.destroyItem(container, position, object);
        }
    }

    private void initMagicIndicator8() {

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Positions the selected tab about a third of the way across when the strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads the list on each call, so the tab count follows mDataList.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // Titles are dark gray normally and white when selected, drawn over the gray fill
                // of the WrapPagerIndicator below.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final so each listener captures its own tab position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#848484"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Comes after setNavigator so the indicator already has its navigator when bound to the
        // pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
