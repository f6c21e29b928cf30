/*
 * Hosts four child fragments behind a row of tab titles and shows one at a time. onCreateView
 * binds the indicator, offsets it by the host's bar height, builds the child list and sets up the
 * title navigator, then selects tab 0. A title click updates the indicator through
 * FragmentContainerHelper and calls switchPages. switchPages hides the other added children and
 * shows or adds the chosen one under a tag made from its index, and restoreChild relies on that
 * tag to find the same child after recreation.
 */
package com.alrovan.swplus.pipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PipeiFragment extends Fragment {
    /**
     * Position i here labels the fragment at position i of mFragments.
     */
    private static final String[] CHANNELS = new String[]{"课程", "专家", "同学", "关系"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();

    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Defaults, used only when the child manager holds no fragment with the matching tag.
     */
    private Fragment coursefg = new CourseFg(), zhuanjiaFg = new ZhuanjiaFg(), tongxueFg = new TongxueFg(), guanxiFg = new GuanxiFg();

    @BindView(R.id.magic_indicator10)
    MagicIndicator magicIndicator;

    Activity activity;


    public PipeiFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes an Activity context; any other context fails this cast.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pipei_fragment, container, false);
        ButterKnife.bind(this, view);
        // Requires the host to be MainActivity (see topHeight), whose barHeight becomes the
        // indicator's top margin.
        UIHelper.setMargins(magicIndicator, 0, topHeight(), 0, 0);
        initFragments();
        initMagicIndicator10();
        // Selects tab 0 without animation before the first switch, so the indicator and the
        // visible child agree from the start.
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
        return view;
    }


    /**
     * 初始化所有Fragments
     */
    private void initFragments() {
        // The order of these calls fixes the index-to-fragment mapping used by the titles and
        // switchPages, e.g. index 3 resolves to the GuanxiFg child or its restored copy.
        coursefg = restoreChild(0, coursefg);
        zhuanjiaFg = restoreChild(1, zhuanjiaFg);
        tongxueFg = restoreChild(2, tongxueFg);
        guanxiFg = restoreChild(3, guanxiFg);
        mFragments.add(coursefg);
        mFragments.add(zhuanjiaFg);
        mFragments.add(tongxueFg);
        mFragments.add(guanxiFg);
    }

    /**
     * Tags the children that switchPages adds, e.g. index 2 gives "pipei_child_2", which
     * restoreChild later searches for.
     */
    private static String childTag(int index) {
        return "pipei_child_" + index;
    }

    private Fragment restoreChild(int index, Fragment fallback) {
        // After recreation the child manager may still hold the instance added before, and reusing
        // it avoids adding a second copy to the container.
        Fragment restored = getChildFragmentManager().findFragmentByTag(childTag(index));
        return restored != null ? restored : fallback;
    }


    /*
    配置*/
    private void initMagicIndicator10() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.38f);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#28B8A1"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each click selects its own tab: the
                        // indicator moves first, then the child is swapped.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(UIUtil.dip2px(context, 39));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#f57c00"));
                // The line indicator is configured but set GONE, so it is never drawn and only the
                // title colors mark the selection.
                indicator.setVisibility(View.GONE);
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }


    /**
     * 切换Fragment
     *
     * @param index 对应点击的index
     */
    private void switchPages(int index) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Only children already added can be hidden; the others are skipped until they are first
        // selected.
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            if (i != index) {
                Fragment mFragment = mFragments.get(i);
                if (mFragment.isAdded()) {
                    ft.hide(mFragment);
                }
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // A first selection adds the child with its tag, which lets restoreChild find it
            // later.
            ft.add(R.id.fragment_container, fragment, childTag(index));
        }
        // Commits even after state has been saved, so a late click does not throw, though that
        // change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    protected int topHeight() {
        MainActivity af = (MainActivity) getActivity();
        return af.barHeight;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            L.e("12312213123");
        } else {
            L.e("666666666666666");
            // Becoming visible again calls UIHelper's status bar setter with false; both
            // directions are logged.
            UIHelper.setAndroidNativeLightStatusBar(activity,false);
        }
    }

}
